// Part of the back end's stand-in (see StubServer, TransferPath): the partner (服务商) lists, details and pickers,
// the partners' income templates and my templates.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class TransferPathPartners {
    private TransferPathPartners() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        // The team (the agent and all below it), filtered by the PostAcessory fields, paged as .../pageNum/pageSize.
        s.route("app/accessory-list", req -> partnerPage(data, req, true));
        s.route("app/agent-subordinate-list", req -> partnerPage(data, req, false));
        s.route("app/partner-list", req -> partnerPage(data, req, false));
        s.route("app/accessory-login-info", req -> StartPath.profile(req.agent));
        s.route("app/accessory-details", req -> TransferPath.partnerRows(data, List.of(teamMember(data, req, req.require("id")))).get(0));
        s.route("app/accessory-info", req -> {
            // the mobile of the agent (no id) or of a direct partner, Base64 encoded as the app decodes it
            JsonObject partner = req.param("id") == null ? req.agent : teamMember(data, req, req.param("id"));
            if (partner != req.agent && !Data.str(req.agent, "id").equals(Data.str(partner, "parentId"))) {
                throw new StubServer.Refused(500, "只能查看直属服务商的联系方式");
            }
            return Base64.getEncoder().encodeToString(String.valueOf(Data.str(partner, "mobile")).getBytes(StandardCharsets.UTF_8));
        });
        s.route("app/agent-search", req -> TransferPath.search(data, req, false));
        s.route("app/directly-under-lower", req -> {
            String name = req.param("realName");
            String level = req.param("platformLevel");
            List<JsonObject> rows = data.where("agents", a -> Data.str(req.agent, "id").equals(Data.str(a, "parentId"))
                    && (name == null || TransferPath.contains(a, "realName", name) || TransferPath.contains(a, "recommendCode", name))
                    && (level == null || level.equals(Data.str(a, "platformLevel"))));
            return TransferPath.page(TransferPath.partnerRows(data, rows), TransferPath.arg(req, 0, 1), TransferPath.arg(req, 1, 20));
        });
        s.route("app/search-subordin", req -> {
            // by name and/or recommend code (sent as "id"), in the team below the agent
            String name = req.param("realName");
            String code = req.param("id");
            String me = Data.str(req.agent, "id");
            Set<String> team = StartPath.team(data, me);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : data.where("agents", a -> !me.equals(Data.str(a, "id")) && team.contains(Data.str(a, "id"))
                    && (name == null || TransferPath.contains(a, "realName", name))
                    && (code == null || TransferPath.contains(a, "recommendCode", code)))) {
                rows.add(StartPath.profile(a));
            }
            return TransferPath.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });

        // A partner's income templates: those of its superior, each with whether it is set up for the partner.
        s.route("app/accessory-template-list", req -> {
            JsonObject partner = teamMember(data, req, req.require("copartnerId"));
            String parent = Data.str(partner, "parentId");
            int isUse = req.intParam("isUse", 0);
            int type = req.intParam("machineType", 0);
            String name = req.param("templateName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : data.where("templates", t -> parent != null && parent.equals(Data.str(t, "agentId"))
                    && (type == 0 || type == t.get("machineType").getAsInt())
                    && (name == null || TransferPath.contains(t, "name", name)))) {
                JsonObject row = new JsonObject();
                row.add("proceedsTemplateDetailId", t.get("id"));
                row.add("templateName", t.get("name"));
                row.add("machineType", t.get("machineType"));
                row.addProperty("isUse", configured(data, Data.str(partner, "id"), Data.str(t, "id")) ? 1 : 2);
                row.addProperty("isDirectCopartner", Data.str(req.agent, "id").equals(parent) ? 1 : 0);
                row.addProperty("isFlag", 1);
                if (isUse == 0 || isUse == row.get("isUse").getAsInt()) rows.add(row);
            }
            return TransferPath.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 20));
        });
        // My templates: a top agent's own, else its superior's; isFlag 2: not set up for me.
        s.route("app/my-template-list", req -> {
            String me = Data.str(req.agent, "id");
            String parent = Data.str(req.agent, "parentId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : data.where("templates", t -> (parent == null ? me : parent).equals(Data.str(t, "agentId")))) {
                JsonObject row = new JsonObject();
                row.add("proceedsTemplateDetailId", t.get("id"));
                row.add("templateName", t.get("name"));
                row.addProperty("isFlag", configured(data, me, Data.str(t, "id")) ? 1 : 2);
                rows.add(row);
            }
            return TransferPath.page(rows, req.intParam("page", 1), req.intParam("rows", 20));
        });
    }

    /** Whether the template is set up and in use for the partner. */
    static boolean configured(Data data, String copartnerId, String templateId) {
        JsonObject setting = TransferPathTemplates.setting(data, copartnerId, templateId);
        return setting != null && setting.get("isUse").getAsInt() == 1;
    }

    /** A partner of the agent's team (the agent itself included), else refused. */
    static JsonObject teamMember(Data data, StubServer.Req req, String id) {
        JsonObject partner = data.byId("agents", id);
        if (partner == null || !StartPath.team(data, Data.str(req.agent, "id")).contains(id)) {
            throw new StubServer.Refused(500, "无权查看该服务商");
        }
        return partner;
    }

    /** The team filtered by the PostAcessory fields; realName is a keyword of name or recommend code. */
    private static JsonObject partnerPage(Data data, StubServer.Req req, boolean withSelf) {
        String me = Data.str(req.agent, "id");
        Set<String> team = StartPath.team(data, me);
        String keyword = req.param("realName");
        Predicate<JsonObject> filter = a -> team.contains(Data.str(a, "id")) && (withSelf || !me.equals(Data.str(a, "id")))
                && (keyword == null || TransferPath.contains(a, "realName", keyword) || TransferPath.contains(a, "recommendCode", keyword))
                && same(req, a, "recommendCode") && same(req, a, "certifyStatus") && same(req, a, "platformLevel")
                && same(req, a, "status") && same(req, a, "copartnerTag")
                && (req.param("account") == null || TransferPath.contains(a, "account", req.param("account")))
                && TransferPath.inDates(Data.str(a, "createTime"), req.param("startTime"), req.param("endTime"));
        return TransferPath.page(TransferPath.partnerRows(data, data.where("agents", filter)), TransferPath.arg(req, 0, 1), TransferPath.arg(req, 1, 20));
    }

    private static boolean same(StubServer.Req req, JsonObject a, String key) {
        return req.param(key) == null || req.param(key).equals(Data.str(a, key));
    }
}
