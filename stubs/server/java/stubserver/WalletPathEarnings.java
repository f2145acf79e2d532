// Part of the back end's stand-in (see StubServer, WalletPath): the earnings. Each record of "earnings" is one
// profit of the agent, of a kind (trade profit, allowance, withdrawal-fee profit, rate value-add, frozen
// cashback, reach-standard cashback, traffic-fee cashback), in the fields the app's list models read; the
// lists filter and page them, the statistics and the earnings tab add them up. "activityStages" are the
// activity rewards per machine and stage: whether a stage is reached is counted from the machine's
// transactions in the stage's window; claiming a reached stage ends the machine's other stages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.WalletPath.agentId;
import static stubserver.WalletPath.inRange;
import static stubserver.WalletPath.integer;
import static stubserver.WalletPath.num;
import static stubserver.WalletPath.oneOf;
import static stubserver.WalletPath.round;
import static stubserver.WalletPath.values;

final class WalletPathEarnings {
    private WalletPathEarnings() {
    }

    /** A kind's fields: profit, credit status, time, credit date, month-settled flag. */
    static final Map<String, String[]> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("trade", new String[]{"transRealProfit", "proceedsCreditStatus", "transTime", "proceedsCreditDate", "isflagProceedsMonth"});
        KINDS.put("withdrawalFee", new String[]{"withdrawalRealProfit", "withdrawalCreditStatus", "transTime", "withdrawalCreditDate", "isflagWithdrawalMonth"});
        KINDS.put("allowance", new String[]{"allowanceRealProfit", "creditStatus", "transTime", "creditDate", "isflagAllowanceMonth"});
        KINDS.put("freezeCashback", new String[]{"activationRealProfit", "creditStatus", "transTime", "creditTime", "-"});
        KINDS.put("standardCashback", new String[]{"stageRealProfit", "creditStatus", "activityStartTime", "creditTime", "-"});
        KINDS.put("dataCashback", new String[]{"cashBackRealProfit", "cashBackCreditStatus", "occurredTime", "cashBackCreditDate", "isflagTrafficFeeMonth"});
        KINDS.put("valueAdded", new String[]{"transRealProfit", "proceedsCreditStatus", "transTime", "proceedsCreditDate", "isflagProceedsMonth"});
    }

    /** A status filter: absent, 99 and -1 mean all. */
    static boolean status(StubServer.Req req, String key, JsonObject o, String field) {
        String value = req.param(key);
        return value == null || value.equals("99") || value.equals("-1") || value.equals(Data.str(o, field));
    }

    static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }

    /** The agent's records of a kind that pass the request's filters. */
    static List<JsonObject> records(Data data, StubServer.Req req, String kind) {
        String[] f = KINDS.get(kind);
        List<String> machineTypes = values(req, "machineType");
        List<String> payTypes = values(req, "payType");
        String sn = req.param("snCode"), merInfo = req.param("merInfo"), template = req.param("proceedsTemplateId");
        String stage = "0".equals(req.param("stageStatus")) ? null : req.param("stageStatus");
        String start = first(req, "startTransTime", "transStartTime"), end = first(req, "endTransTime", "transEndTime");
        String creditStart = first(req, "creditStartTime", "startCashBackCreditDate"), creditEnd = first(req, "creditEndTime", "endCashBackCreditDate");
        return data.where("earnings", o -> agentId(req).equals(Data.str(o, "agentId")) && kind.equals(Data.str(o, "kind"))
                && oneOf(machineTypes, o, "machineType") && oneOf(payTypes, o, "payType")
                && status(req, "creditStatus", o, f[1]) && status(req, "monthSettleStatus", o, f[4])
                && (stage == null || stage.equals(Data.str(o, "stageStatus")))
                && (sn == null || contains(Data.str(o, "snCode"), sn) || contains(Data.str(o, "chargeSnCode"), sn) || contains(Data.str(o, "transSnCode"), sn))
                && (merInfo == null || contains(Data.str(o, "merName"), merInfo) || contains(Data.str(o, "merId"), merInfo))
                && (template == null || template.equals(Data.str(o, "proceedsTemplateId")))
                && inRange(Data.str(o, f[2]), start, end)
                && (creditStart == null && creditEnd == null || inRange(Data.str(o, f[3]), creditStart, creditEnd)));
    }

    static String first(StubServer.Req req, String... keys) {
        for (String key : keys) if (req.param(key) != null) return req.param(key);
        return null;
    }

    static JsonObject list(Data data, StubServer.Req req, String kind) {
        return WalletPath.page(records(data, req, kind), KINDS.get(kind)[2], req.intParam("pageNum", 1), req.intParam("pageSize", 20), o -> {
            JsonObject row = o.deepCopy();
            row.remove("agentId");
            row.remove("kind");
            return row;
        });
    }

    /** Total, credited and to-be-credited profit of the filtered records, under the model's three names. */
    static JsonObject sums(Data data, StubServer.Req req, String kind, String total, String credited, String toBeCredited) {
        String[] f = KINDS.get(kind);
        double all = 0, done = 0;
        for (JsonObject o : records(data, req, kind)) {
            all += num(o, f[0]);
            if (integer(o, f[1], 0) == 1) done += num(o, f[0]);
        }
        JsonObject sums = new JsonObject();
        sums.addProperty(total, round(all));
        sums.addProperty(credited, round(done));
        sums.addProperty(toBeCredited, round(all - done));
        return sums;
    }

    static void register(StubServer s) {
        Data data = s.data;
        String[] fenRun = {"totalRealProfit", "creditTotalRealProfit", "toBeCreditTotalRealProfit"};

        s.route("app/trading-profit-list", req -> list(data, req, "trade"));
        s.route("app/trading-profit-statistics", req -> sums(data, req, "trade", fenRun[0], fenRun[1], fenRun[2]));
        s.route("app/allowance-list", req -> list(data, req, "allowance"));
        s.route("app/allowance-statistics", req -> sums(data, req, "allowance",
                "totalAllowanceRealProfit", "creditTotalAllowanceRealProfit", "toBeCreditTotalAllowanceRealProfit"));
        s.route("app/withdrawal-fee-list", req -> list(data, req, "withdrawalFee"));
        s.route("app/withdrawal-fee-statistics", req -> sums(data, req, "withdrawalFee", fenRun[0], fenRun[1], fenRun[2]));
        s.route("app/value-added-profit-list", req -> list(data, req, "valueAdded"));
        s.route("app/value-added-profit-stats", req -> sums(data, req, "valueAdded", fenRun[0], fenRun[1], fenRun[2]));
        s.route("app/freeze-cashback-list", req -> list(data, req, "freezeCashback"));
        s.route("app/freeze-cashback-statistics", req -> sums(data, req, "freezeCashback",
                "totalActivationRealProfit", "creditActivationRealProfit", "toBeCreditActivationRealProfit"));
        s.route("app/standard-cash-back-list", req -> list(data, req, "standardCashback"));
        s.route("app/standard-cash-back-total", req -> sums(data, req, "standardCashback",
                "totalStageRealProfit", "creditStageRealProfit", "toBeCreditStageRealProfit"));
        s.route("app/data-cashback-list", req -> list(data, req, "dataCashback"));

        // the earnings tab: all profit so far (type 1) or of the month in time (type 0, "yyyy-MM"), and today's per kind
        s.route("app/earnings-money", req -> {
            String month = "0".equals(req.param("type")) ? req.require("time") : "";
            double sum = 0;
            for (JsonObject o : data.where("earnings", WalletPath.mine(req, "agentId"))) {
                String[] f = KINDS.get(Data.str(o, "kind"));
                if (String.valueOf(Data.str(o, f[2])).startsWith(month)) sum += num(o, f[0]);
            }
            return round(sum);
        });
        s.route("app/today-fen-run", req -> {
            String today = LocalDate.now().toString();
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JsonObject o : data.where("earnings", WalletPath.mine(req, "agentId"))) {
                String[] f = KINDS.get(Data.str(o, "kind"));
                if (String.valueOf(Data.str(o, f[2])).startsWith(today)) sums.merge(Data.str(o, "kind"), num(o, f[0]), Double::sum);
            }
            JsonObject result = new JsonObject();
            String[][] names = {{"trade", "totalTransRealProfit"}, {"withdrawalFee", "totalWithdrawalRealProfit"},
                    {"allowance", "totalAllowanceRealProfit"}, {"freezeCashback", "frozenCashBack"},
                    {"standardCashback", "reachingStandardCashBack"}, {"dataCashback", "totalTrafficChargeRealProfit"},
                    {"valueAdded", "totalTransAddProceedsRealProfit"}};
            for (String[] n : names) result.addProperty(n[1], round(sums.getOrDefault(n[0], 0.0)));
            return result;
        });
        // the income templates the agent can filter by
        s.route("app/template-list", req -> {
            JsonArray templates = new JsonArray();
            for (JsonObject t : data.where("templates", WalletPath.mine(req, "agentId"))) {
                JsonObject item = new JsonObject();
                item.add("id", t.get("id"));
                item.add("templateName", t.get("name"));
                item.add("machineType", t.get("machineType"));
                templates.add(item);
            }
            return templates;
        });

        s.route("app/activites-list", req -> activities(data, req, false));
        s.route("app/activites-history-list", req -> activities(data, req, true));
        s.route("app/activites-stage-submit", req -> {
            String sn = req.require("snCode");
            String mark = req.require("stageMark");
            synchronized (data) {
                List<JsonObject> stages = data.where("activityStages", o -> agentId(req).equals(Data.str(o, "agentId")) && sn.equals(Data.str(o, "snCode")));
                JsonObject stage = null;
                for (JsonObject o : stages) if (mark.equals(Data.str(o, "stageMark"))) stage = o;
                if (stage == null) throw new StubServer.Refused(500, "该机具没有此阶段活动");
                if (integer(stage, "stageStatus", 0) != 1) throw new StubServer.Refused(500, "该阶段奖励不可领取");
                if (transAmount(data, stage) < num(stage, "stageReachStandardAmount")) throw new StubServer.Refused(500, "考核金额未达标！");
                for (JsonObject o : stages) if (o != stage && integer(o, "stageStatus", 0) == 1) o.addProperty("stageStatus", 3);
                stage.addProperty("stageStatus", 2);
                stage.addProperty("receiveTime", WalletPath.now());
            }
            return null;
        });
    }

    /** The machine's transactions in the stage's window, summed. */
    static double transAmount(Data data, JsonObject stage) {
        double sum = 0;
        for (JsonObject t : data.where("transactions", t -> Data.str(stage, "snCode").equals(Data.str(t, "snCode"))
                && inRange(Data.str(t, "transTime"), Data.str(stage, "activityStartTime"), Data.str(stage, "activityEndTime")))) {
            sum += num(t, "amount");
        }
        return round(sum);
    }

    /** Machines with their stages: open ones (some stage still claimable), or the history (a stage claimed). SN filter. */
    static JsonObject activities(Data data, StubServer.Req req, boolean history) {
        String sn = req.param("snCode");
        Map<String, JsonObject> machines = new LinkedHashMap<>();
        for (JsonObject o : data.where("activityStages", WalletPath.mine(req, "agentId"))) {
            if (sn != null && !contains(Data.str(o, "snCode"), sn)) continue;
            JsonObject machine = machines.computeIfAbsent(Data.str(o, "snCode"), k -> {
                JsonObject m = new JsonObject();
                m.add("machineType", o.get("machineType"));
                m.add("merName", o.get("merName"));
                m.addProperty("snCode", k);
                m.add("reachStandardReadyAppVOList", new JsonArray());
                return m;
            });
            JsonObject stage = new JsonObject();
            for (String key : new String[]{"stageMark", "stageName", "activityStartTime", "activityEndTime", "stageReachStandardAmount", "receiveCashBackAmount", "stageStatus"}) {
                stage.add(key, o.get(key));
            }
            double amount = transAmount(data, o);
            stage.addProperty("machineTransAmount", amount);
            stage.addProperty("reachStandardStatus", amount >= num(o, "stageReachStandardAmount") ? 1 : 0);
            machine.getAsJsonArray("reachStandardReadyAppVOList").add(stage);
        }
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject m : machines.values()) {
            boolean claimed = false, open = false;
            for (JsonElement e : m.getAsJsonArray("reachStandardReadyAppVOList")) {
                int st = integer(e.getAsJsonObject(), "stageStatus", 0);
                claimed |= st == 2;
                open |= st == 1;
            }
            if (history ? claimed : open) found.add(m);
        }
        return WalletPath.page(found, "snCode", req.intParam("pageNum", 1), req.intParam("pageSize", 20), m -> m);
    }
}
