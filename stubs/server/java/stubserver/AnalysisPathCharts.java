// Part of the back end's stand-in (see StubServer, AnalysisPath): business analysis and the result summary with
// its trends, computed from the team's machines, merchants, partners and transactions. Machine types: 1 MPOS,
// 2 TPOS, 4 EPOS. A machine is active in a period when it took a transaction in it; the active rate's week is the
// previous Monday to Sunday, its month and the transaction analysis's (*LastMonth*) the previous calendar month, whose
// 台均 figures (per machine) take the machines activated by the end of the month before and only their takings.
// Filters and sorts: the codes each screen sends (see criteria). A summary period counts the
// transactions (copNum) and the machines (snNum) and merchants (merNum) that took them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class AnalysisPathCharts {
    private static final int[] TYPES = {1, 2, 4};
    private static final String[] NAMES = {"", "mpos", "tpos", "", "epos"};

    private AnalysisPathCharts() {
    }

    static void register(StubServer s, Data data) {
        // transaction analysis: without a page the named agent's own summary, with one its partners, filtered and sorted
        s.route("app/transaction-analysis", req -> {
            if (req.param("pageNum") == null) {
                return rows(List.of(transRow(data, req, agent(data, req, req.param("copartnerId")))));
            }
            return partnerPage(data, req, agent(data, req, req.param("copartnerId")), AnalysisPathCharts::transRow, "avgTransAmount");
        });
        s.route("app/transaction-analysis-list", req -> partnerPage(data, req, agent(data, req, req.param("appViewSubordinates")),
                AnalysisPathCharts::transRow, "avgTransAmount"));
        s.route("app/transaction-chart-url", req -> {
            JsonObject agent = agent(data, req, req.param("copartnerId"));
            Set<String> team = StartPath.team(data, Data.str(agent, "id"));
            JsonArray types = new JsonArray();
            for (int type : TYPES) {
                JsonObject chart = new JsonObject();
                chart.addProperty("machineType", type);
                String[] keys = {"monthTransAmounts", "monthTransCounts", "monthTransCountAmounts", "averageTransAmountList", "averageCardTransNumList"};
                JsonArray[] lists = new JsonArray[keys.length];
                for (int i = 0; i < keys.length; i++) chart.add(keys[i], lists[i] = new JsonArray());
                for (int back = 5; back >= 0; back--) {
                    YearMonth month = YearMonth.now().minusMonths(back);
                    double[] sum = trans(data, team, type, month.atDay(1), month.atEndOfMonth());
                    List<JsonObject> machines = activated(data, team, type, month.minusMonths(1).atEndOfMonth());
                    double[] own = taken(data, machines, month.atDay(1), month.atEndOfMonth());
                    double[] values = {sum[0], sum[1], ratio(sum[0], sum[1]), ratio(own[0], machines.size()), ratio(own[1], machines.size())};
                    for (int i = 0; i < keys.length; i++) {
                        JsonObject point = new JsonObject();
                        point.addProperty("dateStr", String.format("%d年%02d月", month.getYear(), month.getMonthValue()));
                        point.addProperty("value", values[i]);
                        lists[i].add(point);
                    }
                }
                types.add(chart);
            }
            return types;
        });

        // active rate: the agent's summary per machine type, its partners' list, one partner's day/week/month charts
        s.route("app/tool-ratio", req -> {
            JsonObject me = req.agent;
            JsonArray list = new JsonArray();
            for (int type : TYPES) {
                JsonObject row = new JsonObject();
                row.addProperty("machineType", type);
                row.add("copartnerId", me.get("id"));
                Set<String> team = StartPath.team(data, Data.str(me, "id"));
                row.addProperty("activationNum", activated(data, team, type, LocalDate.now().minusDays(1)).size());
                String[] periods = {"day", "week", "month"};
                for (int p = 0; p < 3; p++) {
                    int[] live = live(data, team, type, p + 1);
                    row.addProperty(periods[p] + "LiveNum", live[0]);
                    row.addProperty(periods[p] + "LiveRate", percent(live[0], live[1]));
                }
                list.add(row);
            }
            return list;
        });
        s.route("app/partner-analysis-list", req -> partnerPage(data, req, agent(data, req, req.param("copartnerId")),
                AnalysisPathCharts::liveRow, "live"));
        s.route("app/provider-analysis-list", req -> partnerPage(data, req, agent(data, req, req.param("subordinateCopartnerId")),
                AnalysisPathCharts::liveRow, "live"));
        s.route("app/active-rate-chart", req -> {
            JsonObject agent = agent(data, req, req.param("copartnerId"));
            Set<String> team = StartPath.team(data, Data.str(agent, "id"));
            JsonArray types = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int type : TYPES) {
                JsonObject chart = new JsonObject();
                chart.addProperty("machineType", type);
                JsonArray days = new JsonArray();
                JsonArray weeks = new JsonArray();
                JsonArray months = new JsonArray();
                for (int back = 6; back >= 0; back--) {
                    days.add(activePoint(data, team, type, today.minusDays(back + 1), today.minusDays(back + 1), today.minusDays(back + 1).toString()));
                    LocalDate weekEnd = today.minusDays(1 + 7L * back);
                    weeks.add(activePoint(data, team, type, weekEnd.minusDays(6), weekEnd, weekEnd.toString()));
                }
                for (int back = 5; back >= 0; back--) {
                    YearMonth month = YearMonth.now().minusMonths(back);
                    months.add(activePoint(data, team, type, month.atDay(1), month.atEndOfMonth(), month.toString()));
                }
                chart.add("dayInfo", days);
                chart.add("weekInfo", weeks);
                chart.add("monthInfo", months);
                types.add(chart);
            }
            return types;
        });

        // activation rate: the agent's own row without a page, its partners' rows with one
        s.route("app/machine-activation-rate", req -> {
            if (req.param("pageNum") == null) {
                return rows(List.of(activationRow(data, req, agent(data, req, req.param("copartnerId")))));
            }
            return partnerPage(data, req, agent(data, req, req.param("copartnerId")), AnalysisPathCharts::activationRow, "activation");
        });
        s.route("app/activation-rate-subordinate-list", req -> partnerPage(data, req, agent(data, req, req.param("appViewSubordinates")),
                AnalysisPathCharts::activationRow, "activation"));

        // result summary: the team's totals since the agent joined and the daily (0) or monthly (1) periods
        s.route("app/performance-summary", req -> {
            Set<String> team = StartPath.team(data, Data.str(req.agent, "id"));
            String start = Data.str(req.agent, "createTime").substring(0, 10);
            JsonObject sum = period(data, team, null, LocalDate.parse(start), LocalDate.now());
            sum.addProperty("startTime", start);
            sum.addProperty("endTime", LocalDate.now().toString());
            return sum;
        });
        s.route("app/summary-list", req -> {
            String start = req.require("startTime");
            String end = req.require("endTime");
            boolean monthly = req.intParam("switchType", 0) == 1;
            if (start.compareTo(end) > 0) throw new StubServer.Refused(500, "开始时间不能晚于结束时间");
            Integer type = req.param("machineType") == null ? null : req.intParam("machineType", 0);
            Set<String> team = StartPath.team(data, Data.str(req.agent, "id"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < 20; i++) {
                LocalDate from;
                LocalDate to;
                String label;
                if (monthly) {
                    YearMonth month = YearMonth.parse(end.substring(0, 7)).minusMonths(i);
                    if (month.toString().compareTo(start.substring(0, 7)) < 0) break;
                    from = month.atDay(1);
                    to = month.atEndOfMonth();
                    label = month.toString();
                } else {
                    from = to = LocalDate.parse(end).minusDays(i);
                    if (from.toString().compareTo(start) < 0) break;
                    label = from.toString();
                }
                JsonObject row = period(data, team, type, from, to);
                row.addProperty("statisticsTime", label);
                list.add(row);
            }
            return list;
        });
        s.route("app/homepage-data-liner", req -> trend(data, req, "totalTransAmount",
                (team, type, from, to) -> trans(data, team, type, from, to)[0]));
        s.route("app/commercial-data", req -> trend(data, req, "merchantAddNum",
                (team, type, from, to) -> count(data, "merchants", team, type, "createTime", from, to)));
        s.route("app/machines-tool-data", req -> trend(data, req, "machineActivateNum",
                (team, type, from, to) -> count(data, "machines", team, type, "activityDate", from, to)));
        s.route("app/partner-data", req -> trend(data, req, "copartnerAddNum", (team, type, from, to) -> data.where("agents",
                a -> team.contains(Data.str(a, "parentId")) && within(Data.str(a, "createTime"), from, to)).size()));
    }

    interface Measure {
        double of(Set<String> team, Integer type, LocalDate from, LocalDate to);
    }

    interface RowMaker {
        JsonObject make(Data data, StubServer.Req req, JsonObject agent);
    }

    /** The agent the request names (the logged-in one when none), which must be in the logged-in agent's team. */
    private static JsonObject agent(Data data, StubServer.Req req, String copartnerId) {
        if (copartnerId == null) return req.agent;
        if (!StartPath.team(data, AnalysisPath.id(req)).contains(copartnerId)) throw new StubServer.Refused(500, "无权查看该伙伴");
        return data.byId("agents", copartnerId);
    }

    private static JsonObject rows(List<JsonObject> rows) {
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        page.add("rows", list);
        return page;
    }

    private static boolean within(String time, LocalDate from, LocalDate to) {
        return time != null && time.substring(0, 10).compareTo(from.toString()) >= 0 && time.substring(0, 10).compareTo(to.toString()) <= 0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double ratio(double a, double b) {
        return b == 0 ? 0 : round(a / b);
    }

    private static String percent(double part, double whole) {
        return String.format("%.2f", whole == 0 ? 0 : part * 100 / whole);
    }

    /** The sum and count of the team's transactions of the type (null: all) in the days. */
    private static double[] trans(Data data, Set<String> team, Integer type, LocalDate from, LocalDate to) {
        double[] sum = new double[2];
        for (JsonObject t : data.where("transactions", t -> team.contains(Data.str(t, "agentId"))
                && (type == null || type == t.get("machineType").getAsInt()) && within(Data.str(t, "transTime"), from, to))) {
            sum[0] += t.get("amount").getAsDouble();
            sum[1]++;
        }
        sum[0] = round(sum[0]);
        return sum;
    }

    /** The sum and count of the machines' transactions in the days. */
    private static double[] taken(Data data, List<JsonObject> machines, LocalDate from, LocalDate to) {
        Set<String> sns = new java.util.HashSet<>();
        machines.forEach(m -> sns.add(Data.str(m, "snCode")));
        double[] sum = new double[2];
        for (JsonObject t : data.where("transactions", t -> sns.contains(Data.str(t, "snCode")) && within(Data.str(t, "transTime"), from, to))) {
            sum[0] += t.get("amount").getAsDouble();
            sum[1]++;
        }
        sum[0] = round(sum[0]);
        return sum;
    }

    private static int count(Data data, String name, Set<String> team, Integer type, String dateKey, LocalDate from, LocalDate to) {
        return data.where(name, o -> team.contains(Data.str(o, "agentId")) && (type == null || type == o.get("machineType").getAsInt())
                && within(Data.str(o, dateKey), from, to)).size();
    }

    private static List<JsonObject> activated(Data data, Set<String> team, Integer type, LocalDate by) {
        return data.where("machines", m -> team.contains(Data.str(m, "agentId")) && (type == null || type == m.get("machineType").getAsInt())
                && Data.str(m, "activityDate") != null && Data.str(m, "activityDate").compareTo(by.toString()) <= 0);
    }

    private static int active(Data data, List<JsonObject> machines, LocalDate from, LocalDate to) {
        int live = 0;
        for (JsonObject m : machines) {
            if (!data.where("transactions", t -> Data.str(m, "snCode").equals(Data.str(t, "snCode"))
                    && within(Data.str(t, "transTime"), from, to)).isEmpty()) live++;
        }
        return live;
    }

    /**
     * Active and activated machines of the period kind (1 yesterday, 2 the previous Monday to Sunday, 3 the previous
     * calendar month), over the machines activated by the day before it starts (the 活跃规则 dialog's rule).
     */
    private static int[] live(Data data, Set<String> team, int type, int period) {
        LocalDate today = LocalDate.now();
        LocalDate to = period == 1 ? today.minusDays(1) : period == 2 ? today.minusDays(today.getDayOfWeek().getValue())
                : YearMonth.now().minusMonths(1).atEndOfMonth();
        LocalDate from = period == 1 ? to : period == 2 ? to.minusDays(6) : to.withDayOfMonth(1);
        List<JsonObject> machines = activated(data, team, type, from.minusDays(1));
        return new int[]{active(data, machines, from, to), machines.size()};
    }

    private static JsonObject activePoint(Data data, Set<String> team, int type, LocalDate from, LocalDate to, String label) {
        List<JsonObject> machines = activated(data, team, type, from.minusDays(1));
        int live = active(data, machines, from, to);
        JsonObject point = new JsonObject();
        point.addProperty("activationNum", String.valueOf(machines.size()));
        point.addProperty("activeNum", String.valueOf(live));
        point.addProperty("activeRate", machines.isEmpty() ? 0 : round(live * 100.0 / machines.size()));
        point.addProperty("createTime", label);
        return point;
    }

    /** A period's transactions: amount, count (copNum), machines (snNum) and merchants (merNum) that took them. */
    private static JsonObject period(Data data, Set<String> team, Integer type, LocalDate from, LocalDate to) {
        Set<String> sns = new java.util.HashSet<>();
        Set<String> merchants = new java.util.HashSet<>();
        double amount = 0;
        int count = 0;
        for (JsonObject t : data.where("transactions", t -> team.contains(Data.str(t, "agentId"))
                && (type == null || type == t.get("machineType").getAsInt()) && within(Data.str(t, "transTime"), from, to))) {
            amount += t.get("amount").getAsDouble();
            count++;
            sns.add(Data.str(t, "snCode"));
            merchants.add(Data.str(t, "merId"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("sumTransAmount", round(amount));
        row.addProperty("copNum", count);
        row.addProperty("snNum", sns.size());
        row.addProperty("merNum", merchants.size());
        return row;
    }

    /** The last 7 days (switchType 0) or 6 months (1) of a measure and the one before them (the base the app takes each change from), newest first. */
    private static JsonArray trend(Data data, StubServer.Req req, String key, Measure measure) {
        Set<String> team = StartPath.team(data, AnalysisPath.id(req));
        Integer type = req.param("machineType") == null ? null : req.intParam("machineType", 0);
        boolean monthly = req.intParam("switchType", 0) == 1;
        JsonArray points = new JsonArray();
        for (int back = 0; back <= (monthly ? 6 : 7); back++) {
            LocalDate from;
            LocalDate to;
            String label;
            if (monthly) {
                YearMonth month = YearMonth.now().minusMonths(back);
                from = month.atDay(1);
                to = month.atEndOfMonth();
                label = month.toString();
            } else {
                from = to = LocalDate.now().minusDays(back);
                label = from.toString();
            }
            double value = measure.of(team, type, from, to);
            JsonObject point = new JsonObject();
            if (type != null) point.addProperty("machineType", type);
            if (key.equals("totalTransAmount")) point.addProperty(key, value);
            else point.addProperty(key, (int) value);
            point.addProperty("statisticsTime", label);
            point.addProperty("statisticsNumTime", monthly ? from.getMonthValue() : from.getDayOfMonth());
            points.add(point);
        }
        return points;
    }

    /**
     * A partner's transactions of the previous calendar month per machine type; its 台均 figures count only the machines
     * activated by the end of the month before it, and only their takings (the 指标说明 dialog's rule).
     */
    private static JsonObject transRow(Data data, StubServer.Req req, JsonObject agent) {
        JsonObject row = partnerRow(data, req, agent);
        Set<String> team = StartPath.team(data, Data.str(agent, "id"));
        YearMonth month = YearMonth.now().minusMonths(1);
        for (int type : TYPES) {
            double[] sum = trans(data, team, type, month.atDay(1), month.atEndOfMonth());
            List<JsonObject> machines = activated(data, team, type, month.minusMonths(1).atEndOfMonth());
            double[] own = taken(data, machines, month.atDay(1), month.atEndOfMonth());
            String p = NAMES[type];
            row.addProperty(p + "LastMonthTransTotalAmount", String.valueOf(sum[0]));
            row.addProperty(p + "LastMonthTransTotalCount", String.valueOf((int) sum[1]));
            row.addProperty(p + "LastMonthAverageTransCountAmount", String.valueOf(ratio(sum[0], sum[1])));
            row.addProperty(p + "AverageTransAmount", String.valueOf(ratio(own[0], machines.size())));
            row.addProperty(p + "AverageCardTransNum", String.valueOf(ratio(own[1], machines.size())));
        }
        return row;
    }

    private static JsonObject liveRow(Data data, StubServer.Req req, JsonObject agent) {
        JsonObject row = partnerRow(data, req, agent);
        Set<String> team = StartPath.team(data, Data.str(agent, "id"));
        String[] periods = {"Day", "Week", "Month"};
        for (int type : TYPES) {
            int activated = activated(data, team, type, LocalDate.now().minusDays(1)).size();
            row.addProperty(NAMES[type] + "ActivationNum", activated);
            for (int p = 0; p < 3; p++) {
                int[] live = live(data, team, type, p + 1);
                row.addProperty(NAMES[type] + periods[p] + "LiveNum", live[0]);
                row.addProperty(NAMES[type] + periods[p] + "LiveRate", percent(live[0], live[1]));
            }
        }
        return row;
    }

    private static JsonObject activationRow(Data data, StubServer.Req req, JsonObject agent) {
        JsonObject row = partnerRow(data, req, agent);
        Set<String> team = StartPath.team(data, Data.str(agent, "id"));
        for (int type : TYPES) {
            int total = data.where("machines", m -> team.contains(Data.str(m, "agentId")) && type == m.get("machineType").getAsInt()).size();
            int activated = activated(data, team, type, LocalDate.now().minusDays(1)).size();
            row.addProperty(NAMES[type] + "TotalNum", total);
            row.addProperty(NAMES[type] + "ActivationNum", activated);
            row.addProperty(NAMES[type] + "ActivationRate", percent(activated, total));
        }
        return row;
    }

    private static JsonObject partnerRow(Data data, StubServer.Req req, JsonObject agent) {
        JsonObject parent = Data.str(agent, "parentId") == null ? null : data.byId("agents", Data.str(agent, "parentId"));
        JsonObject row = new JsonObject();
        row.add("id", agent.get("id"));
        row.add("copartnerId", agent.get("id"));
        row.add("copartnerName", agent.get("realName"));
        row.add("copartnerCode", agent.get("recommendCode"));
        row.add("copartnerPhone", agent.get("mobile"));
        row.add("copartnerCreateTime", agent.get("createTime"));
        row.add("copartnerLevel", agent.get("platformLevel"));
        row.add("platformLevel", agent.get("platformLevel"));
        row.addProperty("copartnerInfo", Data.str(agent, "realName") + "(" + Data.str(agent, "recommendCode") + ")");
        row.addProperty("isDirectly", AnalysisPath.id(req).equals(Data.str(agent, "parentId")) ? 1 : 0);
        row.add("directName", parent == null ? null : parent.get("realName"));
        row.add("directCode", parent == null ? null : parent.get("recommendCode"));
        row.addProperty("parentInfo", parent == null ? "" : Data.str(parent, "realName") + "(" + Data.str(parent, "recommendCode") + ")");
        row.addProperty("subordinateInfo", String.valueOf(data.where("agents", a -> Data.str(agent, "id").equals(Data.str(a, "parentId"))).size()));
        return row;
    }

    /**
     * The direct partners of the agent as rows, kept by each of the request's variable filters on the measure of its
     * machine type (all types summed when none), sorted by the column the request names, one page.
     */
    private static JsonObject partnerPage(Data data, StubServer.Req req, JsonObject agent, RowMaker maker, String measure) {
        Integer type = req.param("machineType") == null ? null : req.intParam("machineType", 0);
        List<String[]> filters = new ArrayList<>();
        String[] sort = criteria(req, measure, filters);
        List<JsonObject> rows = new ArrayList<>();
        rows:
        for (JsonObject p : data.where("agents", a -> Data.str(agent, "id").equals(Data.str(a, "parentId")))) {
            JsonObject row = maker.make(data, req, p);
            for (String[] f : filters) {
                if (f[0] == null || f[1] == null) continue;
                double v = value(row, type, f[2]);
                double limit = Double.parseDouble(f[1]);
                if (f[0].equals(">") && !(v > limit) || f[0].equals("<") && !(v < limit) || f[0].equals("=") && Math.abs(v - limit) > 0.005) continue rows;
            }
            rows.add(row);
        }
        if (sort != null) {
            Comparator<JsonObject> order = Comparator.comparingDouble(row -> value(row, type, sort[0]));
            rows.sort(sort[1].equals("desc") ? order.reversed() : order);
        }
        return AnalysisPath.page(rows, req);
    }

    /** The row's measured field of the machine type (all types summed when none). */
    private static double value(JsonObject row, Integer type, String field) {
        double v = 0;
        for (int t : TYPES) {
            if (type == null || type == t) v += Double.parseDouble(row.get(NAMES[t] + field).getAsString());
        }
        return v;
    }

    /** Adds the request's filters {operator, value, field} for the kind of list; returns its sort {field, asc/desc} or null. */
    private static String[] criteria(StubServer.Req req, String measure, List<String[]> filters) {
        switch (measure) {
            case "avgTransAmount": {
                // variables 1 ">", 2 "<", 3 "="; sort 3/2 the average per machine, 5/4 swipes per machine, 7/6 the average
                // per transaction (odd high to low, even low to high)
                String[] ops = {null, ">", "<", "="};
                String[] fields = {"AverageTransAmount", "AverageCardTransNum", "LastMonthAverageTransCountAmount"};
                String[] keys = {"avgTransAmountVariable", "avgCardTransNumVariable", "avgTransAmountCountVariable"};
                for (int i = 0; i < 3; i++) {
                    filters.add(new String[]{op(ops, req.param(keys[i])), req.param(keys[i] + "Value"), fields[i]});
                }
                int sort = req.intParam("sortRule", -1);
                return sort < 2 || sort > 7 ? null : new String[]{fields[sort / 2 - 1], sort % 2 == 1 ? "desc" : "asc"};
            }
            case "live": {
                // the active-rate filter sends liveType 1 ">", 2 "=", 3 "<" and sortType 2 high to low, 1 low to high
                String period = new String[]{"Day", "Day", "Week", "Month"}[Math.max(0, Math.min(3, req.intParam("type", 1)))];
                filters.add(new String[]{op(new String[]{null, ">", "=", "<"}, req.param("liveType")), req.param("liveNum"), period + "LiveRate"});
                int sort = req.intParam("sortType", -1);
                return sort == 1 || sort == 2 ? new String[]{period + "LiveRate", sort == 2 ? "desc" : "asc"} : null;
            }
            default: {
                // activation rate: appVariable 1 ">", 2 "<", 3 "="; sortRule 2/3 MPOS, 4/5 TPOS, 6/7 EPOS, odd high to low
                filters.add(new String[]{op(new String[]{null, ">", "<", "="}, req.param("appVariable")), req.param("appVariableValue"), "ActivationRate"});
                int sort = req.intParam("sortRule", -1);
                return sort < 2 || sort > 7 ? null : new String[]{"ActivationRate", sort % 2 == 1 ? "desc" : "asc"};
            }
        }
    }

    private static String op(String[] ops, String code) {
        if (code == null) return null;
        int i = Integer.parseInt(code);
        return i > 0 && i < ops.length ? ops[i] : null;
    }
}
