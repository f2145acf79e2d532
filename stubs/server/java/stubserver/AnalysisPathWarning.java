// Part of the back end's stand-in (see StubServer, AnalysisPath): business early warning. Silent merchants have
// had no transaction for more than 30 days; a stock machine's activity period (activityEndDate) ends within 15 days;
// a machine's assessment (assessEndTime) ends within 7 days short of its standard amount; a pseudo-activated machine
// has less debit-card volume than its pseudoAmount before pseudoEndTime. "Stock" is the agent's own, "subordinate"
// its partners'; rankType 1 lists the most urgent first, 2 the reverse.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class AnalysisPathWarning {
    private AnalysisPathWarning() {
    }

    static void register(StubServer s, Data data) {
        StubServer.Endpoint counts = req -> {
            String me = AnalysisPath.id(req);
            Set<String> partners = AnalysisPath.partnerIds(data, me);
            JsonObject c = new JsonObject();
            int direct = silent(data, Set.of(me)).size();
            int lower = silent(data, partners).size();
            c.addProperty("directlyNum", direct);
            c.addProperty("subordinateNum", lower);
            c.addProperty("silenceMerNum", direct + lower);
            int stock = machines(data, Set.of(me), m -> activityExpire(m)).size();
            int lowerSn = machines(data, partners, m -> activityExpire(m)).size();
            c.addProperty("stockNum", stock);
            c.addProperty("subordinateSnNum", lowerSn);
            c.addProperty("activityExpireNum", stock + lowerSn);
            int check = machines(data, Set.of(me), m -> checkExpire(data, m)).size();
            int checkLower = machines(data, partners, m -> checkExpire(data, m)).size();
            c.addProperty("checkStockNum", check);
            c.addProperty("checkSubordinateSnNum", checkLower);
            c.addProperty("checkExpireNum", check + checkLower);
            int pseudo = machines(data, Set.of(me), m -> pseudo(data, m)).size();
            int pseudoLower = machines(data, partners, m -> pseudo(data, m)).size();
            c.addProperty("pseudoStockNum", pseudo);
            c.addProperty("pseudoSubordinateSnNum", pseudoLower);
            c.addProperty("pseudoActivationNum", pseudo + pseudoLower);
            return c;
        };
        s.route("app/business-warning-home", counts);
        s.route("app/business-warning", counts);

        // silent merchants: merType 1 the agent's own, 2 its partners' (or one partner's team with copartnerId)
        StubServer.Endpoint silentList = req -> {
            Set<String> owners = owners(data, req, req.intParam("merType", 1) == 2);
            Integer type = req.param("machineType") == null ? null : req.intParam("machineType", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : silent(data, owners)) {
                if (type != null && type != m.get("machineType").getAsInt()) continue;
                JsonObject agent = data.byId("agents", Data.str(m, "agentId"));
                String last = lastDeal(data, m);
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("merId", m.get("merId"));
                row.add("businessName", m.get("merName"));
                row.add("businessPhone", m.get("mobile"));
                row.add("machineType", m.get("machineType"));
                row.add("createTime", m.get("createTime"));
                row.addProperty("lastTime", last);
                row.addProperty("noDealNum", days(last == null ? Data.str(m, "createTime") : last, LocalDate.now().toString()));
                owner(row, agent);
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("noDealNum").getAsInt()).reversed());
            return AnalysisPath.page(ranked(rows, req), req);
        };
        s.route("app/silent-merchant-url", silentList);
        s.route("app/silent-merchant-list", silentList);
        s.route("app/lower-merchant-list-url", req -> perPartner(data, req, owners -> silent(data, owners)));

        // stock machines whose activity period ends soon: the agent's own, or one partner's team
        s.route("app/activity-expire-list", req -> machineRows(data, req, m -> activityExpire(m), "activityEndDate"));
        s.route("app/lower-mer-expire-list", req -> perPartner(data, req, owners -> machines(data, owners, m -> activityExpire(m))));

        // assessment ending: checkSnType 1 the agent's machines, 2 per partner; with copartnerId that partner's machines
        s.route("app/check-expire-sn-list", req -> req.intParam("checkSnType", 1) == 2 && req.param("copartnerId") == null
                ? perPartner(data, req, owners -> machines(data, owners, m -> checkExpire(data, m)))
                : machineRows(data, req, m -> checkExpire(data, m), "assessEndTime"));
        s.route("app/check-expire-sn", req -> perPartner(data, req, owners -> machines(data, owners, m -> checkExpire(data, m))));

        // pseudo activation: the agent's machines, per partner, one partner's machines
        s.route("app/pseudo-activation-url", req -> machineRows(data, req, m -> pseudo(data, m), "pseudoEndTime"));
        s.route("app/pseudo-activation-list", req -> perPartner(data, req, owners -> machines(data, owners, m -> pseudo(data, m))));
        s.route("app/pseudo-activation-machine-list", req -> machineRows(data, req, m -> pseudo(data, m), "pseudoEndTime"));
    }

    /** The agent's own id, its partners' ids, or the team of the partner the request names. */
    private static Set<String> owners(Data data, StubServer.Req req, boolean lower) {
        String me = AnalysisPath.id(req);
        String copartnerId = req.param("copartnerId");
        if (copartnerId != null && !copartnerId.equals(me)) {
            if (!AnalysisPath.partnerIds(data, me).contains(copartnerId)) throw new StubServer.Refused(500, "无权查看该伙伴");
            return StartPath.team(data, copartnerId);
        }
        return lower ? AnalysisPath.partnerIds(data, me) : Set.of(me);
    }

    private static List<JsonObject> ranked(List<JsonObject> rows, StubServer.Req req) {
        if (req.intParam("rankType", 1) == 2) java.util.Collections.reverse(rows);
        return rows;
    }

    static long days(String from, String to) {
        return ChronoUnit.DAYS.between(LocalDate.parse(from.substring(0, 10)), LocalDate.parse(to.substring(0, 10)));
    }

    private static long left(JsonObject m, String key) {
        return days(LocalDate.now().toString(), Data.str(m, key));
    }

    /** The time of the merchant's last transaction, null when it took none. */
    private static String lastDeal(Data data, JsonObject merchant) {
        String last = null;
        for (JsonObject t : data.where("transactions", t -> Data.str(merchant, "id").equals(Data.str(t, "merId")))) {
            if (last == null || Data.str(t, "transTime").compareTo(last) > 0) last = Data.str(t, "transTime");
        }
        return last;
    }

    /** Merchants silent for more than 30 days since their last transaction, or since they joined when they took none. */
    private static List<JsonObject> silent(Data data, Set<String> owners) {
        String today = LocalDate.now().toString();
        return data.where("merchants", m -> owners.contains(Data.str(m, "agentId"))
                && days(lastDeal(data, m) == null ? Data.str(m, "createTime") : lastDeal(data, m), today) > 30);
    }

    private static List<JsonObject> machines(Data data, Set<String> owners, Predicate<JsonObject> warned) {
        return data.where("machines", m -> owners.contains(Data.str(m, "agentId")) && warned.test(m));
    }

    private static boolean activityExpire(JsonObject m) {
        if (m.get("activationStatus").getAsInt() != 0 || Data.str(m, "activityEndDate") == null) return false;
        long left = left(m, "activityEndDate");
        return left >= 0 && left < 15;
    }

    private static double amount(Data data, JsonObject m, String since, Integer cardType) {
        double sum = 0;
        for (JsonObject t : data.where("transactions", t -> Data.str(m, "snCode").equals(Data.str(t, "snCode"))
                && Data.str(t, "transTime").compareTo(since) >= 0
                && (cardType == null || cardType == t.get("cardType").getAsInt()))) {
            sum += t.get("amount").getAsDouble();
        }
        return Math.round(sum * 100) / 100.0;
    }

    private static boolean checkExpire(Data data, JsonObject m) {
        if (Data.str(m, "assessEndTime") == null) return false;
        long left = left(m, "assessEndTime");
        return left >= 0 && left < 7 && amount(data, m, Data.str(m, "assessStartTime"), null) < m.get("standardAmount").getAsDouble();
    }

    private static boolean pseudo(Data data, JsonObject m) {
        if (m.get("activationStatus").getAsInt() != 1 || Data.str(m, "pseudoEndTime") == null) return false;
        return left(m, "pseudoEndTime") >= 0 && amount(data, m, Data.str(m, "activityDate"), 1) < m.get("pseudoAmount").getAsDouble();
    }

    /** The warned machines of the agent (or of the named partner's team), soonest end first, by machine type. */
    private static JsonObject machineRows(Data data, StubServer.Req req, Predicate<JsonObject> warned, String endKey) {
        Integer type = req.param("machineType") == null ? null : req.intParam("machineType", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : machines(data, owners(data, req, false), warned)) {
            if (type != null && type != 0 && type != m.get("machineType").getAsInt()) continue;
            JsonObject agent = data.byId("agents", Data.str(m, "agentId"));
            JsonObject template = data.byId("templates", Data.str(m, "proceedsTemplateId"));
            long left = left(m, endKey);
            boolean pseudo = endKey.equals("pseudoEndTime");
            JsonObject row = new JsonObject();
            row.add("snCode", m.get("snCode"));
            row.add("type", m.get("machineType"));
            row.add("machineType", m.get("machineType"));
            row.add("proceedsTemplateId", m.get("proceedsTemplateId"));
            row.add("proceedsTemplateName", template == null ? null : template.get("name"));
            row.addProperty("expireDay", left);
            row.addProperty("residueDate", left);
            row.addProperty("activityStartTime", time(Data.str(m, m.has("activityStartTime") ? "activityStartTime" : "assessStartTime"), " 00:00:00"));
            row.addProperty("activityEndTime", time(Data.str(m, endKey), " 23:59:59"));
            row.addProperty("assessStartTime", time(Data.str(m, !pseudo && m.has("assessStartTime") ? "assessStartTime" : "activityDate"), " 00:00:00"));
            row.addProperty("assessEndTime", time(Data.str(m, endKey), " 23:59:59"));
            row.add("stageMark", m.get("stageMark"));
            row.add("stageReachStandardAmount", !pseudo && m.has("standardAmount") ? m.get("standardAmount") : m.get("pseudoAmount"));
            row.addProperty("machineTransAmount", m.has("assessStartTime") ? amount(data, m, Data.str(m, "assessStartTime"), null) : 0);
            row.addProperty("debitCardTransAmount", Data.str(m, "activityDate") == null ? 0 : amount(data, m, Data.str(m, "activityDate"), 1));
            row.addProperty("reachStandardStatus", 0);
            owner(row, agent);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> r.get("residueDate").getAsLong()));
        return AnalysisPath.page(ranked(rows, req), req);
    }

    /** A day as the app reads times ("yyyy-MM-dd HH:mm:ss"), with the clock given when the data holds the day only. */
    private static String time(String day, String clock) {
        return day == null || day.length() > 10 ? day : day + clock;
    }

    /** The partner fields of a row: the agent that holds the record. */
    private static void owner(JsonObject row, JsonObject agent) {
        row.add("copartnerId", agent.get("id"));
        row.add("copartnerName", agent.get("realName"));
        row.add("copartnerCode", agent.get("recommendCode"));
        row.add("copartnerPhone", agent.get("mobile"));
        row.add("headIcon", agent.get("headIcon"));
    }

    /** One row per direct partner with warned records in its team: counts per machine type (1 MPOS, 2 TPOS, 4 EPOS). */
    private static JsonObject perPartner(Data data, StubServer.Req req, java.util.function.Function<Set<String>, List<JsonObject>> warned) {
        String me = AnalysisPath.id(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : data.where("agents", a -> me.equals(Data.str(a, "parentId")))) {
            int[] num = new int[5];
            for (JsonObject m : warned.apply(StartPath.team(data, Data.str(p, "id")))) num[m.get("machineType").getAsInt()]++;
            if (num[1] + num[2] + num[4] == 0) continue;
            JsonObject row = new JsonObject();
            owner(row, p);
            row.addProperty("copartnerNameAndCode", Data.str(p, "realName") + "(" + Data.str(p, "recommendCode") + ")");
            row.addProperty("mposNum", num[1]);
            row.addProperty("tposNum", num[2]);
            row.addProperty("eposNum", num[4]);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> -(r.get("mposNum").getAsInt() + r.get("tposNum").getAsInt() + r.get("eposNum").getAsInt())));
        return AnalysisPath.page(ranked(rows, req), req);
    }
}
