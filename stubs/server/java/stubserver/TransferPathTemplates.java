// Part of the back end's stand-in (see StubServer, TransferPath): the income templates an agent sets up for its
// direct partners. A setting (templateSettings) holds one agent's values of one template: trade profit
// (proceeds), allowance grades, activation and reach-standard cashback, the traffic-fee rebate and the rate
// value-add. A partner's values are bounded by its superior's ("login" values): costs not below them,
// rewards not above them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TransferPathTemplates {
    /** The reply code of a value beyond its superior's (倒挂), which the template tabs mark red. */
    private static final int UPSIDE_DOWN = 9099;

    private TransferPathTemplates() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.route("app/accessory-template-details", req -> {
            JsonObject partner = directPartner(data, req, req.require("copartnerId"));
            String template = req.require("proceedsTemplateDetailId");
            return details(own(data, req, template), setting(data, Data.str(partner, "id"), template));
        });
        s.route("app/proceeds-template-query", req -> {
            JsonObject own = setting(data, req.require("copartnerId"), req.require("proceedsTemplateDetailId"));
            return own != null && own.has("rates") && own.getAsJsonArray("rates").size() > 0;
        });
        // A save of the whole template for the partner: every value checked, then stored and the template in use.
        StubServer.Endpoint save = req -> {
            JsonObject body = req.json.getAsJsonObject();
            JsonObject partner = directPartner(data, req, req.require("copartnerId"));
            String template = req.require("proceedsTemplateDetailId");
            JsonObject own = own(data, req, template);
            JsonObject saved = new JsonObject();
            saved.add("copartnerId", partner.get("id"));
            saved.addProperty("templateId", template);
            saved.addProperty("isUse", 1);
            saved.add("proceeds", checked(own, "proceeds", "proceedsProjectId", list(body, "proceedsSettingLogAddDTOS"), "proceedsCost", false, "交易分润"));
            saved.add("allowances", checked(own, "allowances", "allowanceTemplateId", list(body, "allowanceSettingLogAddDTOS"), "allowanceRate", true, "津贴"));
            saved.add("activations", checked(own, "activations", "proceedsProjectId", list(body, "activationSettingLogAddDTOS"), "rewardAmount", true, "激活返现"));
            saved.add("reaches", checked(own, "reaches", "stageId", list(body, "reachStandardSettingLogAddDTOS"), "backAmount", true, "达标返现"));
            JsonArray rates = new JsonArray();
            for (JsonElement e : list(body, "rateSettingLogAddDTOS")) {
                JsonObject rate = e.getAsJsonObject();
                JsonObject values = rate.has("rateProfitDTO") && rate.get("rateProfitDTO").isJsonObject() ? rate.getAsJsonObject("rateProfitDTO") : new JsonObject();
                JsonObject item = new JsonObject();
                item.add("productId", rate.get("productId"));
                item.add("rateCost", values.get("rateCost"));
                item.add("rateRatio", values.get("rateRatio"));
                JsonArray one = new JsonArray();
                one.add(item);
                checked(own, "rates", "productId", one, "rateCost", false, "费率增值");
                rates.add(item);
            }
            saved.add("rates", rates);
            if (body.has("backAmount") && !body.get("backAmount").isJsonNull()) {
                checkFlow(own, body.get("backAmount").getAsDouble(), 500);
                saved.add("backAmount", body.get("backAmount"));
            }
            data.list("templateSettings").remove(setting(data, Data.str(partner, "id"), template));
            data.list("templateSettings").add(saved);
            return null;
        };
        s.route("app/accessory-template-status-on", save);
        s.route("app/accessory-template-status-off", save);

        // The values a tab offers, from the agent's own: costs from its own up, rates from its own down.
        s.route("app/profit-sharing-options", req -> {
            JsonObject item = item(own(data, req, req.require("proceedsTemplateDetailId")), "proceeds", "proceedsProjectId", req.require("proceedsProjectId"));
            JsonArray options = new JsonArray();
            for (int k = 0; k < 5; k++) {
                JsonObject o = new JsonObject();
                o.add("proceedsProjectId", item.get("proceedsProjectId"));
                o.add("projectType", item.get("projectType"));
                o.addProperty("proceedsGradeId", Data.str(item, "proceedsProjectId") + "-" + k);
                o.addProperty("level", String.valueOf((char) ('A' + k)));
                o.addProperty("proceedsCost", round(item.get("proceedsCost").getAsDouble() + k * item.get("step").getAsDouble()));
                options.add(o);
            }
            return options;
        });
        s.route("app/grants", req -> {
            JsonObject item = item(own(data, req, req.require("proceedsTemplateDetailId")), "allowances", "allowanceTemplateId", req.require("allowanceTemplateId"));
            JsonArray grades = new JsonArray();
            String[] names = {"一档", "二档", "三档", "四档", "五档"};
            for (int k = 0; k < names.length && item.get("allowanceRate").getAsDouble() - k * item.get("step").getAsDouble() >= 0; k++) {
                JsonObject g = new JsonObject();
                g.addProperty("allowanceGradeId", Data.str(item, "allowanceTemplateId") + "-" + k);
                g.addProperty("allowanceLevel", names[k]);
                g.addProperty("allowanceRate", round(item.get("allowanceRate").getAsDouble() - k * item.get("step").getAsDouble()));
                grades.add(g);
            }
            return grades;
        });
        s.route("app/rate-increase-list", req -> {
            JsonObject item = item(own(data, req, req.require("proceedsTemplateDetailId")), "rates", "productId", req.require("productId"));
            JsonArray options = new JsonArray();
            for (int k = 0; k < 5; k++) {
                JsonObject o = new JsonObject();
                o.addProperty("level", String.valueOf((char) ('A' + k)));
                o.addProperty("rateCost", round(item.get("rateCost").getAsDouble() + k * item.get("step").getAsDouble()));
                o.addProperty("sort", k);
                options.add(o);
            }
            return options;
        });

        // A tab's check of one value as the user sets it: beyond the agent's own it is refused with 9099.
        s.route("app/profit-sharing-save", req -> check(data, req, "proceeds", "proceedsProjectId", "proceedsCost", false, "交易分润"));
        s.route("app/allowance-submit", req -> check(data, req, "allowances", null, "allowanceRate", true, "津贴"));
        s.route("app/activate-cash-back", req -> check(data, req, "activations", "proceedsProjectId", "rewardAmount", true, "激活返现"));
        s.route("app/reach-standard-save", req -> check(data, req, "reaches", "stageId", "backAmount", true, "达标返现"));
        s.route("app/rate-increase-save", req -> check(data, req, "rates", "productId", "rateCost", false, "费率增值"));
        s.route("app/data-rebate", req -> {
            directPartner(data, req, req.require("copartnerId"));
            checkFlow(own(data, req, req.require("proceedsTemplateDetailId")), Double.parseDouble(req.require("backAmount")), UPSIDE_DOWN);
            return null;
        });

        // One of my templates with my values, as the template detail tabs show them.
        s.route("app/template-details", req -> {
            String template = req.require("proceedsTemplateDetailId");
            JsonObject mine = setting(data, Data.str(req.agent, "id"), template);
            if (mine == null || mine.get("isUse").getAsInt() != 1) throw new StubServer.Refused(500, "该模板尚未配置");
            JsonObject d = new JsonObject();
            JsonArray profits = new JsonArray();
            for (JsonObject p : parts(data, req, mine, "proceeds", "proceedsProjectId")) {
                JsonObject row = null;
                for (JsonElement e : profits) {
                    if (Data.str(e.getAsJsonObject(), "productName").equals(Data.str(p, "productName"))) row = e.getAsJsonObject();
                }
                if (row == null) {
                    row = new JsonObject();
                    row.add("productName", p.get("productName"));
                    row.add("settlementType", p.get("settlementType"));
                    profits.add(row);
                }
                String vo = Data.str(p, "vo");
                row.add("cost".equals(vo) ? "profitCost" : "capped".equals(vo) ? "cappedProfitCost" : "scaleProfitCost", p.get("proceedsCost"));
            }
            d.add("profitTemplateAppVOS", profits);
            d.add("allowanceTemplateAppVOS", rows(parts(data, req, mine, "allowances", "allowanceTemplateId"), "allowanceType=allowanceLevel", "allowanceRate"));
            d.add("activationTemplateAppVOS", rows(parts(data, req, mine, "activations", "proceedsProjectId"), "projectName", "projectType", "rewardAmount"));
            d.add("reachTemplateAppVOS", rows(parts(data, req, mine, "reaches", "stageId"), "stageName", "backAmount"));
            d.add("rateSettingLogVOS", rows(parts(data, req, mine, "rates", "productId"), "productName", "rateCost", "rateRatio"));
            d.add("backAmount", mine.get("backAmount"));
            return d;
        });
    }

    /** An agent's setting of a template, or null. */
    static JsonObject setting(Data data, String agentId, String templateId) {
        for (JsonObject c : data.where("templateSettings", c -> agentId.equals(Data.str(c, "copartnerId")) && templateId.equals(Data.str(c, "templateId")))) {
            return c;
        }
        return null;
    }

    /** The logged-in agent's own setting of the template (the bounds of its partners'), else refused. */
    private static JsonObject own(Data data, StubServer.Req req, String templateId) {
        JsonObject own = setting(data, Data.str(req.agent, "id"), templateId);
        if (own == null) throw new StubServer.Refused(500, "您尚未配置该模板的成本");
        return own;
    }

    private static JsonObject directPartner(Data data, StubServer.Req req, String id) {
        JsonObject partner = data.byId("agents", id);
        if (partner == null || !Data.str(req.agent, "id").equals(Data.str(partner, "parentId"))) {
            throw new StubServer.Refused(500, "只能配置直属服务商的模板");
        }
        return partner;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject item(JsonObject setting, String part, String key, String id) {
        for (JsonElement e : list(setting, part)) {
            if (id.equals(Data.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw new StubServer.Refused(500, "模板项目不存在");
    }

    /** The items of an agent's part, each with the definition (names, kinds) of its superior's item of that key. */
    private static List<JsonObject> parts(Data data, StubServer.Req req, JsonObject mine, String part, String key) {
        String parent = Data.str(req.agent, "parentId");
        JsonObject definition = parent == null ? mine : setting(data, parent, Data.str(mine, "templateId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list(mine, part)) {
            JsonObject merged = e.getAsJsonObject().deepCopy();
            for (JsonElement d : list(definition, part)) {
                if (Data.str(d.getAsJsonObject(), key).equals(Data.str(merged, key))) {
                    for (String field : d.getAsJsonObject().keySet()) {
                        if (!merged.has(field)) merged.add(field, d.getAsJsonObject().get(field));
                    }
                }
            }
            items.add(merged);
        }
        return items;
    }

    /** The items as rows of the given fields ("name" or "name=field of the item"). */
    private static JsonArray rows(List<JsonObject> items, String... fields) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            JsonObject row = new JsonObject();
            for (String field : fields) {
                String[] names = field.split("=");
                row.add(names[0], value(item, names[names.length - 1]));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The items of a save, each checked against the agent's own item of the same key. */
    private static JsonArray checked(JsonObject own, String part, String key, JsonArray items, String value, boolean atMost, String what) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has(value) || item.get(value).isJsonNull()) throw new StubServer.Refused(500, what + "存在未配置参数！");
            bound(item(own, part, key, Data.str(item, key)), value, item.get(value).getAsDouble(), atMost, what, 500);
        }
        return items;
    }

    private static Object check(Data data, StubServer.Req req, String part, String key, String value, boolean atMost, String what) {
        directPartner(data, req, req.require("copartnerId"));
        JsonObject own = own(data, req, req.require("proceedsTemplateDetailId"));
        JsonObject mine = key == null ? list(own, part).get(0).getAsJsonObject() : item(own, part, key, req.require(key));
        bound(mine, value, Double.parseDouble(req.require(value)), atMost, what, UPSIDE_DOWN);
        return null;
    }

    private static void bound(JsonObject own, String value, double set, boolean atMost, String what, int code) {
        double limit = own.get(value).getAsDouble();
        if (atMost ? set > limit : set < limit) {
            throw new StubServer.Refused(code, what + (atMost ? "不能高于您的" : "不能低于您的") + format(limit));
        }
    }

    private static void checkFlow(JsonObject own, double set, int code) {
        double limit = Math.min(own.get("backAmount").getAsDouble(), own.get("flowUpperLimit").getAsDouble());
        if (set < own.get("flowLowerLimit").getAsDouble() || set > limit) {
            throw new StubServer.Refused(code, "流量费返现范围为" + format(own.get("flowLowerLimit").getAsDouble()) + "-" + format(limit));
        }
    }

    /** The partner's values of the template beside the agent's own, in the shape of the template tabs. */
    private static JsonObject details(JsonObject own, JsonObject partner) {
        JsonObject d = new JsonObject();
        JsonArray proceeds = new JsonArray();
        for (JsonElement e : list(own, "proceeds")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject row = null;
            for (JsonElement r : proceeds) {
                if (Data.str(r.getAsJsonObject(), "productName").equals(Data.str(mine, "productName"))) row = r.getAsJsonObject();
            }
            if (row == null) {
                row = new JsonObject();
                row.add("productName", mine.get("productName"));
                row.add("maxSettlementCost", mine.get("maxSettlementCost"));
                row.addProperty("upsideDown", false);
                proceeds.add(row);
            }
            JsonObject theirs = match(partner, "proceeds", "proceedsProjectId", mine);
            JsonObject vo = new JsonObject();
            for (String field : new String[]{"proceedsProjectId", "projectType", "settlementType", "proceedsCostLower"}) vo.add(field, mine.get(field));
            vo.add("level", (theirs == null ? mine : theirs).get("level"));
            vo.add("proceedsGradeId", (theirs == null ? mine : theirs).get("proceedsGradeId"));
            vo.add("loginProceedsCost", mine.get("proceedsCost"));
            vo.add("proceedsCost", value(theirs, "proceedsCost"));
            vo.addProperty("upsideDown", theirs != null && theirs.get("proceedsCost").getAsDouble() < mine.get("proceedsCost").getAsDouble());
            String kind = Data.str(mine, "vo");
            row.add("cost".equals(kind) ? "costProfitVO" : "capped".equals(kind) ? "cappedProfitVO" : "withdrawal".equals(kind) ? "scaleWithdrawalFeeVO" : "scaleProfitVO", vo);
        }
        d.add("proceedsSettingLogDTOS", proceeds);
        JsonArray allowances = new JsonArray();
        for (JsonElement e : list(own, "allowances")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject theirs = match(partner, "allowances", "allowanceTemplateId", mine);
            JsonObject row = new JsonObject();
            for (String field : new String[]{"allowanceTemplateId", "allowanceEffectiveCost", "allowanceRateUpper"}) row.add(field, mine.get(field));
            row.add("allowanceGradeId", (theirs == null ? mine : theirs).get("allowanceGradeId"));
            row.add("allowanceLevel", theirs == null ? JsonNull.INSTANCE : theirs.get("allowanceLevel"));
            row.add("loginAllowanceRate", mine.get("allowanceRate"));
            row.add("allowanceRate", value(theirs, "allowanceRate"));
            row.add("copartnerId", partner == null ? JsonNull.INSTANCE : partner.get("copartnerId"));
            row.addProperty("upsideDown", false);
            allowances.add(row);
        }
        d.add("allowanceSettingLogQueryDTOs", allowances);
        JsonArray activations = new JsonArray();
        for (JsonElement e : list(own, "activations")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"proceedsProjectId", "projectType", "rewardAmountUpper", "transLowerLimit", "transUpperLimit"}) row.add(field, mine.get(field));
            row.add("loginRewardAmount", mine.get("rewardAmount"));
            row.add("rewardAmount", value(match(partner, "activations", "proceedsProjectId", mine), "rewardAmount"));
            row.addProperty("upsideDown", false);
            activations.add(row);
        }
        d.add("activationSettingLogVOS", activations);
        JsonArray reaches = new JsonArray();
        for (JsonElement e : list(own, "reaches")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"ruleId", "stageId", "stageMark", "stageName", "backAmountUpper", "returnAmountLowerLimit", "returnAmountUpperLimit"}) row.add(field, mine.get(field));
            row.add("loginBackAmount", mine.get("backAmount"));
            row.add("backAmount", value(match(partner, "reaches", "stageId", mine), "backAmount"));
            row.addProperty("upsideDown", false);
            reaches.add(row);
        }
        d.add("reachStandardTemplateLogDTOS", reaches);
        JsonArray rates = new JsonArray();
        for (JsonElement e : list(own, "rates")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject theirs = match(partner, "rates", "productId", mine);
            JsonObject vo = new JsonObject();
            vo.add("rateCostProjectId", mine.get("rateCostProjectId"));
            vo.add("rateRatioProjectId", mine.get("rateRatioProjectId"));
            vo.add("loginRateCost", mine.get("rateCost"));
            vo.add("loginRateRatio", mine.get("rateRatio"));
            vo.add("rateCost", value(theirs, "rateCost"));
            vo.add("rateRatio", value(theirs, "rateRatio"));
            vo.addProperty("upsideDown", false);
            JsonObject row = new JsonObject();
            row.add("productId", mine.get("productId"));
            row.add("productName", mine.get("productName"));
            row.add("rateProfitVO", vo);
            rates.add(row);
        }
        d.add("rateSettingLogQueryVOS", rates);
        JsonObject flow = new JsonObject();
        flow.add("loginBackAmount", own.get("backAmount"));
        flow.add("backAmount", value(partner, "backAmount"));
        flow.add("flowLowerLimit", own.get("flowLowerLimit"));
        flow.add("flowUpperLimit", own.get("flowUpperLimit"));
        d.add("flowSettingLogQueryVO", flow);
        return d;
    }

    private static JsonObject match(JsonObject setting, String part, String key, JsonObject mine) {
        for (JsonElement e : list(setting, part)) {
            if (Data.str(mine, key).equals(Data.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonElement value(JsonObject o, String key) {
        return o == null || !o.has(key) ? JsonNull.INSTANCE : o.get(key);
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    private static String format(double v) {
        return String.format("%.2f", v);
    }
}
