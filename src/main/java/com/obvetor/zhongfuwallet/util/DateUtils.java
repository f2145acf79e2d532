/*
 * Static date helpers that parse and format strings with SimpleDateFormat, mostly in the fixed
 * pattern yyyy-MM-dd HH:mm:ss, and build date-based strings and lists from Calendar in the
 * device's default time zone. Each call creates its own formatter and Calendar, so no formatter or
 * calendar state is shared between calls. getTimeBefore parses through parseToMillis and formats
 * back through formatMillis, and formatTimeAgo relies on parseMillisOrNow. The zero-padded month
 * and day getters are also read by ThemeStatusUtils, which parses them back to ints.
 */
package com.obvetor.zhongfuwallet.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 日期处理类
 */
public class DateUtils {


    /**
     * Parses with the fixed pattern in the default time zone; text that does not match throws
     * ParseException, which callers must handle.
     */
    public static long parseToMillis(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    /**
     * dateFormat may be any SimpleDateFormat pattern; an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatDate(Date date, String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(date);
    }

    // 获取当前天数，两位
    public static String getTwoDigitDay() {
        String dayString;
        Calendar smStar = Calendar.getInstance();
        int day = smStar.get(Calendar.DAY_OF_MONTH);
        // Pads single-digit days with a leading zero, so the 5th yields "05".
        if (day < 10) {
            dayString = "0" + day;
        } else {
            dayString = String.valueOf(day);
        }

        return dayString;
    }

    /**
     * 根据范围类型，获取指定时间往前推算后的时间，格式：yyyy-MM-dd HH:mm:ss
     *
     * @param rangeType '0'~'4' 按小时往前推，'5'~'7' 按天往前推
     * @param dateTime  yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTimeBefore(char rangeType, String dateTime) {
        // If parsing fails, the exception is thrown before the switch, so the Calendar keeps the
        // current time and the current time is returned, formatted, after the stack trace is
        // printed.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(parseToMillis(dateTime));
            // Codes '0' to '4' go back 1, 2, 3, 6 or 12 hours, and '5' to '7' go back 1, 7 or 30
            // days; any other char leaves the parsed time unchanged.
            switch (rangeType) {
                case '0':
                    // Calendar is lenient by default, so a negative hour rolls over: 01:00 minus 3
                    // sets hour -2, which resolves to 22:00 of the previous day.
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 1);
                    break;
                case '1':
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 2);
                    break;
                case '2':
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 3);
                    break;
                case '3':
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 6);
                    break;
                case '4':
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 12);
                    break;
                case '5':
                    // The same leniency applies to days: the 3rd minus 7 sets day -4, which
                    // resolves to four days before the last day of the previous month.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    break;
                case '6':
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
                    break;
                case '7':
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 30);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The millis go through a decimal string because formatMillis takes the timestamp as text.
        return formatMillis("" + calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前月份，两位
     *
     * @return
     */
    public static String getTwoDigitMonth() {
        String currentMonth;
        Calendar smStar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added before padding and January becomes "01".
        int month = smStar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            currentMonth = "0" + month;
        } else {
            currentMonth = String.valueOf(month);
        }

        return currentMonth;
    }

    /**
     * 获取当前月份前六个月
     *
     * @param month
     * @return
     */
    public static List<String> getLastSixMonths(String month) {

        String Month;
        int i;
        List<String> monthList = new ArrayList<>();
        // month must start with yyyy-MM: characters 5 and 6 are the month and 0 to 3 the year;
        // shorter or non-numeric text throws.
        int s = Integer.parseInt((month).substring(5, 7));
        int m = Integer.parseInt(month.substring(0, 4));
        // x counts down from 5 to 0, so entries are generated oldest first, from month s-5 up to s
        // itself.
        for (int x = 5; x >= 0; x--) {
            // From July on, all six months lie in the same year, so no wrap is needed.
            if (s > 6) {
                i = s - x;
                if (i >= 10) {
                    Month = String.valueOf(i);
                    monthList.add(m + "-" + Month);
                } else {
                    Month = String.valueOf(i);
                    monthList.add(m + "-0" + Month);
                }
            } else {
                i = s - x;
                // Month numbers of zero or below belong to the previous year: for s = 3, x = 5
                // gives -2, which becomes month 10 of year m-1, and x = 3 gives 0, which becomes
                // 12.
                if (i <= 0) {
                    i = i + 12;
                    if (i >= 10) {
                        Month = String.valueOf(i);
                        // m - 1 is evaluated as an int before the string concatenation, so the
                        // previous year is written as a number.
                        monthList.add(m - 1 + "-" + Month);
                    } else {
                        Month = String.valueOf(i);
                        monthList.add(m - 1 + "-0" + Month);
                    }
                } else {
                    if (i >= 10) {
                        Month = String.valueOf(i);
                        monthList.add(m + "-" + Month);
                    } else {
                        Month = String.valueOf(i);
                        monthList.add(m + "-0" + Month);
                    }
                }
            }
        }
        // "全部" is appended last and the reverse puts it first, followed by the months from newest
        // to oldest; for s = 3 the list is 全部, m-03, m-02, m-01, (m-1)-12, (m-1)-11, (m-1)-10,
        // seven entries in all.
        monthList.add("全部");
        Collections.reverse(monthList);
        return monthList;
    }

    /**
     * 根据格式为 yyyy-MM-dd HH:mm:ss 的时间字符串解析为毫秒值，
     * 当转换失败时，返回当前时间
     */
    public static long parseMillisOrNow(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // date starts as now and is replaced only if parsing succeeds, so an unparseable string
        // yields the current time instead of an exception.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 根据格式为 yyyy-MM-dd HH:mm:ss 的时间字符串，格式化为【1分钟前，1小时前，1天前，1月前，1年前】的字符串
     *
     * @param dateTime ：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatTimeAgo(String dateTime) {
        // A null input returns null instead of a label.
        if (dateTime == null)
            return null;
        // delta is positive for past times; a future time, or an unparseable string that
        // parseMillisOrNow turns into now, gives zero or less and falls through to "刚刚".
        long delta = new Date().getTime() - parseMillisOrNow(dateTime);
        // A year is counted as 12 * 31 days and a month as 31 days; comparisons are strict and
        // division truncates, so 90 minutes is 5,400,000 ms, which passes the hour check and
        // divides to 1.
        if (delta > 12 * 31 * 24 * 3600 * 1000L)
            return delta / (12 * 31 * 24 * 3600 * 1000L) + "年前";
        if (delta > 31 * 24 * 3600 * 1000L)
            return delta / (31 * 24 * 3600 * 1000L) + "个月前";
        if (delta > 24 * 3600 * 1000L)
            return delta / (24 * 3600 * 1000L) + "天前";
        if (delta > 3600 * 1000L)
            return delta / (3600 * 1000L) + "个小时前";
        if (delta > 60 * 1000L)
            return delta / (60 * 1000L) + "分钟前";
        return "刚刚";
    }

    /**
     * 获取当前日期， 格式：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getNowDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 格式化当前日期 dateFormat 为 如"yyyy-MM-dd HH:mm:ss"的格式
     *
     * @return
     */
    public static String formatNow(String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(new Date(System.currentTimeMillis()));
    }


    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getCurrentYear() {
        Calendar now = Calendar.getInstance();
        return String.valueOf(now.get(Calendar.YEAR));
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayDate() {
        StringBuffer mDate = new StringBuffer();
        Calendar smStar = Calendar.getInstance();
        int year = smStar.get(Calendar.YEAR);
        int month = smStar.get(Calendar.MONTH) + 1;
        String mm = null;
        String dayString = null;
        if (month < 10) {
            mm = "0" + month;
        } else {
            mm = String.valueOf(month);
        }
        int day = smStar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dayString = "0" + day;
        } else {
            dayString = String.valueOf(day);
        }
        // Builds yyyy-MM-dd by hand, padding month and day to two digits.
        mDate.append(year).append("-").append(mm).append("-").append(dayString);

        return mDate.toString();
    }

    /**
     * 获取当前年月。例如，返回2013-01
     */
    public static String getCurrentYearMonth() {
        StringBuffer mDate = new StringBuffer();
        Calendar smStar = Calendar.getInstance();
        int year = smStar.get(Calendar.YEAR);
        int month = smStar.get(Calendar.MONTH) + 1;
        // Writes the unpadded year-month to standard output as a side effect; only the returned
        // value is padded.
        System.out.println(year + "-" + month);
        String currentMonth;
        if (month < 10) {
            currentMonth = "0" + month;
        } else {
            currentMonth = String.valueOf(month);
        }
        mDate.append(year).append("-").append(currentMonth);

        return mDate.toString();
    }

    public static String formatMillis(String timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // timestamp must be decimal epoch milliseconds; non-numeric text throws
        // NumberFormatException.
        Long time = new Long(timestamp);
        return sdf.format(new Date(time));
    }

    /**
     * 判断日期datetime1是否大于日期datetime2,是返回true
     *
     * @param datetime1 yyyy-mm-dd
     * @param datetime2 yyyy-mm-dd
     * @return
     */
    public static boolean isLaterThan(String datetime1, String datetime2) {
        // Empty or null input on either side yields false instead of an exception.
        if (TextUtils.isEmpty(datetime1) || TextUtils.isEmpty(datetime2)) {
            return false;
        }
        // Dropping dashes and spaces turns yyyy-MM-dd into an eight-digit yyyyMMdd number whose
        // numeric order matches date order; any other remaining character, such as a colon from a
        // time part, or a number beyond the int range makes parseInt throw.
        int date1 = Integer.parseInt(datetime1.replaceAll("-", "").replaceAll(" ", ""));
        int date2 = Integer.parseInt(datetime2.replaceAll("-", "").replaceAll(" ", ""));
        return date1 > date2;
    }

    public static List<String> monthsBetween(String start, String end) throws Exception {
        // Both strings must parse as yyyy-MM, otherwise ParseException is thrown.
        Date date_from = new SimpleDateFormat("yyyy-MM").parse(start);
        Date date_end = new SimpleDateFormat("yyyy-MM").parse(end);
        List<String> res = new ArrayList<>();
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calFrom = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calFrom.setTime(date_from);
        // The start is pinned to day 1 and the end to day 2 of its month, so the end month's first
        // day is still before calEnd and the end month is included.
        calFrom.set(calFrom.get(Calendar.YEAR), calFrom.get(Calendar.MONTH), 1);
        calEnd.setTime(date_end);
        calEnd.set(calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH), 2);
        // Example: start at month 11 and end at month 01 of the next year give 11, 12 and 01,
        // three entries; a start after the end gives an empty list.
        while (calFrom.before(calEnd)) {
            res.add(dateFormat.format(calFrom.getTime()));
            calFrom.add(Calendar.MONTH, 1);
        }
        return res;
    }

    public static List<String> yearsBetween(String start, String end) throws Exception {
        Date date_from = new SimpleDateFormat("yyyy").parse(start);
        Date date_end = new SimpleDateFormat("yyyy").parse(end);
        List<String> res = new ArrayList<>();
        final DateFormat dateFormat = new SimpleDateFormat("yyyy");
        Calendar calFrom = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calFrom.setTime(date_from);
        // Parsing yyyy alone lands on January, so the start becomes day 1 and the end day 2 of
        // January, which keeps the end year inside the loop: start N and end N + 2 give three
        // entries.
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
