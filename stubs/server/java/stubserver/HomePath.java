// Part of the back end's stand-in (see StubServer): the endpoints of the home tab (#7) and the Me tab (#20):
// the pending-business count and its "seen" mark, the update package download, image upload, profile change
// and feedback. Uploaded images are kept as records (images: id, agentId, name, size, imgUrl); the profile
// and the feedback accept only image URLs the same agent uploaded.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HomePath {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FILE_PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"file\"; filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n");
    private static final Pattern IMAGE_NAME = Pattern.compile("(?i).+\\.(jpe?g|png|gif|webp)");
    private static final int MAX_PICTURES = 5;
    private static final int MAX_DETAIL = 200;
    private static final int MAX_NICKNAME = 16;

    private HomePath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        // 业务办理: the agent's to-do businesses still open and come after the last time the agent opened the list
        s.route("app/business-num", req -> pendingBusinesses(data, Data.str(req.agent, "id")));
        s.route("app/business-submit", req -> {
            String agentId = Data.str(req.agent, "id");
            synchronized (data) {
                JsonObject seen = data.first("businessViews", "agentId", agentId);
                if (seen == null) {
                    seen = new JsonObject();
                    seen.addProperty("agentId", agentId);
                    data.list("businessViews").add(seen);
                }
                seen.addProperty("seenTime", LocalDateTime.now().format(TIME));
            }
            return pendingBusinesses(data, agentId);
        });

        // the update package of a version whose path names this file (the stand-in's package: a text naming the version)
        s.routeOpen("download", req -> {
            String name = req.args.length == 0 ? "" : req.args[0];
            for (JsonObject v : data.where("versions", v -> String.valueOf(Data.str(v, "path")).endsWith("/download/" + name))) {
                String apk = "zhongfuwallet " + Data.str(v, "versionName") + " (" + Data.str(v, "versionNo") + ")";
                return new StubServer.Raw("application/vnd.android.package-archive", apk.getBytes(StandardCharsets.UTF_8));
            }
            throw new StubServer.Refused(404, "文件不存在");
        });

        s.route("app/upload-image", req -> {
            Matcher part = FILE_PART.matcher(req.body);
            if (!part.find()) throw new StubServer.Refused(500, "请选择要上传的图片");
            String name = part.group(1);
            int end = req.body.indexOf("\r\n--", part.end());
            int size = (end < 0 ? req.body.length() : end) - part.end();
            if (size <= 0) throw new StubServer.Refused(500, "图片内容为空");
            if (!IMAGE_NAME.matcher(name).matches()) throw new StubServer.Refused(500, "只能上传图片");
            JsonObject image = new JsonObject();
            synchronized (data) {
                String id = "H7I" + (7001 + data.list("images").size());
                image.addProperty("id", id);
                image.addProperty("agentId", Data.str(req.agent, "id"));
                image.addProperty("name", name);
                image.addProperty("size", size);
                image.addProperty("imgUrl", s.baseUrl() + "images/" + id + name.substring(name.lastIndexOf('.')));
                image.addProperty("createTime", LocalDateTime.now().format(TIME));
                data.list("images").add(image);
            }
            JsonObject reply = new JsonObject();
            reply.add("imgUrl", image.get("imgUrl"));
            return reply;
        });

        s.route("app/modify-user-info", req -> {
            String headIcon = req.param("headIcon");
            String nickname = req.param("nickname");
            if (headIcon == null && nickname == null) throw new StubServer.Refused(500, "请填写要修改的信息");
            if (headIcon != null) ownImage(data, req.agent, headIcon);
            if (nickname != null && nickname.trim().length() > MAX_NICKNAME) {
                throw new StubServer.Refused(500, "昵称不能超过" + MAX_NICKNAME + "个字");
            }
            synchronized (data) {
                if (headIcon != null) req.agent.addProperty("headIcon", headIcon);
                if (nickname != null) req.agent.addProperty("nickname", nickname.trim());
            }
            return null;
        });

        s.route("app/submit-feedback", req -> {
            String detail = req.param("detail");
            if (detail == null || detail.trim().isEmpty()) throw new StubServer.Refused(500, "请描述您的问题");
            if (detail.length() > MAX_DETAIL) throw new StubServer.Refused(500, "问题描述不能超过" + MAX_DETAIL + "字");
            JsonObject body = req.json == null ? new JsonObject() : req.json.getAsJsonObject();
            JsonArray pictures = body.has("pictureUrls") && body.get("pictureUrls").isJsonArray()
                    ? body.getAsJsonArray("pictureUrls") : new JsonArray();
            if (pictures.size() > MAX_PICTURES) throw new StubServer.Refused(500, "最多上传" + MAX_PICTURES + "张图片");
            for (JsonElement url : pictures) ownImage(data, req.agent, url.getAsString());
            JsonObject feedback = new JsonObject();
            synchronized (data) {
                feedback.addProperty("id", "H7F" + (7001 + data.list("feedbacks").size()));
                feedback.addProperty("agentId", Data.str(req.agent, "id"));
                feedback.addProperty("detail", detail);
                feedback.add("pictureUrls", pictures);
                feedback.addProperty("appVersion", req.param("appVersion"));
                feedback.addProperty("environment", req.param("environment"));
                feedback.addProperty("mobileType", req.param("mobileType"));
                feedback.addProperty("createTime", LocalDateTime.now().format(TIME));
                data.list("feedbacks").add(feedback);
            }
            return null;
        });
    }

    /** How many of the agent's businesses are still open and came after the agent last opened the list. */
    private static int pendingBusinesses(Data data, String agentId) {
        String now = LocalDateTime.now().format(TIME);
        JsonObject seen = data.first("businessViews", "agentId", agentId);
        String since = seen == null ? "" : Data.str(seen, "seenTime");
        return data.where("businesses", b -> agentId.equals(Data.str(b, "agentId"))
                && Data.str(b, "expirationTime").compareTo(now) >= 0
                && Data.str(b, "createTime").compareTo(since) > 0).size();
    }

    /** Refuses an image URL the agent did not upload. */
    private static void ownImage(Data data, JsonObject agent, String url) {
        JsonObject image = data.first("images", "imgUrl", url);
        if (image == null || !Data.str(agent, "id").equals(Data.str(image, "agentId"))) {
            throw new StubServer.Refused(500, "图片不存在，请重新上传");
        }
    }
}
