// Part of the back end's stand-in (see StubServer): the endpoints of the app's start path: login, the
// logged-in agent's profile (login info, user info, copartner id, permission switches), the home summary, the banners
// (and their placeholder pictures), the wallets and the version.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.HashSet;

final class StartPath {
    private StartPath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.routeOpen("app/login", req -> {
            JsonObject agent = data.first("agents", "account", req.require("account"));
            if (agent == null || !req.require("password").equals(Data.str(agent, "password"))) {
                throw new StubServer.Refused(500, "账号或密码错误");
            }
            if (agent.has("status") && agent.get("status").getAsInt() == 0) {
                throw new StubServer.Refused(500, "账号已停用");
            }
            agent.addProperty("lastLoginTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            req.setCookie(StubServer.SESSION_COOKIE, s.newSession(Data.str(agent, "id")));
            return profile(agent);
        });
        s.route("app/login-info", req -> profile(req.agent));
        s.route("app/user-info", req -> profile(req.agent));
        s.route("app/copartner-id", req -> {
            JsonObject copartner = profile(req.agent);
            JsonArray infos = new JsonArray();
            for (JsonObject sub : data.where("agents", a -> Data.str(req.agent, "id").equals(Data.str(a, "parentId")))) {
                JsonObject info = new JsonObject();
                info.add("id", sub.get("id"));
                info.add("realName", sub.get("realName"));
                info.add("recommendCode", sub.get("recommendCode"));
                infos.add(info);
            }
            copartner.add("infos", infos);
            return copartner;
        });
        s.route("app/summary", req -> {
            Set<String> team = team(data, Data.str(req.agent, "id"));
            String month = LocalDate.now().toString().substring(0, 7);
            JsonObject summary = new JsonObject();
            summary.addProperty("toMonthMerNum", data.where("merchants",
                    m -> team.contains(Data.str(m, "agentId")) && startsWith(Data.str(m, "createTime"), month)).size());
            summary.addProperty("toMonthSnCodeNum", data.where("machines",
                    m -> team.contains(Data.str(m, "agentId")) && startsWith(Data.str(m, "activityDate"), month)).size());
            double amount = 0;
            for (JsonObject t : data.where("transactions",
                    t -> team.contains(Data.str(t, "agentId")) && startsWith(Data.str(t, "transTime"), month))) {
                amount += t.get("amount").getAsDouble();
            }
            summary.addProperty("toMonthTransAmount", Math.round(amount * 100) / 100.0);
            return summary;
        });
        s.route("app/copartner-authority", req -> {
            String copartnerId = req.param("copartnerId") == null ? Data.str(req.agent, "id") : req.param("copartnerId");
            if (!team(data, Data.str(req.agent, "id")).contains(copartnerId)) throw new StubServer.Refused(500, "无权查看该伙伴");
            JsonArray switches = new JsonArray();
            for (JsonObject a : data.where("authorities", a -> copartnerId.equals(Data.str(a, "agentId")))) {
                JsonObject item = new JsonObject();
                item.add("authorityId", a.get("authorityId"));
                item.addProperty("switchStatus", Data.str(a, "switchStatus"));
                switches.add(item);
            }
            return switches;
        });
        s.route("app/wallet-details", req -> {
            JsonArray wallets = new JsonArray();
            for (JsonObject w : data.where("wallets", w -> Data.str(req.agent, "id").equals(Data.str(w, "agentId")))) {
                JsonObject wallet = new JsonObject();
                wallet.add("machineType", w.get("machineType"));
                wallet.add("ableExtractCash", w.get("balance"));
                wallet.add("freezeAmount", w.get("frozen"));
                wallets.add(wallet);
            }
            return wallets;
        });
        s.route("app/notice", req -> {
            // the notices in force on the day the app appends to the path (yyyy-MM-dd), as {title, msg}
            String day = req.args.length > 0 ? req.args[0] : LocalDate.now().toString();
            JsonArray notices = new JsonArray();
            for (JsonObject n : data.where("notices", n -> Data.str(n, "startDate").compareTo(day) <= 0
                    && day.compareTo(Data.str(n, "endDate")) <= 0)) {
                JsonObject notice = new JsonObject();
                notice.add("title", n.get("title"));
                notice.add("msg", n.get("content"));
                notices.add(notice);
            }
            return notices;
        });
        s.route("app/carousel", req -> {
            // the banners, each picture's path on this stand-in made a full URL
            JsonArray banners = new JsonArray();
            for (JsonObject c : data.where("carousel", c -> true)) {
                JsonObject banner = c.deepCopy();
                String img = Data.str(c, "imgUrl");
                if (img != null && !img.isEmpty() && !img.startsWith("http")) banner.addProperty("imgUrl", s.baseUrl() + img);
                banners.add(banner);
            }
            return banners;
        });
        s.routeOpen("carousel", req -> {
            // a banner's picture: its file beside the seed (a plain one-colour placeholder; the stand-in holds no artwork)
            String name = req.args.length == 0 ? "" : req.args[0];
            if (data.first("carousel", "imgUrl", "carousel/" + name) == null) throw new StubServer.Refused(404, "图片不存在");
            return new StubServer.Raw("image/png", Files.readAllBytes(data.folder.resolve("carousel").resolve(name)));
        });
        s.routeOpen("app/version", req -> {
            String os = req.param("os") == null || "0".equals(req.param("os")) ? "android" : req.param("os");
            JsonObject latest = null;
            for (JsonObject v : data.where("versions", v -> os.equalsIgnoreCase(Data.str(v, "os")))) {
                if (latest == null || v.get("versionNo").getAsInt() > latest.get("versionNo").getAsInt()) latest = v;
            }
            return latest;
        });
    }

    /** The agent as the app's user models read it: every field but the password. */
    static JsonObject profile(JsonObject agent) {
        JsonObject copy = agent.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** The agent's id and the ids of all partners below it. */
    static Set<String> team(Data data, String agentId) {
        Set<String> team = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(agentId);
        while (!todo.isEmpty()) {
            String id = todo.remove(todo.size() - 1);
            if (!team.add(id)) continue;
            for (JsonObject sub : data.where("agents", a -> id.equals(Data.str(a, "parentId")))) todo.add(Data.str(sub, "id"));
        }
        return team;
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.startsWith(prefix);
    }
}
