// Part of the back end's stand-in (see StubServer): the endpoints of permissions, business analysis, result summary, business early warning.
// Permissions keep their data in the arrays permissions (the function permissions), authorities (each agent's switch),
// ratePermissions, blacklists (partners an agent keeps out of one of its permissions), whitelists (merchants kept out
// of the value added), rateRules (the value added to rates and fees, within a range), ruleJuniors (partners bound to
// a rule) and rateLogs; the analyses and warnings are in AnalysisPathCharts and AnalysisPathWarning.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sets up the permission routes itself and leaves business analysis and early warnings to
 * AnalysisPathCharts and AnalysisPathWarning. Each permission route works on the Data arrays rows
 * that belong to the requesting agent, found through id(req); a permission with no authorities row
 * for that agent reads as switched on (1). The batch submit routes for blacklists, whitelists and
 * rule juniors check every id first and only then add rows, so a refused batch adds nothing. page,
 * nextId, partners and partnerIds are package-visible helpers. partnerIds is StartPath.team
 * without the agent itself, and nextId returns one more than the largest numeric id in an array,
 * or first + 1 when no numeric id is larger than first.
 */
final class AnalysisPath {
    private AnalysisPath() {
    }

    static void register(StubServer s) {
        Data data = s.data;
        registerPermissions(s, data);
        AnalysisPathCharts.register(s, data);
        AnalysisPathWarning.register(s, data);
    }

    private static void registerPermissions(StubServer s, Data data) {
        // function permissions with the agent's switch (authorities), then the rate permissions
        s.route("app/my-permission", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : data.where("permissions", p -> true)) {
                JsonObject a = authority(data, id(req), Data.str(p, "id"));
                JsonObject row = new JsonObject();
                row.add("id", p.get("id"));
                row.addProperty("switchStatus", a == null ? 1 : a.get("switchStatus").getAsInt());
                row.add("permissionName", p.get("permissionName"));
                row.add("permissionDescribe", p.get("permissionDescribe"));
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("app/rate-permission", req -> {
            JsonArray rows = new JsonArray();
            for (JsonObject p : data.where("ratePermissions", p -> id(req).equals(Data.str(p, "agentId")))) {
                JsonObject row = new JsonObject();
                row.add("permissionName", p.get("permissionName"));
                row.add("permissionDescribe", p.get("permissionDescribe"));
                rows.add(row);
            }
            return rows;
        });
        s.route("app/permission-switch", req -> {
            String authorityId = req.require("authorityId");
            String status = req.require("switchStatus");
            if (data.byId("permissions", authorityId) == null) throw new StubServer.Refused(500, "权限不存在");
            if (!status.equals("0") && !status.equals("1")) throw new StubServer.Refused(500, "开关状态有误");
            // a partner on its parent's blacklist of the permission may not switch it
            String parent = Data.str(req.agent, "parentId");
            if (parent != null && blacklist(data, parent, authorityId).stream().anyMatch(b -> id(req).equals(Data.str(b, "copartnerId")))) {
                throw new StubServer.Refused(500, "您已被上级列入该权限黑名单");
            }
            JsonObject a = authority(data, id(req), authorityId);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("agentId", id(req));
                a.addProperty("authorityId", authorityId);
                data.list("authorities").add(a);
            }
            a.addProperty("switchStatus", status);
            return null;
        });

        // the blacklist of one function permission: partners of the agent's team kept out of it
        s.route("app/black-list", req -> {
            String authId = req.require("authId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : blacklist(data, id(req), authId)) {
                JsonObject partner = data.byId("agents", Data.str(b, "copartnerId"));
                JsonObject row = new JsonObject();
                row.add("id", b.get("id"));
                row.add("copartnerId", b.get("copartnerId"));
                row.add("copartnerName", partner.get("realName"));
                row.add("copartnerCode", partner.get("recommendCode"));
                row.add("account", partner.get("account"));
                row.add("certifyStatus", partner.get("certifyStatus"));
                row.add("headIcon", partner.get("headIcon"));
                row.addProperty("authorityId", authId);
                row.add("createTime", b.get("createTime"));
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("app/add-black-list", req -> {
            String authId = req.require("authId");
            Set<String> listed = new HashSet<>();
            for (JsonObject b : blacklist(data, id(req), authId)) listed.add(Data.str(b, "copartnerId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject partner : partners(data, id(req))) {
                if (listed.contains(Data.str(partner, "id"))) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "recommendCode", "realName", "account", "headIcon", "certifyStatus"}) row.add(key, partner.get(key));
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("app/add-black-submit", req -> {
            String authId = req.require("authId");
            List<String> ids = ids(req, "copartnerIds", "请选择您要添加到黑名单的服务商！");
            Set<String> team = partnerIds(data, id(req));
            for (String copartnerId : ids) {
                if (!team.contains(copartnerId)) throw new StubServer.Refused(500, "服务商不在您的团队中");
            }
            for (String copartnerId : ids) {
                if (blacklist(data, id(req), authId).stream().anyMatch(b -> copartnerId.equals(Data.str(b, "copartnerId")))) continue;
                JsonObject b = new JsonObject();
                b.addProperty("id", nextId(data, "blacklists", 15000));
                b.addProperty("agentId", id(req));
                b.addProperty("authorityId", authId);
                b.addProperty("copartnerId", copartnerId);
                b.addProperty("createTime", now());
                data.list("blacklists").add(b);
            }
            return null;
        });
        s.route("app/remove-black", req -> {
            String authId = req.require("authId");
            List<String> ids = ids(req, "copartnerIds", "请选择要移出的服务商");
            for (JsonObject b : blacklist(data, id(req), authId)) {
                if (ids.contains(Data.str(b, "copartnerId"))) data.list("blacklists").remove(b);
            }
            return null;
        });

        // the merchant rate value-add whitelist: merchants of the agent's team, by merchant number
        s.route("app/white-list", req -> {
            if (req.method.equals("DELETE")) {
                String merId = req.require("merId");
                JsonObject w = whiteEntry(data, id(req), merId);
                if (w == null) throw new StubServer.Refused(500, "该商户不在白名单中");
                data.list("whitelists").remove(w);
                return null;
            }
            String merInfo = req.param("merInfo");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : data.where("whitelists", w -> id(req).equals(Data.str(w, "agentId")))) {
                JsonObject m = data.first("merchants", "merId", Data.str(w, "merId"));
                if (m == null || !matches(m, merInfo)) continue;
                JsonObject row = new JsonObject();
                row.add("merId", m.get("merId"));
                row.add("merName", m.get("merName"));
                row.add("mobile", m.get("mobile"));
                row.add("createTime", w.get("createTime"));
                row.add("registerTime", m.get("createTime"));
                row.add("ruleId", w.get("ruleId"));
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("app/add-white-list", req -> {
            String merInfo = req.param("merInfo");
            String start = req.param("startTime");
            String end = req.param("endTime");
            String sn = req.param("snCode");
            Set<String> team = StartPath.team(data, id(req));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : data.where("merchants", m -> team.contains(Data.str(m, "agentId")))) {
                String created = String.valueOf(Data.str(m, "createTime"));
                if (!matches(m, merInfo) || whiteEntry(data, id(req), Data.str(m, "merId")) != null) continue;
                if (start != null && created.compareTo(start) < 0) continue;
                if (end != null && created.compareTo(end) > 0) continue;
                if (sn != null && !String.valueOf(Data.str(m, "snCode")).contains(sn)) continue;
                JsonObject row = new JsonObject();
                row.add("businessName", m.get("merName"));
                row.add("businessPhone", m.get("mobile"));
                row.add("createTime", m.get("createTime"));
                row.add("dmCode", m.get("merId"));
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("app/add-white-submit", req -> {
            List<String> merIds = ids(req, "merIds", "请选择您要添加的商户！");
            if (merIds.size() > 50) throw new StubServer.Refused(500, "批量添加最大支持50个商户！");
            Set<String> team = StartPath.team(data, id(req));
            for (String merId : merIds) {
                JsonObject m = data.first("merchants", "merId", merId);
                if (m == null || !team.contains(Data.str(m, "agentId"))) throw new StubServer.Refused(500, "商户不存在: " + merId);
            }
            for (String merId : merIds) {
                if (whiteEntry(data, id(req), merId) != null) continue;
                JsonObject w = new JsonObject();
                w.addProperty("agentId", id(req));
                w.addProperty("merId", merId);
                w.addProperty("createTime", now());
                data.list("whitelists").add(w);
            }
            return null;
        });

        // rate rules: the value added to a rate or fee, within the rule's range, and the juniors bound to them
        s.route("app/rate-rules-list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : rules(data, id(req))) {
                JsonObject row = r.deepCopy();
                row.remove("agentId");
                JsonArray templates = new JsonArray();
                for (JsonElement t : r.getAsJsonArray("proceedsTemplateIds")) {
                    JsonObject template = data.byId("templates", t.getAsString());
                    JsonObject item = new JsonObject();
                    item.add("proceedsTemplateId", t);
                    item.add("proceedsTemplateName", template == null ? null : template.get("name"));
                    templates.add(item);
                }
                row.remove("proceedsTemplateIds");
                row.add("proceedsTemplates", templates);
                rows.add(row);
            }
            return page(rows, req);
        });
        s.route("app/rate-rules-update", req -> {
            JsonObject rule = rule(data, id(req), req.require("ruleId"));
            Double rate = req.param("rate") == null ? null : Double.parseDouble(req.param("rate"));
            Double fee = req.param("fee") == null ? null : Double.parseDouble(req.param("fee"));
            if (rate == null && fee == null) throw new StubServer.Refused(500, "请输入增值费率或手续费");
            if (rate != null && (rate < rule.get("lowCopartnerRate").getAsDouble() || rate > rule.get("maxCopartnerRate").getAsDouble())) {
                throw new StubServer.Refused(500, "费率超出可设置范围");
            }
            if (fee != null && (fee < rule.get("lowCopartnerFee").getAsDouble() || fee > rule.get("maxCopartnerFee").getAsDouble())) {
                throw new StubServer.Refused(500, "手续费超出可设置范围");
            }
            JsonObject log = new JsonObject();
            log.addProperty("id", nextId(data, "rateLogs", 15200));
            log.addProperty("agentId", id(req));
            log.add("ruleId", rule.get("ruleId"));
            log.add("ruleName", rule.get("ruleName"));
            log.add("addedType", rule.get("addedType"));
            log.add("beforeRate", rule.get("rate"));
            log.add("beforeFee", rule.get("fee"));
            if (rate != null) rule.addProperty("rate", rate);
            if (fee != null) rule.addProperty("fee", fee);
            log.add("afterRate", rule.get("rate"));
            log.add("afterFee", rule.get("fee"));
            log.add("copartnerName", req.agent.get("realName"));
            log.addProperty("createTime", now());
            data.list("rateLogs").add(log);
            return null;
        });
        s.route("app/rate-update-logs", req -> {
            String name = req.param("copartnerName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : data.where("rateLogs", l -> id(req).equals(Data.str(l, "agentId"))
                    && (name == null || String.valueOf(Data.str(l, "copartnerName")).contains(name)))) {
                JsonObject row = l.deepCopy();
                row.remove("agentId");
                row.remove("id");
                rows.add(0, row);
            }
            return page(rows, req);
        });
        s.route("app/junior-partner", req -> {
            JsonObject rule = rule(data, id(req), req.require("ruleId"));
            if (req.method.equals("DELETE")) {
                JsonObject bound = data.where("ruleJuniors", j -> Data.str(rule, "ruleId").equals(Data.str(j, "ruleId"))
                        && req.require("copartnerId").equals(Data.str(j, "copartnerId"))).stream().findFirst().orElse(null);
                if (bound == null) throw new StubServer.Refused(500, "该伙伴未绑定此规则");
                data.list("ruleJuniors").remove(bound);
                return null;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : data.where("ruleJuniors", j -> Data.str(rule, "ruleId").equals(Data.str(j, "ruleId")))) {
                rows.add(junior(data.byId("agents", Data.str(j, "copartnerId")), j));
            }
            return page(rows, req);
        });
        s.route("app/add-junior-partner-list", req -> {
            JsonObject rule = rule(data, id(req), req.require("ruleId"));
            JsonArray rows = new JsonArray();
            for (JsonObject partner : partners(data, id(req))) {
                if (!Data.str(partner, "parentId").equals(id(req)) || bound(data, partner) != null) continue;
                JsonObject row = junior(partner, null);
                row.add("ruleId", rule.get("ruleId"));
                rows.add(row);
            }
            return rows;
        });
        s.route("app/add-junior-partner-submit", req -> {
            JsonObject rule = rule(data, id(req), req.require("ruleId"));
            List<String> ids = ids(req, "copartnerIds", "请选择要添加的伙伴");
            for (String copartnerId : ids) {
                JsonObject partner = data.byId("agents", copartnerId);
                if (partner == null || !id(req).equals(Data.str(partner, "parentId"))) throw new StubServer.Refused(500, "只能添加直属伙伴");
                if (bound(data, partner) != null) throw new StubServer.Refused(500, Data.str(partner, "realName") + " 已绑定其他规则");
            }
            for (String copartnerId : ids) {
                JsonObject j = new JsonObject();
                j.add("ruleId", rule.get("ruleId"));
                j.addProperty("copartnerId", copartnerId);
                j.add("createBy", req.agent.get("realName"));
                j.addProperty("createTime", now());
                data.list("ruleJuniors").add(j);
            }
            return null;
        });
    }

    static String id(StubServer.Req req) {
        return Data.str(req.agent, "id");
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** One page of the rows as {total, rows}, by the request's pageNum (from 1) and pageSize. */
    static JsonObject page(List<JsonObject> rows, StubServer.Req req) {
        int size = req.intParam("pageSize", 10);
        int from = Math.min(rows.size(), (req.intParam("pageNum", 1) - 1) * size);
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        JsonArray list = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(list::add);
        page.add("rows", list);
        return page;
    }

    /** The strings of a JSON array field of the body; refused with the message when absent or empty. */
    private static List<String> ids(StubServer.Req req, String key, String message) {
        List<String> ids = new ArrayList<>();
        JsonElement array = req.json == null || !req.json.isJsonObject() ? null : req.json.getAsJsonObject().get(key);
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        if (ids.isEmpty()) throw new StubServer.Refused(500, message);
        return ids;
    }

    static long nextId(Data data, String name, long first) {
        long max = first;
        for (JsonObject o : data.where(name, o -> o.has("id"))) {
            try {
                max = Math.max(max, Long.parseLong(Data.str(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids of other forms are no part of the range
            }
        }
        return max + 1;
    }

    private static JsonObject authority(Data data, String agentId, String authorityId) {
        return data.where("authorities", a -> agentId.equals(Data.str(a, "agentId"))
                && authorityId.equals(Data.str(a, "authorityId"))).stream().findFirst().orElse(null);
    }

    private static List<JsonObject> blacklist(Data data, String agentId, String authId) {
        return data.where("blacklists", b -> agentId.equals(Data.str(b, "agentId")) && authId.equals(Data.str(b, "authorityId")));
    }

    /** The partners below the agent (all levels). */
    static List<JsonObject> partners(Data data, String agentId) {
        Set<String> ids = partnerIds(data, agentId);
        return data.where("agents", a -> ids.contains(Data.str(a, "id")));
    }

    static Set<String> partnerIds(Data data, String agentId) {
        Set<String> ids = StartPath.team(data, agentId);
        ids.remove(agentId);
        return ids;
    }

    private static boolean matches(JsonObject merchant, String merInfo) {
        return merInfo == null || String.valueOf(Data.str(merchant, "merName")).contains(merInfo)
                || String.valueOf(Data.str(merchant, "merId")).contains(merInfo)
                || String.valueOf(Data.str(merchant, "mobile")).contains(merInfo);
    }

    private static JsonObject whiteEntry(Data data, String agentId, String merId) {
        return data.where("whitelists", w -> agentId.equals(Data.str(w, "agentId")) && merId.equals(Data.str(w, "merId")))
                .stream().findFirst().orElse(null);
    }

    private static List<JsonObject> rules(Data data, String agentId) {
        return data.where("rateRules", r -> agentId.equals(Data.str(r, "agentId")));
    }

    private static JsonObject rule(Data data, String agentId, String ruleId) {
        for (JsonObject r : rules(data, agentId)) {
            if (ruleId.equals(Data.str(r, "ruleId"))) return r;
        }
        throw new StubServer.Refused(500, "规则不存在");
    }

    private static JsonObject bound(Data data, JsonObject partner) {
        return data.first("ruleJuniors", "copartnerId", Data.str(partner, "id"));
    }

    private static JsonObject junior(JsonObject partner, JsonObject binding) {
        JsonObject row = new JsonObject();
        row.add("copartnerId", partner.get("id"));
        row.add("copartnerName", partner.get("realName"));
        row.add("realName", partner.get("realName"));
        row.add("mobile", partner.get("mobile"));
        row.add("recommendCode", partner.get("recommendCode"));
        row.add("certifyStatus", partner.get("certifyStatus"));
        row.add("headIcon", partner.get("headIcon"));
        if (binding != null) {
            row.add("ruleId", binding.get("ruleId"));
            row.add("createBy", binding.get("createBy"));
            row.add("createTime", binding.get("createTime"));
        }
        return row;
    }
}
