// Part of the back end's stand-in (see StubServer): the endpoints of registration and password reset, messages, notices and to-do business.
// The SMS gateway is this stand-in's own: a code it issues is kept in the array smsCodes (mobile, type, code)
// instead of being sent, and the register or reset that uses it checks it there and spends it.
// A phone's third reset-code request within ten minutes gets a picture captcha instead (kept in captchas: key, mobile, answer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.security.SecureRandom;
import javax.imageio.ImageIO;

/**
 * Serves the account routes (SMS codes, registration and password reset) and the signed-in routes
 * for messages, notices and business lists, all reading and writing the shared Data arrays. The
 * steps that check and then change codes, agents or messages run inside synchronized(data), so the
 * check and the write happen together. A registration or reset needs an earlier app/sms-code call
 * of the same type for that mobile. A newer request replaces any older code for that mobile and
 * type, and spendCode removes the code once it is used, so each code works once. For reset codes,
 * captchaAsked logs each request in resetRequests and decides whether the reply is a captcha image
 * instead of a code. The list routes sort by the createTime string, newest first, and page returns
 * one slice that paged wraps as {total, rows}; a new agent gets the next id after the largest
 * four-digit id starting with 8, with 8001 as the lowest.
 */
final class AccountPath {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The kinds of SMS code the app asks for: 0 registration, 1 password reset. */
    private static final int SMS_REGISTER = 0;
    private static final int SMS_RESET = 1;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** A digit's seven segments as rectangles (x, y, w, h) in a 15 x 28 cell, and each digit's segments as bits. */
    private static final int[][] SEGMENT = {{2, 0, 11, 3}, {12, 2, 3, 12}, {12, 14, 3, 12}, {2, 25, 11, 3}, {0, 14, 3, 12}, {0, 2, 3, 12}, {2, 12, 11, 3}};
    private static final int[] DIGIT = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private AccountPath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.routeOpen("app/sms-code", req -> {
            String mobile = mobile(req.require("phone"));
            int type = req.intParam("type", SMS_REGISTER);
            JsonObject agent = data.first("agents", "account", mobile);
            if (type == SMS_REGISTER && agent != null) throw new StubServer.Refused(500, "该手机号已注册");
            if (type == SMS_RESET && agent == null) throw new StubServer.Refused(500, "该手机号未注册");
            synchronized (data) {
                if (type == SMS_RESET && captchaAsked(data, mobile, req.param("captchaKey"), req.param("captcha"))) return captcha(data, mobile);
                data.list("smsCodes").remove(smsCode(data, mobile, type));
                JsonObject sms = new JsonObject();
                sms.addProperty("mobile", mobile);
                sms.addProperty("type", type);
                sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
                sms.addProperty("createTime", LocalDateTime.now().format(TIME));
                data.list("smsCodes").add(sms);
            }
            return null; // the code is sent
        });
        s.routeOpen("app/register", req -> {
            String mobile = mobile(req.require("account"));
            String password = password(req.require("password"));
            String parentId = null;
            int level = 1;
            if (req.param("recommendCode") != null) {
                JsonObject parent = data.first("agents", "recommendCode", req.param("recommendCode"));
                if (parent == null) throw new StubServer.Refused(500, "推荐码不存在");
                parentId = Data.str(parent, "id");
                level = parent.get("platformLevel").getAsInt() + 1;
            }
            synchronized (data) {
                if (data.first("agents", "account", mobile) != null) throw new StubServer.Refused(500, "该手机号已注册");
                spendCode(data, mobile, SMS_REGISTER, req.require("smsCode"));
                int id = 8001;
                for (JsonObject a : data.where("agents", a -> Data.str(a, "id").matches("8\\d{3}"))) {
                    id = Math.max(id, Integer.parseInt(Data.str(a, "id")) + 1);
                }
                String now = LocalDateTime.now().format(TIME);
                JsonObject agent = new JsonObject();
                agent.addProperty("id", String.valueOf(id));
                agent.addProperty("account", mobile);
                agent.addProperty("password", password);
                agent.addProperty("mobile", mobile);
                agent.addProperty("realName", "");
                agent.addProperty("nickname", "");
                agent.addProperty("recommendCode", "ZF" + id);
                agent.addProperty("platformLevel", level);
                agent.addProperty("certifyStatus", 0);
                agent.addProperty("isCertify", 0);
                agent.addProperty("status", 1);
                agent.addProperty("parentId", parentId);
                agent.addProperty("headIcon", "");
                agent.addProperty("createTime", now);
                agent.addProperty("updateTime", now);
                data.list("agents").add(agent);
            }
            return null;
        });
        s.routeOpen("app/reset-password", req -> {
            String mobile = mobile(req.require("account"));
            String password = password(req.require("newPwd"));
            synchronized (data) {
                JsonObject agent = data.first("agents", "account", mobile);
                if (agent == null) throw new StubServer.Refused(500, "该手机号未注册");
                spendCode(data, mobile, SMS_RESET, req.require("code"));
                agent.addProperty("password", password);
                agent.addProperty("updateTime", LocalDateTime.now().format(TIME));
            }
            return null;
        });

        s.route("app/message-list", req -> {
            String agentId = Data.str(req.agent, "id");
            List<JsonObject> mine = data.where("messages", m -> agentId.equals(Data.str(m, "agentId")));
            mine.sort(Comparator.comparing((JsonObject m) -> Data.str(m, "createTime")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject m : page(mine, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) rows.add(messageRow(m));
            return paged(mine.size(), rows);
        });
        s.route("app/read-message", req -> {
            // one message by its mcid, or "all": every message of the agent up to msgTime (the newest the app shows)
            String agentId = Data.str(req.agent, "id");
            String mcid = req.require("mcid");
            String until = req.param("msgTime");
            synchronized (data) {
                List<JsonObject> found = data.where("messages", m -> agentId.equals(Data.str(m, "agentId"))
                        && ("all".equals(mcid) ? until == null || Data.str(m, "createTime").compareTo(until) <= 0 : mcid.equals(Data.str(m, "id"))));
                if (found.isEmpty() && !"all".equals(mcid)) throw new StubServer.Refused(500, "消息不存在");
                for (JsonObject m : found) m.addProperty("read", 1);
            }
            return null;
        });
        s.route("app/notice-detail", req -> {
            JsonObject notice = data.byId("notices", req.require("noticeId"));
            if (notice == null) throw new StubServer.Refused(500, "公告不存在");
            JsonObject detail = new JsonObject();
            detail.add("id", notice.get("id"));
            detail.add("title", notice.get("title"));
            detail.add("detail", notice.get("content"));
            detail.add("createTime", notice.get("startDate"));
            detail.add("popCreateTime", notice.get("startDate"));
            detail.add("popEndTime", notice.get("endDate"));
            return detail;
        });

        s.route("app/business-type-list", req -> data.list("businessTypes"));
        s.route("app/business-list", req -> {
            String copartnerId = req.param("copartnerId") == null ? Data.str(req.agent, "id") : req.param("copartnerId");
            Set<String> team = StartPath.team(data, Data.str(req.agent, "id"));
            if (!team.contains(copartnerId)) throw new StubServer.Refused(500, "无权查看该伙伴");
            String now = LocalDateTime.now().format(TIME);
            String expired = req.param("isExpire");
            String type = req.param("businessTypeId");
            String from = req.param("startCreateTime");
            String to = req.param("endCreateTime");
            List<JsonObject> found = data.where("businesses", b -> copartnerId.equals(Data.str(b, "agentId"))
                    && (expired == null || expired.equals(isExpire(b, now) ? "1" : "0"))
                    && (type == null || type.equals(Data.str(b, "businessTypeId")))
                    && (from == null || day(Data.str(b, "createTime")).compareTo(day(from)) >= 0)
                    && (to == null || day(Data.str(b, "createTime")).compareTo(day(to)) <= 0));
            found.sort(Comparator.comparing((JsonObject b) -> Data.str(b, "createTime")).reversed());
            JsonObject agent = data.byId("agents", copartnerId);
            JsonArray rows = new JsonArray();
            for (JsonObject b : page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                JsonObject row = b.deepCopy();
                row.remove("agentId");
                JsonObject businessType = data.first("businessTypes", "businessTypeId", Data.str(b, "businessTypeId"));
                row.addProperty("businessTypeName", businessType == null ? null : Data.str(businessType, "businessTypeName"));
                row.addProperty("copartnerId", copartnerId);
                row.addProperty("copartnerInfo", Data.str(agent, "realName") + "(" + Data.str(agent, "recommendCode") + ")");
                row.addProperty("isExpire", isExpire(b, now) ? 1 : 0);
                row.addProperty("isExpireName", isExpire(b, now) ? "已过期" : "待办理");
                rows.add(row);
            }
            return paged(found.size(), rows);
        });
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new StubServer.Refused(500, "请输入正确的手机号");
        return mobile;
    }

    private static String password(String password) {
        if (password.length() < 6) throw new StubServer.Refused(500, "密码长度不能少于6位");
        return password;
    }

    private static JsonObject smsCode(Data data, String mobile, int type) {
        for (JsonObject sms : data.where("smsCodes", c -> mobile.equals(Data.str(c, "mobile")) && c.get("type").getAsInt() == type)) {
            return sms;
        }
        return null;
    }

    /**
     * Notes the phone's reset-code request; from its third within ten minutes a picture captcha is asked, unless the
     * request carries the key of the one asked last and its answer (a key answers once).
     */
    private static boolean captchaAsked(Data data, String mobile, String key, String answer) {
        JsonObject request = new JsonObject();
        request.addProperty("mobile", mobile);
        request.addProperty("time", LocalDateTime.now().format(TIME));
        data.list("resetRequests").add(request);
        String since = LocalDateTime.now().minusMinutes(10).format(TIME);
        JsonObject asked = key == null ? null : data.first("captchas", "captchaKey", key);
        data.list("captchas").remove(asked);
        return !(asked != null && mobile.equals(Data.str(asked, "mobile")) && Data.str(asked, "answer").equals(answer))
                && data.where("resetRequests", r -> mobile.equals(Data.str(r, "mobile")) && Data.str(r, "time").compareTo(since) >= 0).size() >= 3;
    }

    /** A new picture captcha for the mobile (its older ones dropped): four random digits drawn on a small PNG. */
    private static JsonObject captcha(Data data, String mobile) throws IOException {
        String answer = String.format("%04d", RANDOM.nextInt(10000));
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < 4; i++) {
            int y = 2 + RANDOM.nextInt(10);
            for (int s = 0; s < 7; s++) {
                int[] r = SEGMENT[s];
                if ((DIGIT[answer.charAt(i) - '0'] >> s & 1) == 1) g.fillRect(10 + 22 * i + r[0], y + r[1], r[2], r[3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        data.list("captchas").remove(data.first("captchas", "mobile", mobile));
        JsonObject kept = new JsonObject();
        kept.addProperty("captchaKey", Long.toHexString(RANDOM.nextLong()));
        kept.addProperty("mobile", mobile);
        kept.addProperty("answer", answer);
        data.list("captchas").add(kept);
        JsonObject reply = new JsonObject();
        reply.add("captchaKey", kept.get("captchaKey"));
        reply.addProperty("captcha", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return reply;
    }

    /** Checks the code against the one issued to the mobile for this use, and spends it. */
    private static void spendCode(Data data, String mobile, int type, String code) {
        JsonObject sms = smsCode(data, mobile, type);
        if (sms == null || !code.equals(Data.str(sms, "code"))) throw new StubServer.Refused(500, "验证码错误");
        data.list("smsCodes").remove(sms);
    }

    /** A message as MessageCentreDTO's rows read it; a message with no group is a plain system message. */
    private static JsonObject messageRow(JsonObject m) {
        JsonObject row = new JsonObject();
        row.add("mcid", m.get("id"));
        row.add("title", m.get("title"));
        row.add("content", m.get("content"));
        row.add("createTime", m.get("createTime"));
        row.addProperty("isRead", m.has("read") ? m.get("read").getAsInt() : 0);
        row.addProperty("bizGroup", m.has("bizGroup") ? m.get("bizGroup").getAsInt() : 1);
        row.addProperty("bizGroupName", m.has("bizGroupName") ? Data.str(m, "bizGroupName") : "系统消息");
        row.addProperty("bizGroupIcon", "");
        JsonObject meta = m.has("bizMeta") ? m.getAsJsonObject("bizMeta").deepCopy() : new JsonObject();
        String expiration = Data.str(meta, "expirationTime");
        if (expiration != null && expiration.contains("-")) {
            // the app reads the deadline as epoch milliseconds
            LocalDateTime at = expiration.length() > 10 ? LocalDateTime.parse(expiration, TIME) : LocalDate.parse(expiration).atStartOfDay();
            meta.addProperty("expirationTime", String.valueOf(at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        row.add("bizMeta", meta);
        return row;
    }

    private static boolean isExpire(JsonObject business, String now) {
        return Data.str(business, "expirationTime").compareTo(now) < 0;
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    private static List<JsonObject> page(List<JsonObject> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static JsonObject paged(int total, JsonElement rows) {
        JsonObject page = new JsonObject();
        page.addProperty("total", total);
        page.add("rows", rows);
        return page;
    }
}
