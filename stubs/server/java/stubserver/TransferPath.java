// Part of the back end's stand-in (see StubServer): the endpoints of machine transfer, recall and template replacement, partners and income templates.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TransferPath {
    private static final Pattern SN = Pattern.compile("(.*?)(\\d+)");
    private static int nextId = 11500;

    private TransferPath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        // Allocation (划拨): the agent's own machines not yet activated, then the chosen ones as SN ranges, then the move.
        s.route("app/machine-transfer-list", req -> page(machineRows(data, req, Data.str(req.agent, "id")),
                req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
        s.route("app/machine-transfer-sn-codes", req -> ranges(movable(data, snList(req.json), Data.str(req.agent, "id"), "划拨")));
        s.route("app/copartner-machine-transfer", req -> {
            JsonObject partner = directPartner(data, req, req.require("copartnerId"));
            if (partner.get("status").getAsInt() == 0) throw new StubServer.Refused(500, "该服务商已停用，不能划拨");
            move(data, req, Data.str(req.agent, "id"), Data.str(partner, "id"), "划拨");
            return null;
        });
        // Recall (召回): a direct partner's machines not yet activated come back to the agent.
        s.route("app/recall-list", req -> page(machineRows(data, req, Data.str(directPartner(data, req, req.require("copartnerId")), "id")),
                req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
        s.route("app/recall-selection", req -> {
            List<String> sns = snList(req.json);
            List<String> owners = new ArrayList<>();
            for (String sn : sns) {
                JsonObject m = data.first("machines", "snCode", sn);
                if (m != null) owners.add(Data.str(m, "agentId"));
            }
            if (owners.isEmpty()) throw new StubServer.Refused(500, "请选择需要召回的机具");
            return ranges(movable(data, sns, Data.str(directPartner(data, req, owners.get(0)), "id"), "召回"));
        });
        s.route("app/machine-recall", req -> {
            JsonObject partner = directPartner(data, req, req.require("copartnerId"));
            move(data, req, Data.str(partner, "id"), Data.str(req.agent, "id"), "召回");
            return null;
        });
        // Partners to allocate to / recall from: the agent's direct partners, paged (.../pageNum/pageSize), or searched.
        StubServer.Endpoint direct = req -> {
            String name = req.param("realName");
            String level = req.param("platformLevel");
            List<JsonObject> rows = data.where("agents", a -> Data.str(req.agent, "id").equals(Data.str(a, "parentId"))
                    && (name == null || contains(a, "realName", name))
                    && (level == null || level.equals(Data.str(a, "platformLevel"))));
            return page(partnerRows(data, rows), arg(req, 0, 1), arg(req, 1, 20));
        };
        s.route("app/direct-partner-list", direct);
        s.route("app/direct-provider-page", direct);
        s.route("app/provider-search", req -> search(data, req, true));
        s.route("app/partner-search", req -> search(data, req, false));
        s.route("app/proceeds-templates", req -> templateChoices(data, req, req.require("type")));

        // Template replacement: templates on the agent's machines, their machines, the other templates, the change and its records.
        s.route("app/replace-template-list", req -> templateChoices(data, req, req.require("type")));
        s.route("app/template-transfer", req -> {
            String template = req.require("proceedsTemplateDetailId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : data.where("machines", m -> Data.str(req.agent, "id").equals(Data.str(m, "agentId"))
                    && template.equals(Data.str(m, "proceedsTemplateId"))
                    && inRange(Data.str(m, "snCode"), req.param("startSn"), req.param("endSn"))
                    && inDates(Data.str(m, "activityDate"), req.param("startTime"), req.param("endTime")))) {
                rows.add(machineRow(data, m));
            }
            return page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 20));
        });
        s.route("app/tools-replace-list", req -> {
            JsonObject choices = otherTemplates(data, req, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
            if (choices.get("total").getAsInt() == 0) throw new StubServer.Refused(500, "暂无可更换的活动模板");
            return choices;
        });
        s.route("app/tools-template-list", req -> otherTemplates(data, req, req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
        s.route("app/submit-template-replace", req -> {
            String oldId = req.require("oldTemplateId");
            JsonObject newTemplate = data.byId("templates", req.require("newTemplateId"));
            JsonObject oldTemplate = data.byId("templates", oldId);
            if (newTemplate == null || oldTemplate == null || oldId.equals(Data.str(newTemplate, "id"))
                    || !Data.str(newTemplate, "machineType").equals(Data.str(oldTemplate, "machineType"))
                    || !Data.str(req.agent, "id").equals(Data.str(newTemplate, "agentId"))) {
                throw new StubServer.Refused(500, "所选模板不可用");
            }
            List<String> sns = req.json.getAsJsonObject().has("snList") && req.json.getAsJsonObject().get("snList").isJsonArray()
                    ? snList(req.json.getAsJsonObject().get("snList")) : new ArrayList<>();
            if (sns.isEmpty()) throw new StubServer.Refused(500, "请选择需要更换的机具");
            List<JsonObject> machines = new ArrayList<>();
            for (String sn : sns) {
                JsonObject m = data.first("machines", "snCode", sn);
                if (m == null || !Data.str(req.agent, "id").equals(Data.str(m, "agentId")) || !oldId.equals(Data.str(m, "proceedsTemplateId"))) {
                    throw new StubServer.Refused(500, "机具" + sn + "不在原模板下");
                }
                machines.add(m);
            }
            String now = now();
            for (JsonObject m : machines) {
                m.addProperty("proceedsTemplateId", Data.str(newTemplate, "id"));
                JsonObject r = new JsonObject();
                r.addProperty("id", newId());
                r.addProperty("serialNo", "TC" + r.get("id").getAsInt());
                r.add("snCode", m.get("snCode"));
                r.add("machineType", m.get("machineType"));
                r.add("copartnerId", req.agent.get("id"));
                r.add("copartnerName", req.agent.get("realName"));
                r.add("copartnerCode", req.agent.get("recommendCode"));
                r.addProperty("oldTemplateId", oldId);
                r.add("oldTemplateName", oldTemplate.get("name"));
                r.add("newTemplateId", newTemplate.get("id"));
                r.add("newTemplateName", newTemplate.get("name"));
                r.addProperty("applyTime", now);
                r.addProperty("auditStatus", 1);
                r.addProperty("auditTime", now);
                r.addProperty("auditName", "系统");
                r.addProperty("remark", "");
                data.list("templateChanges").add(r);
            }
            return true;
        });
        s.route("app/temp-record-list", req -> {
            int status = req.intParam("auditStatus", -2);
            String sn = req.param("snCode");
            List<JsonObject> rows = data.where("templateChanges", r -> Data.str(req.agent, "id").equals(Data.str(r, "copartnerId"))
                    && (status == -2 || status == r.get("auditStatus").getAsInt())
                    && (sn == null || contains(r, "snCode", sn))
                    && inDates(Data.str(r, "applyTime"), req.param("applyStartTime"), req.param("applyEndTime")));
            rows.sort((a, b) -> Data.str(b, "applyTime").compareTo(Data.str(a, "applyTime")));
            return page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });
        TransferPathPartners.register(s);
        TransferPathTemplates.register(s);
    }

    /** The machines of the owner that the list request asks for: its machine type, not yet activated, in the SN range, template and activity dates given. */
    private static List<JsonObject> machineRows(Data data, StubServer.Req req, String owner) {
        String type = req.param("machineType");
        String template = req.param("proceedsTemplateId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : data.where("machines", m -> owner.equals(Data.str(m, "agentId"))
                && (type == null || type.equals(Data.str(m, "machineType")))
                && m.get("activationStatus").getAsInt() == 0
                && (template == null || template.equals(Data.str(m, "proceedsTemplateId")))
                && inRange(Data.str(m, "snCode"), req.param("startSnCode"), req.param("endSnCode"))
                && inDates(Data.str(m, "activityDate"), req.param("activityStartDate"), req.param("activityEndDate")))) {
            rows.add(machineRow(data, m));
        }
        return rows;
    }

    private static JsonObject machineRow(Data data, JsonObject m) {
        JsonObject row = new JsonObject();
        row.add("snCode", m.get("snCode"));
        row.add("activationTime", m.get("activityDate"));
        row.add("proceedsTemplateId", m.get("proceedsTemplateId"));
        JsonObject template = data.byId("templates", Data.str(m, "proceedsTemplateId"));
        row.add("proceedsTemplate", template == null ? null : template.get("name"));
        JsonObject owner = data.byId("agents", Data.str(m, "agentId"));
        row.add("owner", owner == null ? null : owner.get("realName"));
        return row;
    }

    /** The SNs, each a machine of the owner not yet activated: else refused. */
    private static List<String> movable(Data data, List<String> sns, String owner, String what) {
        if (sns.isEmpty()) throw new StubServer.Refused(500, "请选择需要" + what + "的机具");
        for (String sn : sns) {
            JsonObject m = data.first("machines", "snCode", sn);
            if (m == null || !owner.equals(Data.str(m, "agentId"))) throw new StubServer.Refused(500, "机具" + sn + "不属于该服务商");
            if (m.get("activationStatus").getAsInt() != 0) throw new StubServer.Refused(500, "机具" + sn + "已激活，不能" + what);
        }
        return sns;
    }

    /** Moves the machines of the request's ranges (and machine type) from one agent to another, with a record of the move. */
    private static void move(Data data, StubServer.Req req, String from, String to, String what) {
        JsonObject body = req.json.getAsJsonObject();
        String type = req.param("machineType");
        List<String> sns = new ArrayList<>();
        JsonArray ranges = body.has("ranges") && body.get("ranges").isJsonArray() ? body.getAsJsonArray("ranges") : new JsonArray();
        for (JsonElement e : ranges) {
            JsonObject range = e.getAsJsonObject();
            String start = Data.str(range, "startSnCode");
            String end = Data.str(range, "endSnCode");
            if (start == null || end == null) continue;
            for (JsonObject m : data.where("machines", m -> inRange(Data.str(m, "snCode"), start, end)
                    && (type == null || type.equals(Data.str(m, "machineType"))))) {
                sns.add(Data.str(m, "snCode"));
            }
        }
        movable(data, sns, from, what);
        JsonArray moved = new JsonArray();
        for (String sn : sns) {
            data.first("machines", "snCode", sn).addProperty("agentId", to);
            moved.add(sn);
        }
        // one record of the move as the machine area's transfer records read it (transferType 2 划拨, 3 召回)
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(newId()));
        r.addProperty("serialNo", ("划拨".equals(what) ? "HB" : "ZH") + r.get("id").getAsString());
        r.addProperty("transferType", "划拨".equals(what) ? 2 : 3);
        r.add("machineType", data.first("machines", "snCode", sns.get(0)).get("machineType"));
        r.addProperty("fromId", from);
        r.addProperty("toId", to);
        r.add("snCodes", moved);
        r.add("operatorName", req.agent.get("realName"));
        r.addProperty("transferTime", now());
        data.list("machineTransfers").add(r);
    }

    /** The agent's direct partner of that id, else refused. */
    private static JsonObject directPartner(Data data, StubServer.Req req, String id) {
        JsonObject partner = data.byId("agents", id);
        if (partner == null || !Data.str(req.agent, "id").equals(Data.str(partner, "parentId"))) {
            throw new StubServer.Refused(500, "请选择直属服务商");
        }
        return partner;
    }

    /** Partners by realName or recommendCode: the direct ones, or the whole team below the agent. */
    static JsonArray search(Data data, StubServer.Req req, boolean directOnly) {
        String name = req.param("realName");
        String code = req.param("recommendCode");
        if (name == null && code == null) throw new StubServer.Refused(500, "请输入正确服务商名称或编号");
        String me = Data.str(req.agent, "id");
        Set<String> team = StartPath.team(data, me);
        JsonArray found = new JsonArray();
        for (JsonObject a : data.where("agents", a -> !me.equals(Data.str(a, "id"))
                && (directOnly ? me.equals(Data.str(a, "parentId")) : team.contains(Data.str(a, "id")))
                && (name == null || contains(a, "realName", name))
                && (code == null || contains(a, "recommendCode", code)))) {
            found.add(StartPath.profile(a));
        }
        return found;
    }

    /** Partners as the partner lists read them: the profile with its superior, counts of merchants and of direct partners. */
    static List<JsonObject> partnerRows(Data data, List<JsonObject> agents) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : agents) {
            JsonObject row = StartPath.profile(a);
            JsonObject parent = Data.str(a, "parentId") == null ? null : data.byId("agents", Data.str(a, "parentId"));
            row.add("superiorName", parent == null ? null : parent.get("realName"));
            row.add("superiorRecommendCode", parent == null ? null : parent.get("recommendCode"));
            row.add("directName", parent == null ? null : parent.get("realName"));
            row.add("directCode", parent == null ? null : parent.get("recommendCode"));
            String id = Data.str(a, "id");
            row.addProperty("merCount", data.where("merchants", m -> id.equals(Data.str(m, "agentId"))).size());
            row.addProperty("recommendCount", data.where("agents", b -> id.equals(Data.str(b, "parentId"))).size());
            rows.add(row);
        }
        return rows;
    }

    /** Templates of a machine type the agent can pick: its own, and those on its machines, as {proceedsTemplateId, proceedsTemplateIdName, machineType}. */
    private static JsonArray templateChoices(Data data, StubServer.Req req, String type) {
        String me = Data.str(req.agent, "id");
        Set<String> ids = new TreeSet<>();
        for (JsonObject m : data.where("machines", m -> me.equals(Data.str(m, "agentId")) && type.equals(Data.str(m, "machineType")))) {
            ids.add(Data.str(m, "proceedsTemplateId"));
        }
        JsonArray choices = new JsonArray();
        for (JsonObject t : data.where("templates", t -> type.equals(Data.str(t, "machineType"))
                && (ids.contains(Data.str(t, "id")) || me.equals(Data.str(t, "agentId"))))) {
            JsonObject c = new JsonObject();
            c.add("proceedsTemplateId", t.get("id"));
            c.add("proceedsTemplateIdName", t.get("name"));
            c.add("machineType", t.get("machineType"));
            choices.add(c);
        }
        return choices;
    }

    /** The agent's own templates of the same machine type as templateId, but that one, paged as {id, templateName}. */
    private static JsonObject otherTemplates(Data data, StubServer.Req req, int pageNum, int pageSize) {
        JsonObject old = data.byId("templates", req.require("templateId"));
        if (old == null) throw new StubServer.Refused(500, "模板不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : data.where("templates", t -> Data.str(req.agent, "id").equals(Data.str(t, "agentId"))
                && Data.str(old, "machineType").equals(Data.str(t, "machineType")) && !Data.str(old, "id").equals(Data.str(t, "id")))) {
            JsonObject row = new JsonObject();
            row.add("id", t.get("id"));
            row.add("templateName", t.get("name"));
            rows.add(row);
        }
        return page(rows, pageNum, pageSize);
    }

    /** One page as {total, rows}. */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) rows.add(all.get(i));
        page.add("rows", rows);
        return page;
    }

    /** The SNs, sorted, as ranges of consecutive numbers: [{startSnCode, endSnCode}]. */
    private static JsonArray ranges(Collection<String> sns) {
        JsonArray ranges = new JsonArray();
        JsonObject range = null;
        String last = null;
        for (String sn : new TreeSet<>(sns)) {
            if (range == null || !next(last, sn)) {
                range = new JsonObject();
                range.addProperty("startSnCode", sn);
                ranges.add(range);
            }
            range.addProperty("endSnCode", sn);
            last = sn;
        }
        return ranges;
    }

    private static boolean next(String a, String b) {
        Matcher ma = SN.matcher(a);
        Matcher mb = SN.matcher(b);
        return ma.matches() && mb.matches() && ma.group(1).equals(mb.group(1)) && ma.group(2).length() == mb.group(2).length()
                && Long.parseLong(ma.group(2)) + 1 == Long.parseLong(mb.group(2));
    }

    static boolean inRange(String sn, String start, String end) {
        if (start != null && end == null) return sn.equals(start);
        if (start == null && end != null) return sn.equals(end);
        if (start == null) return true;
        return sn.length() == start.length() && sn.compareTo(start) >= 0 && sn.compareTo(end) <= 0;
    }

    /** A date (yyyy-MM-dd, a time may follow) within the given days; a bound not given holds. */
    static boolean inDates(String date, String start, String end) {
        if (start == null && end == null) return true;
        if (date == null) return false;
        String day = date.substring(0, Math.min(10, date.length()));
        return (start == null || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end == null || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    static boolean contains(JsonObject o, String key, String part) {
        String value = Data.str(o, key);
        return value != null && value.contains(part);
    }

    private static List<String> snList(JsonElement json) {
        List<String> sns = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) sns.add(e.getAsString());
        }
        return sns;
    }

    static int arg(StubServer.Req req, int i, int fallback) {
        return req.args.length > i ? Integer.parseInt(req.args[i]) : fallback;
    }

    static synchronized int newId() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
