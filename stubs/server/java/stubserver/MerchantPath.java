// Part of the back end's stand-in (see StubServer): the endpoints of merchants: lists, filters, detail, rates, rate-change records, expansion.
// A merchant belongs to an agent (agentId); the logged-in agent sees its team's merchants: its own ("direct",
// merchantInfoMark 1) and its partners' (2). The allowed rate ranges of a machine's proceeds template are in
// the array rateRanges; a rate change is checked against them, applied to the merchant and kept in rateRecords.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class MerchantPath {
    private MerchantPath() {
    }

    private static final String[][] POS_RATES = {{"agentCost", "cardFee", "刷卡费率"}, {"extractionFee", "extractionFee", "提现费"}};
    private static final String[][] SPLIT_RATES = {{"debitCardRate", "debitCardFee", "借记卡费率"},
            {"debitCardCapping", "debitCardFdFee", "借记卡封顶费"}, {"creditCardRate", "creditCardFee", "贷记卡费率"}};
    private static final String[][] JOINT_RATES = {{"debitCreditCardRate", "debitCreditCardFee", "借记卡/贷记卡费率"}};

    static void register(StubServer s) {
        Data data = s.data;

        StubServer.Endpoint count = req -> {
            List<JsonObject> rows = merchants(data, req, false);
            JsonObject counts = new JsonObject();
            counts.addProperty("totalMer", rows.size());
            counts.addProperty("directMer", rows.stream().filter(r -> r.get("merchantInfoMark").getAsInt() == 1).count());
            counts.addProperty("subMer", rows.stream().filter(r -> r.get("merchantInfoMark").getAsInt() == 2).count());
            return counts;
        };
        StubServer.Endpoint list = req -> page(merchants(data, req, true), req.args.length > 0 ? Integer.parseInt(req.args[0]) : req.intParam("page", 1),
                req.args.length > 1 ? Integer.parseInt(req.args[1]) : req.intParam("rows", 20));
        s.route("app/merchant-number-url", count);
        s.route("app/merchant-count-url", count);
        s.route("app/mpos-list-url", list);
        s.route("app/merchant-list-url", list);

        s.route("app/merchant-detail", req -> {
            JsonObject m = data.byId("merchants", req.require("id"));
            if (m == null || !team(data, req).contains(Data.str(m, "agentId"))) throw new StubServer.Refused(500, "商户不存在");
            return row(data, req, m);
        });

        s.route("app/fee-range", req -> {
            JsonObject machine = data.first("machines", "snCode", firstSn(req.require("snCode")));
            if (machine == null || !team(data, req).contains(Data.str(machine, "agentId"))) throw new StubServer.Refused(500, "机具不存在");
            return range(data, Data.str(machine, "proceedsTemplateId"));
        });
        s.route("app/template-rate", req -> range(data, req.require("templateId")));

        s.route("app/rate-template-list", req -> {
            String type = req.require("type");
            JsonArray templates = new JsonArray();
            for (JsonObject t : data.where("templates", t -> type.equals(Data.str(t, "machineType")))) {
                if (data.where("merchants", m -> isMine(req, m) && Data.str(t, "id").equals(templateOf(data, m))).isEmpty()) continue;
                JsonObject item = new JsonObject();
                item.add("proceedsTemplateId", t.get("id"));
                item.add("proceedsTemplateIdName", t.get("name"));
                templates.add(item);
            }
            return templates;
        });

        s.route("app/bulk-merchant-list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : data.where("merchants", bulkFilter(data, req))) {
                JsonObject r = new JsonObject();
                for (String key : new String[]{"id", "merId", "merName", "snCode", "machineType", "createTime"}) r.add(key, m.get(key));
                r.addProperty("copartnerId", Data.str(m, "agentId"));
                r.addProperty("loanSeparation", Data.str(m, "loanSeparation"));
                JsonObject t = data.byId("templates", templateOf(data, m));
                r.addProperty("proceedsTemplateId", Data.str(t, "id"));
                r.addProperty("proceedsTemplateName", Data.str(t, "name"));
                rows.add(r);
            }
            return page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });

        s.route("app/update-rate", req -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement id : ids(req)) {
                JsonObject m = data.byId("merchants", id.getAsString());
                if (m == null) m = data.first("merchants", "merId", id.getAsString());
                if (m == null || !isMine(req, m)) throw new StubServer.Refused(500, "无权修改该商户费率");
                chosen.add(m);
            }
            return changeRates(data, req, chosen);
        });
        s.route("app/bulk-update-rate", req -> {
            String template = req.require("proceedsTemplateId");
            List<JsonObject> chosen = new ArrayList<>();
            if ("1".equals(req.param("isAll"))) {
                chosen.addAll(data.where("merchants", bulkFilter(data, req)));
            } else {
                for (JsonElement id : ids(req)) {
                    JsonObject m = data.byId("merchants", id.getAsString());
                    if (m == null || !isMine(req, m) || !template.equals(templateOf(data, m))) throw new StubServer.Refused(500, "商户不属于该费率模板");
                    chosen.add(m);
                }
            }
            return changeRates(data, req, chosen);
        });

        s.route("app/modify-record-list", req -> {
            String type = req.require("machineType");
            String status = req.param("applyStatus") == null ? "2" : req.param("applyStatus");
            String merInfo = req.param("merInfo");
            String sn = req.param("snCode");
            List<JsonObject> rows = data.where("rateRecords", r -> Data.str(req.agent, "id").equals(Data.str(r, "agentId"))
                    && type.equals(Data.str(r, "machineType"))
                    && ("2".equals(status) || status.equals(Data.str(r, "applyStatus")))
                    && (merInfo == null || contains(r, "merName", merInfo) || contains(r, "merId", merInfo))
                    && (sn == null || contains(r, "snCode", sn))
                    && inRange(Data.str(r, "createTime"), req.param("applyStartTime"), req.param("applyEndTime")));
            rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Data.str(r, "createTime"))).reversed());
            return page(rows, Integer.parseInt(req.args[0]), Integer.parseInt(req.args[1]));
        });

        s.route("app/sync-merchant-income", req -> income(data, req, true));
        s.route("app/update-income", req -> income(data, req, false));
    }

    /** The team's merchants that the list's filter keeps, as rows, newest first; withTab: the tab's merchantInfoMark too. */
    private static List<JsonObject> merchants(Data data, StubServer.Req req, boolean withTab) {
        Set<String> team = team(data, req);
        String type = req.param("snType");
        int audit = req.intParam("auditStatus", -2);
        int loan = req.intParam("loanSeparation", 0);
        int tab = withTab ? req.intParam("merchantInfoMark", 0) : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : data.where("merchants", m -> team.contains(Data.str(m, "agentId"))
                && (type == null || type.equals(Data.str(m, "machineType")))
                && (audit == -2 || String.valueOf(audit).equals(Data.str(m, "auditStatus")))
                && (loan == 0 || String.valueOf(loan).equals(Data.str(m, "loanSeparation")))
                && (req.param("merName") == null || contains(m, "merName", req.param("merName")))
                && (req.param("merId") == null || contains(m, "merId", req.param("merId")))
                && (req.param("snCode") == null || contains(m, "snCode", req.param("snCode")))
                && inRange(Data.str(m, "createTime"), req.param("startTime"), req.param("endTime")))) {
            JsonObject r = row(data, req, m);
            String owner = req.param("diRealName");
            String partner = req.param("copartnerName");
            if (tab != 0 && r.get("merchantInfoMark").getAsInt() != tab) continue;
            if (owner != null && !owner.equals(Data.str(r, "copartnerCode")) && !owner.equals(Data.str(r, "copartnerName"))) continue;
            if (partner != null && !inTeamOf(data, partner, Data.str(m, "agentId"))) continue;
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Data.str(r, "createTime"))).reversed());
        return rows;
    }

    /** A merchant as the list and the detail read it: its agent (copartner), the direct partner it comes through, its sums. */
    private static JsonObject row(Data data, StubServer.Req req, JsonObject m) {
        JsonObject r = m.deepCopy();
        String me = Data.str(req.agent, "id");
        JsonObject owner = data.byId("agents", Data.str(m, "agentId"));
        JsonObject direct = owner;
        while (!me.equals(Data.str(direct, "id")) && !me.equals(Data.str(direct, "parentId"))) direct = data.byId("agents", Data.str(direct, "parentId"));
        r.addProperty("copartnerId", Data.str(owner, "id"));
        r.addProperty("copartnerName", Data.str(owner, "realName"));
        r.addProperty("copartnerCode", Data.str(owner, "recommendCode"));
        r.addProperty("directName", Data.str(direct, "realName"));
        r.addProperty("directCode", Data.str(direct, "recommendCode"));
        r.addProperty("merchantInfoMark", me.equals(Data.str(m, "agentId")) ? 1 : 2);
        r.add("merMobile", m.get("mobile"));
        String month = LocalDateTime.now().toString().substring(0, 7);
        double total = 0;
        double monthly = 0;
        for (JsonObject t : data.where("transactions", t -> Data.str(m, "id").equals(Data.str(t, "merId")))) {
            total += t.get("amount").getAsDouble();
            if (String.valueOf(Data.str(t, "transTime")).startsWith(month)) monthly += t.get("amount").getAsDouble();
        }
        r.addProperty("totalTransAmount", Math.round(total * 100) / 100.0);
        r.addProperty("monthTransAmount", Math.round(monthly * 100) / 100.0);
        return r;
    }

    /** The bulk list's merchants: the agent's own, approved, of the machine type, template, merchant type and register dates. */
    private static Predicate<JsonObject> bulkFilter(Data data, StubServer.Req req) {
        String type = req.require("machineType");
        String template = req.require("proceedsTemplateId");
        String merchantType = req.param("merchantType");
        return m -> isMine(req, m) && type.equals(Data.str(m, "machineType")) && "1".equals(Data.str(m, "auditStatus"))
                && template.equals(templateOf(data, m))
                && ("1".equals(type) || merchantType == null || merchantType.equals(Data.str(m, "loanSeparation")))
                && inRange(Data.str(m, "createTime"), req.param("registerStartTime"), req.param("registerEndTime"));
    }

    /** Checks the new rates against each merchant's template ranges, sets them and records each change. */
    private static Object changeRates(Data data, StubServer.Req req, List<JsonObject> chosen) {
        if (chosen.isEmpty()) throw new StubServer.Refused(500, "请选择商户");
        String type = req.require("machineType");
        String newType = req.param("newMerchantType");
        String[][] fields = "1".equals(type) ? POS_RATES : "1".equals(newType) ? JOINT_RATES : "2".equals(newType) ? SPLIT_RATES : null;
        if (fields == null) throw new StubServer.Refused(500, "费率类型有误");
        boolean given = false;
        for (String[] f : fields) given |= req.param(f[0]) != null;
        if (!given) throw new StubServer.Refused(500, "请填写信息");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (JsonObject m : chosen) {
            if (!type.equals(Data.str(m, "machineType"))) throw new StubServer.Refused(500, "机具类型与商户不符");
            JsonObject range = range(data, templateOf(data, m));
            for (String[] f : fields) {
                if (req.param(f[0]) == null) continue;
                double value = Double.parseDouble(req.param(f[0]));
                if (value < range.get(f[1] + "Lower").getAsDouble() || value > range.get(f[1] + "Upper").getAsDouble()) {
                    throw new StubServer.Refused(500, f[2] + "超出允许范围");
                }
            }
        }
        for (JsonObject m : chosen) {
            for (String[] f : fields) {
                if (req.param(f[0]) != null) m.addProperty(f[0], Double.parseDouble(req.param(f[0])));
            }
            if (!"1".equals(type)) m.addProperty("loanSeparation", Integer.parseInt(newType));
            JsonObject record = new JsonObject();
            record.addProperty("id", nextId(data, "rateRecords", "R"));
            for (String key : new String[]{"merId", "merName", "snCode", "agentId", "agentCost", "extractionFee", "debitCardRate",
                    "debitCardCapping", "creditCardRate", "debitCreditCardRate"}) {
                if (m.has(key)) record.add(key, m.get(key));
            }
            record.addProperty("merchantId", Data.str(m, "id"));
            record.addProperty("machineType", type);
            record.addProperty("loanSeparation", Data.str(m, "loanSeparation"));
            record.addProperty("applyStatus", "1");
            record.addProperty("createTime", now);
            record.addProperty("auditTime", now);
            data.list("rateRecords").add(record);
        }
        return null;
    }

    /** The onboarding result of the agent library: a new merchant (sync) or the one re-opened (update). */
    private static Object income(Data data, StubServer.Req req, boolean create) {
        String type = req.param("merchantType");
        if (create && !"2".equals(type) && !"4".equals(type)) throw new StubServer.Refused(500, "请先选择机器类型");
        String merId = req.param("merchantId");
        if (merId == null) throw new StubServer.Refused(500, "未取得商户编号，进件未完成");
        JsonObject m = data.first("merchants", "merId", merId);
        if (m != null && !team(data, req).contains(Data.str(m, "agentId"))) throw new StubServer.Refused(500, "该商户已由其他伙伴报备");
        if (m == null && !create) throw new StubServer.Refused(500, "商户不存在");
        // the merchant the agent library onboarded is the app's merchant too: one record in both lists
        JsonObject onboarded = data.first("libMerchants", "merchantCode", merId);
        if (m == null) {
            m = onboarded != null ? onboarded : new JsonObject();
            if (onboarded == null) m.addProperty("id", nextId(data, "merchants", "M"));
            m.addProperty("merId", merId);
            m.addProperty("agentId", Data.str(req.agent, "id"));
            m.addProperty("machineType", Integer.parseInt(type));
            m.addProperty("loanSeparation", 1);
            if (onboarded == null) m.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            data.list("merchants").add(m);
        }
        // the library's record names the merchant; the name the library reports counts only for a merchant it doesn't hold
        String name = onboarded != null && Data.str(onboarded, "merchantName") != null ? Data.str(onboarded, "merchantName") : req.param("merchantName");
        if (name != null) m.addProperty("merName", name);
        String step = req.param("incomingStatus");
        m.addProperty("auditStatus", "1".equals(step) || "3".equals(step) ? 0 : 9);
        return null;
    }

    private static JsonObject range(Data data, String templateId) {
        JsonObject t = data.byId("templates", templateId);
        JsonObject range = data.first("rateRanges", "templateId", templateId);
        if (t == null || range == null) throw new StubServer.Refused(500, "未找到费率模板");
        JsonObject r = range.deepCopy();
        r.add("id", t.get("id"));
        r.add("templateName", t.get("name"));
        r.add("machineType", t.get("machineType"));
        r.add("proceedsTemplateName", t.get("name"));
        return r;
    }

    /** The proceeds template of the merchant's (first) machine. */
    private static String templateOf(Data data, JsonObject m) {
        JsonObject machine = Data.str(m, "snCode") == null ? data.first("machines", "merId", Data.str(m, "id"))
                : data.first("machines", "snCode", firstSn(Data.str(m, "snCode")));
        return machine == null ? null : Data.str(machine, "proceedsTemplateId");
    }

    private static String firstSn(String sn) {
        return sn.split(",")[0].trim();
    }

    private static JsonArray ids(StubServer.Req req) {
        JsonElement ids = req.json == null ? null : req.json.getAsJsonObject().get("merPrimaryIds");
        return ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray();
    }

    private static boolean isMine(StubServer.Req req, JsonObject m) {
        return Data.str(req.agent, "id").equals(Data.str(m, "agentId"));
    }

    private static Set<String> team(Data data, StubServer.Req req) {
        return StartPath.team(data, Data.str(req.agent, "id"));
    }

    /** Whether the agent is in the team of the partner named by recommend code or name. */
    private static boolean inTeamOf(Data data, String partner, String agentId) {
        for (JsonObject p : data.where("agents", a -> partner.equals(Data.str(a, "recommendCode")) || partner.equals(Data.str(a, "realName")))) {
            if (StartPath.team(data, Data.str(p, "id")).contains(agentId)) return true;
        }
        return false;
    }

    private static boolean contains(JsonObject o, String key, String part) {
        String value = Data.str(o, key);
        return value != null && value.contains(part);
    }

    /** Whether the time lies between start and end ("yyyy-MM-dd HH:mm:ss"); a side without a date is open. */
    private static boolean inRange(String time, String start, String end) {
        if (start != null && start.trim().length() >= 10 && (time == null || time.compareTo(start.trim()) < 0)) return false;
        return end == null || end.trim().length() < 10 || (time != null && time.compareTo(end.trim()) <= 0);
    }

    private static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(rows.size(), page * size); i++) items.add(rows.get(i));
        result.add("rows", items);
        return result;
    }

    /** The next id of this area's range (9000-9999) in the array: prefix + number. */
    private static String nextId(Data data, String array, String prefix) {
        int max = 9000;
        for (JsonObject o : data.where(array, o -> Data.str(o, "id") != null && Data.str(o, "id").matches(prefix + "9\\d{3}"))) {
            max = Math.max(max, Integer.parseInt(Data.str(o, "id").substring(prefix.length())));
        }
        return prefix + (max + 1);
    }
}
