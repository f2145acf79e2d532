// Part of the back end's stand-in (see StubServer): the endpoints of machines: lists, filters, detail, applications, unbinding, deduction/transfer records; scanning.
// Machines are the team's (the agent and all partners below it); seed stockStatus/activationStatus 0/1 are
// answered as the app's codes 1 (待出库/未激活) and 2 (已出库/已激活). Own-machine applications
// (ownMachineApplies: status 0 待审批, 1 已通过, 2 未通过), unbind applications (unbindApplies: 2 待审批,
// 1 已通过, -1 未通过), machine transfers (machineTransfers: transferType 1 入库, 2 划拨, 3 召回, 4 商户迁移)
// and machine models (machineModels) are arrays of their own; the QR plates scanned are the agent library's (AgentLibPath).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class MachinePath {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Days a machine's activity lasts from its inventory date, unless the record names its own end. */
    private static final int ACTIVITY_DAYS = 365;

    private MachinePath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        StubServer.Endpoint count = req -> {
            List<JsonObject> found = machines(data, req);
            JsonObject counts = new JsonObject();
            counts.addProperty("total", found.size());
            counts.addProperty("out", found.stream().filter(m -> num(m, "stockStatus") == 1).count());
            counts.addProperty("activated", found.stream().filter(m -> num(m, "activationStatus") == 1).count());
            return counts;
        };
        StubServer.Endpoint list = req -> page(req, machines(data, req), m -> {
            JsonObject row = new JsonObject();
            row.add("snCode", m.get("snCode"));
            row.add("activationTime", m.get("activityDate"));
            row.add("proceedsTemplateId", m.get("proceedsTemplateId"));
            row.addProperty("proceedsTemplate", templateName(data, Data.str(m, "proceedsTemplateId")));
            row.addProperty("owner", agentName(data, Data.str(m, "agentId")));
            return row;
        });
        s.route("app/machine-count", count);
        s.route("app/tool-count", count);
        s.route("app/machine-list", list);
        s.route("app/tool-list", list);

        s.route("app/machine-details", req -> {
            JsonObject m = teamMachine(data, req, req.args.length > 0 ? req.args[0] : null);
            String me = Data.str(req.agent, "id");
            String holder = Data.str(m, "agentId");
            JsonObject d = new JsonObject();
            d.add("snCode", m.get("snCode"));
            d.add("type", m.get("machineType"));
            d.addProperty("machineType", Data.str(m, "machineType"));
            d.addProperty("proceedsTemplate", templateName(data, Data.str(m, "proceedsTemplateId")));
            String direct = directSubordinate(data, me, holder);
            d.addProperty("subordinate", direct == null ? null : agentName(data, direct));
            d.addProperty("owner", holder);
            d.addProperty("ownerName", agentName(data, holder));
            d.addProperty("inventoryStatus", num(m, "stockStatus") == 1 ? 2 : 1);
            d.addProperty("activateStatus", num(m, "activationStatus") == 1 ? 2 : 1);
            d.add("activationTime", m.get("activityDate"));
            d.addProperty("activityEndTime", activityEnd(m).equals(LocalDate.MAX) ? null : activityEnd(m).toString());
            d.addProperty("dueStatus", activityEnd(m).isBefore(LocalDate.now()) ? 1 : 2);
            d.addProperty("boundStatus", Data.str(m, "merId") == null ? 0 : 1);
            d.add("createTime", m.get("inventoryDate"));
            return d;
        });
        s.route("app/machine-trans-amount", req -> {
            String sn = Data.str(teamMachine(data, req, req.param("snCode")), "snCode");
            String month = LocalDate.now().toString().substring(0, 7);
            double total = 0;
            double monthly = 0;
            for (JsonObject t : data.where("transactions", t -> sn.equals(Data.str(t, "snCode")))) {
                total += t.get("amount").getAsDouble();
                if (String.valueOf(Data.str(t, "transTime")).startsWith(month)) monthly += t.get("amount").getAsDouble();
            }
            JsonObject amounts = new JsonObject();
            amounts.addProperty("oneMonthTransAmount", Math.round(monthly * 100) / 100.0);
            amounts.addProperty("totalTransAmount", Math.round(total * 100) / 100.0);
            return amounts;
        });
        s.route("app/machine-flow-records", req -> {
            String sn = Data.str(teamMachine(data, req, req.param("snCode")), "snCode");
            JsonArray flow = new JsonArray();
            for (JsonObject t : newestFirst(data.where("machineTransfers", t -> holds(t, sn)))) {
                JsonObject row = new JsonObject();
                row.add("serialNo", t.get("serialNo"));
                row.add("transferType", t.get("transferType"));
                row.addProperty("from", agentName(data, Data.str(t, "fromId")));
                row.addProperty("fromLevel", level(data, Data.str(t, "fromId")));
                row.addProperty("to", agentName(data, Data.str(t, "toId")));
                row.addProperty("toLevel", level(data, Data.str(t, "toId")));
                row.add("transferTime", t.get("transferTime"));
                flow.add(row);
            }
            return flow;
        });
        s.route("app/transfer-record-list", req -> {
            // the page number and size follow the path: transfer-record-list/{page}/{size}
            String me = Data.str(req.agent, "id");
            int type = req.intParam("machineType", 0);
            List<JsonObject> found = newestFirst(data.where("machineTransfers", t -> (me.equals(Data.str(t, "fromId"))
                    || me.equals(Data.str(t, "toId"))) && (type == 0 || num(t, "machineType") == type)));
            int pageNum = req.args.length > 0 ? Integer.parseInt(req.args[0]) : 1;
            int pageSize = req.args.length > 1 ? Integer.parseInt(req.args[1]) : 20;
            return page(pageNum, pageSize, found, t -> {
                JsonObject row = t.deepCopy();
                JsonArray sns = t.getAsJsonArray("snCodes");
                row.remove("snCodes");
                row.add("startSnCode", sns.get(0));
                row.add("endSnCode", sns.get(sns.size() - 1));
                row.addProperty("machineNum", sns.size());
                row.addProperty("from", agentName(data, Data.str(t, "fromId")));
                row.addProperty("to", agentName(data, Data.str(t, "toId")));
                return row;
            });
        });

        s.route("app/machine-model-list", req -> {
            int type = req.intParam("machineType", 0);
            JsonArray models = new JsonArray();
            for (JsonObject m : data.where("machineModels", m -> type == 0 || num(m, "machineType") == type)) {
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("snModel", m.get("snModel"));
                models.add(row);
            }
            return models;
        });
        s.route("app/owner-proceeds-templates", req -> {
            int type = Integer.parseInt(req.require("machineType"));
            JsonArray templates = new JsonArray();
            for (JsonObject t : ownTemplates(data, req, type)) {
                JsonObject row = new JsonObject();
                row.add("id", t.get("id"));
                row.add("templateName", t.get("name"));
                templates.add(row);
            }
            return templates;
        });
        s.route("app/own-machine-apply", req -> {
            int type = Integer.parseInt(req.require("machineType"));
            JsonObject model = data.byId("machineModels", req.require("modelId"));
            if (model == null || num(model, "machineType") != type) throw new StubServer.Refused(500, "机具型号与产品类型不符");
            String templateId = req.require("proceedsTemplateId");
            JsonObject template = null;
            for (JsonObject t : ownTemplates(data, req, type)) {
                if (templateId.equals(Data.str(t, "id"))) template = t;
            }
            if (template == null) throw new StubServer.Refused(500, "收益模板不存在或与产品类型不符");
            String sn = req.require("snCode").trim().toUpperCase();
            if (!sn.matches("[A-Z0-9]{6,20}")) throw new StubServer.Refused(500, "机具SN号格式有误");
            if (data.first("machines", "snCode", sn) != null) throw new StubServer.Refused(500, "该机具已在系统中，不能申请自备机");
            if (!data.where("ownMachineApplies", a -> sn.equals(Data.str(a, "snCode")) && num(a, "status") != 2).isEmpty()) {
                throw new StubServer.Refused(500, "该机具已提交申请，请勿重复提交");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", nextId(data, "ownMachineApplies"));
            apply.add("agentId", req.agent.get("id"));
            apply.addProperty("machineType", type);
            apply.add("modelId", model.get("id"));
            apply.add("snModel", model.get("snModel"));
            apply.add("proceedsTemplateId", template.get("id"));
            apply.add("proceedsTemplateName", template.get("name"));
            apply.addProperty("snCode", sn);
            apply.addProperty("status", 0);
            apply.addProperty("remark", "");
            apply.addProperty("applyTime", LocalDateTime.now().format(TIME));
            data.list("ownMachineApplies").add(apply);
            return null;
        });
        s.route("app/apply-record-list", req -> {
            String me = Data.str(req.agent, "id");
            String type = req.param("machineType");
            String model = req.param("modelId");
            String status = req.param("status");
            String sn = req.param("snCode");
            String from = req.param("applyStartDate");
            String to = req.param("applyEndDate");
            List<JsonObject> found = newestFirst(data.where("ownMachineApplies", a -> me.equals(Data.str(a, "agentId"))
                    && (type == null || type.equals(Data.str(a, "machineType")))
                    && (model == null || model.equals(Data.str(a, "modelId")))
                    && (status == null || status.equals(Data.str(a, "status")))
                    && (sn == null || Data.str(a, "snCode").contains(sn.trim().toUpperCase()))
                    && inRange(Data.str(a, "applyTime"), from, to)));
            return page(req, found, a -> {
                JsonObject row = a.deepCopy();
                row.remove("agentId");
                return row;
            });
        });

        s.route("app/unbind-machine-list", req -> {
            String me = Data.str(req.agent, "id");
            int type = req.intParam("machineType", 0);
            String sn = req.param("snCode");
            List<JsonObject> found = data.where("machines", m -> me.equals(Data.str(m, "agentId"))
                    && Data.str(m, "merId") != null && (type == 0 || num(m, "machineType") == type)
                    && (sn == null || Data.str(m, "snCode").contains(sn.trim().toUpperCase())));
            found.sort(Comparator.comparing(m -> Data.str(m, "snCode")));
            return page(req, found, m -> {
                JsonObject row = new JsonObject();
                row.add("snCode", m.get("snCode"));
                row.add("type", m.get("machineType"));
                row.addProperty("proceedsTemplate", templateName(data, Data.str(m, "proceedsTemplateId")));
                row.add("activationTime", m.get("activityDate"));
                return row;
            });
        });
        s.route("app/unbind-apply", req -> {
            String me = Data.str(req.agent, "id");
            JsonObject m = data.first("machines", "snCode", req.require("snCode"));
            if (m == null || !me.equals(Data.str(m, "agentId"))) throw new StubServer.Refused(500, "机具不存在");
            if (Data.str(m, "merId") == null) throw new StubServer.Refused(500, "该机具未绑定商户，无需解绑");
            String sn = Data.str(m, "snCode");
            if (!data.where("unbindApplies", a -> sn.equals(Data.str(a, "snCode")) && num(a, "status") == 2).isEmpty()) {
                throw new StubServer.Refused(500, "该机具已提交解绑申请，请等待审核");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", nextId(data, "unbindApplies"));
            apply.addProperty("agentId", me);
            apply.addProperty("snCode", sn);
            apply.add("machineType", m.get("machineType"));
            apply.add("merId", m.get("merId"));
            apply.addProperty("status", 2);
            apply.addProperty("remark", "");
            apply.addProperty("createTime", LocalDateTime.now().format(TIME));
            data.list("unbindApplies").add(apply);
            return null;
        });
        s.route("app/unbind-record-list", req -> {
            String me = Data.str(req.agent, "id");
            int type = req.intParam("machineType", 0);
            int status = req.intParam("status", 0);
            String sn = req.param("snCode");
            List<JsonObject> found = newestFirst(data.where("unbindApplies", a -> me.equals(Data.str(a, "agentId"))
                    && (type == 0 || num(a, "machineType") == type) && (status == 0 || num(a, "status") == status)
                    && (sn == null || Data.str(a, "snCode").contains(sn.trim().toUpperCase()))));
            return page(req, found, a -> {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"snCode", "machineType", "status", "remark", "createTime"}) {
                    row.add(key, a.get(key));
                }
                JsonObject merchant = data.byId("merchants", Data.str(a, "merId"));
                row.add("merId", merchant == null ? null : merchant.get("merId"));
                row.add("merName", merchant == null ? null : merchant.get("merName"));
                return row;
            });
        });
    }

    /** The team's machines that pass the filters of the machine lists and counts. */
    private static List<JsonObject> machines(Data data, StubServer.Req req) {
        Set<String> team = StartPath.team(data, Data.str(req.agent, "id"));
        String subordinate = req.param("subordinate");
        if (subordinate != null && !team.contains(subordinate)) throw new StubServer.Refused(500, "无权查看该伙伴");
        Set<String> under = subordinate == null ? team : StartPath.team(data, subordinate);
        int type = req.intParam("machineType", 0);
        String start = req.param("startSnCode");
        String end = req.param("endSnCode");
        String owner = req.param("owner");
        String template = req.param("proceedsTemplateId");
        int stock = req.intParam("stockStatus", 0);
        int activation = req.intParam("activationStatus", 0);
        int due = req.intParam("dueStatus", 0);
        List<JsonObject> found = data.where("machines", m -> {
            String sn = Data.str(m, "snCode");
            boolean expired = activityEnd(m).isBefore(LocalDate.now());
            return under.contains(Data.str(m, "agentId"))
                    && (type == 0 || num(m, "machineType") == type)
                    && (start == null || (end == null ? sn.equals(start) : sn.compareTo(start) >= 0))
                    && (end == null || (start == null ? sn.equals(end) : sn.compareTo(end) <= 0))
                    && (owner == null || owner.equals(Data.str(m, "agentId")))
                    && (template == null || template.equals(Data.str(m, "proceedsTemplateId")))
                    && (stock == 0 || num(m, "stockStatus") == stock - 1)
                    && (activation == 0 || num(m, "activationStatus") == activation - 1)
                    && (due == 0 || expired == (due == 1))
                    && inRange(Data.str(m, "inventoryDate"), req.param("inventoryStartDate"), req.param("inventoryEndDate"))
                    && inRange(Data.str(m, "activityDate"), req.param("activityStartDate"), req.param("activityEndDate"));
        });
        found.sort(Comparator.comparing(m -> Data.str(m, "snCode")));
        return found;
    }

    /** A machine of the team by its SN, or refused. */
    private static JsonObject teamMachine(Data data, StubServer.Req req, String sn) {
        JsonObject m = sn == null ? null : data.first("machines", "snCode", sn);
        if (m == null || !StartPath.team(data, Data.str(req.agent, "id")).contains(Data.str(m, "agentId"))) {
            throw new StubServer.Refused(500, "机具不存在");
        }
        return m;
    }

    private static List<JsonObject> ownTemplates(Data data, StubServer.Req req, int type) {
        String me = Data.str(req.agent, "id");
        return data.where("templates", t -> me.equals(Data.str(t, "agentId")) && num(t, "machineType") == type);
    }

    /** The partner directly below me on the way to the holder; null when I hold it. */
    private static String directSubordinate(Data data, String me, String holder) {
        String child = holder;
        while (child != null && !child.equals(me)) {
            JsonObject agent = data.byId("agents", child);
            String parent = agent == null ? null : Data.str(agent, "parentId");
            if (me.equals(parent)) return child;
            child = parent;
        }
        return null;
    }

    /** The last day of the machine's activity; a machine with neither date has no end. */
    private static LocalDate activityEnd(JsonObject m) {
        String end = Data.str(m, "activityEndDate");
        String inventory = Data.str(m, "inventoryDate");
        return end != null ? LocalDate.parse(end.substring(0, 10))
                : inventory != null ? LocalDate.parse(inventory.substring(0, 10)).plusDays(ACTIVITY_DAYS) : LocalDate.MAX;
    }

    /** Whether the day of value lies within the days of from and to (either may be absent); a missing value is out when a bound is given. */
    private static boolean inRange(String value, String from, String to) {
        if (from == null && to == null) return true;
        if (value == null) return false;
        String day = day(value);
        return (from == null || day.compareTo(day(from)) >= 0) && (to == null || day.compareTo(day(to)) <= 0);
    }

    /** The yyyy-MM-dd of a date or time. */
    private static String day(String value) {
        return value.length() > 10 ? value.substring(0, 10) : value;
    }

    private static boolean holds(JsonObject transfer, String sn) {
        for (JsonElement e : transfer.getAsJsonArray("snCodes")) {
            if (sn.equals(e.getAsString())) return true;
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> {
            String time = Data.str(r, "transferTime");
            if (time == null) time = Data.str(r, "applyTime");
            if (time == null) time = Data.str(r, "createTime");
            return String.valueOf(time);
        }).reversed());
        return records;
    }

    private static JsonObject page(StubServer.Req req, List<JsonObject> found, java.util.function.Function<JsonObject, JsonObject> row) {
        return page(req.intParam("pageNum", 1), req.intParam("pageSize", 20), found, row);
    }

    /** {total, rows} of one page (pageNum from 1). */
    private static JsonObject page(int pageNum, int pageSize, List<JsonObject> found, java.util.function.Function<JsonObject, JsonObject> row) {
        if (pageNum < 1 || pageSize < 1) throw new StubServer.Refused(500, "分页参数有误");
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            rows.add(row.apply(found.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.add("rows", rows);
        return page;
    }

    /** The next id of my range (10000-10999) in the array. */
    private static String nextId(Data data, String name) {
        int max = 10000;
        for (JsonElement e : data.list(name)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(max + 1);
    }

    private static int num(JsonObject o, String key) {
        String value = Data.str(o, key);
        return value == null ? -99 : Integer.parseInt(value);
    }

    private static String templateName(Data data, String id) {
        JsonObject t = id == null ? null : data.byId("templates", id);
        return t == null ? null : Data.str(t, "name");
    }

    private static String agentName(Data data, String id) {
        JsonObject a = id == null ? null : data.byId("agents", id);
        return a == null ? null : Data.str(a, "realName");
    }

    private static int level(Data data, String id) {
        JsonObject a = id == null ? null : data.byId("agents", id);
        return a == null || Data.str(a, "platformLevel") == null ? 0 : a.get("platformLevel").getAsInt();
    }
}
