package com.obvetor.zhongfuwallet.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils2 {

    /**
     * Returns every "yyyy-MM" month from start to end, both included. Equal inputs give one entry,
     * and a start after the end gives an empty list. A parse failure throws.
     */
    public static List<String> monthsBetween(String start, String end) throws Exception {
        Date date_from = new SimpleDateFormat("yyyy-MM").parse(start);
        Date date_end = new SimpleDateFormat("yyyy-MM").parse(end);
        List<String> res = new ArrayList<>();
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calFrom = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calFrom.setTime(date_from);
        // Pins the start to day 1 of its month.
        calFrom.set(calFrom.get(Calendar.YEAR), calFrom.get(Calendar.MONTH), 1);
        calEnd.setTime(date_end);
        // Day 2 puts the end just after day 1 of its month, so the loop still includes the end
        // month.
        calEnd.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), 2);
        while (calFrom.before(calEnd)) {
            res.add(dateFormat.format(calFrom.getTime()));
            calFrom.add(Calendar.MONTH, 1);
        }
        return res;
    }

    /**
     * Same scheme by year. Parsed years fall on January 1, so day 2 keeps the end year in the
     * list.
     */
    public static List<String> yearsBetween(String start, String end) throws Exception {
        Date date_from = new SimpleDateFormat("yyyy").parse(start);
        Date date_end = new SimpleDateFormat("yyyy").parse(end);
        List<String> res = new ArrayList<>();
        final DateFormat dateFormat = new SimpleDateFormat("yyyy");
        Calendar calFrom = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calFrom.setTime(date_from);
        calFrom.set(calFrom.get(Calendar.YEAR), calFrom.get(Calendar.MONTH), 1);
        calEnd.setTime(date_end);
        calEnd.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), 2);
        while (calFrom.before(calEnd)) {
            res.add(dateFormat.format(calFrom.getTime()));
            calFrom.add(Calendar.YEAR, 1);
        }
        return res;
    }
}
