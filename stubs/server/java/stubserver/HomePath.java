// Part of the back end's stand-in (see StubServer): the endpoints of the home tab and the Me tab:
// the pending-business count and its "seen" mark, the update package download, image upload, profile change
// and feedback. Uploaded images are kept as records (images: id, agentId, name, size, imgUrl, content in Base64)
// and served back at their imgUrl; the profile and the feedback accept only image URLs the same agent uploaded.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HomePath {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FILE_PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"file\"; filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n");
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

        // app/upload-image is WalletPathCard's route: it hands the pictures that carry no "type" (avatar, feedback) to uploadImage
        s.routeOpen("images", served(data, "images"));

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

    /** A picture uploaded as the multipart part "file": checked to be an image, kept with its bytes; answers its imgUrl. */
    static JsonObject uploadImage(StubServer s, StubServer.Req req) {
        // multipart/form-data: the part "file" holds the picture; latin-1 keeps one char per byte
        String body = new String(req.bytes, StandardCharsets.ISO_8859_1);
        Matcher part = FILE_PART.matcher(body);
        if (!part.find()) throw new StubServer.Refused(500, "请选择要上传的图片");
        String boundary = "\r\n" + body.substring(0, Math.max(0, body.indexOf("\r\n")));
        int end = body.indexOf(boundary, part.end());
        byte[] file = Arrays.copyOfRange(req.bytes, part.end(), end < 0 ? body.length() : end);
        if (file.length == 0) throw new StubServer.Refused(500, "图片内容为空");
        String ext = imageType(file);
        if (ext == null) throw new StubServer.Refused(500, "只能上传图片");
        JsonObject image = new JsonObject();
        synchronized (s.data) {
            String id = "H7I" + (7001 + s.data.list("images").size());
            image.addProperty("id", id);
            image.addProperty("agentId", Data.str(req.agent, "id"));
            image.addProperty("name", new String(part.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            image.addProperty("size", file.length);
            image.addProperty("imgUrl", s.baseUrl() + "images/" + id + "." + ext);
            image.addProperty("content", Base64.getEncoder().encodeToString(file));
            image.addProperty("createTime", LocalDateTime.now().format(TIME));
            s.data.list("images").add(image);
        }
        JsonObject reply = new JsonObject();
        reply.add("imgUrl", image.get("imgUrl"));
        return reply;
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

    /** Serves the pictures kept with their bytes in the list, by id (the URL's file name without its extension). */
    static StubServer.Endpoint served(Data data, String list) {
        return req -> {
            String name = req.args.length == 0 ? "" : req.args[0];
            JsonObject image = data.byId(list, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            if (image == null) throw new StubServer.Refused(404, "图片不存在");
            byte[] file = Base64.getDecoder().decode(Data.str(image, "content"));
            return new StubServer.Raw("image/" + imageType(file), file);
        };
    }

    /** The picture's kind by its first bytes (jpeg, png, gif, webp), or null when it is none of them. */
    private static String imageType(byte[] file) {
        String head = new String(file, 0, Math.min(file.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u00ff\u00d8\u00ff")) return "jpeg";
        if (head.startsWith("\u0089PNG")) return "png";
        if (head.startsWith("GIF8")) return "gif";
        if (head.startsWith("RIFF") && head.startsWith("WEBP", 8)) return "webp";
        return null;
    }

    /** Refuses an image URL the agent did not upload (kept here in images, or in uploads by WalletPathCard's route of the same path). */
    private static void ownImage(Data data, JsonObject agent, String url) {
        JsonObject image = data.first("images", "imgUrl", url);
        if (image == null) image = data.first("uploads", "imgUrl", url);
        if (image == null || !Data.str(agent, "id").equals(Data.str(image, "agentId"))) {
            throw new StubServer.Refused(500, "图片不存在，请重新上传");
        }
    }
}
