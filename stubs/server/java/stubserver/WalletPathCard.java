// Part of the back end's stand-in (see StubServer, WalletPath): the settlement card and its change records,
// photo uploads with their reading (kept and served back at their imgUrl), real-name verification, and the frozen
// funds (pre-freeze, risk freeze).
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.WalletPath.agentId;
import static stubserver.WalletPath.integer;
import static stubserver.WalletPath.num;

final class WalletPathCard {
    private WalletPathCard() {
    }

    /** A multipart form: its text fields, and the bytes of its file part under "file". */
    static Map<String, byte[]> multipart(StubServer.Req req) {
        Map<String, byte[]> parts = new HashMap<>();
        // the body's bytes as they came, one char a byte (a picture's bytes survive)
        String raw = new String(req.bytes, StandardCharsets.ISO_8859_1);
        int eol = raw.indexOf("\r\n");
        if (!raw.startsWith("--") || eol < 0) throw new StubServer.Refused(500, "请上传图片");
        String boundary = raw.substring(0, eol);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!name.find()) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            if (name.group(1).equals("file") || part.substring(0, head).contains("filename=")) parts.put("file", content.getBytes(StandardCharsets.ISO_8859_1));
        }
        if (!parts.containsKey("file") || parts.get("file").length == 0) throw new StubServer.Refused(500, "请上传图片");
        return parts;
    }

    /** The photo kept with its bytes, served back at its imgUrl (the app shows it as the slot's thumbnail). */
    static JsonObject saveUpload(StubServer s, StubServer.Req req, String type, String[] read, byte[] file) {
        String id = "U" + WalletPath.NEXT_ID.getAndIncrement();
        JsonObject upload = new JsonObject();
        upload.addProperty("id", id);
        upload.addProperty("agentId", agentId(req));
        upload.addProperty("type", type);
        upload.addProperty("imgUrl", s.baseUrl() + "uploads/" + id + ".jpg");
        upload.addProperty("content", Base64.getEncoder().encodeToString(file));
        upload.addProperty("number", read[0]);
        upload.addProperty("name", read[1]);
        upload.addProperty("createTime", WalletPath.now());
        s.data.list("uploads").add(upload);
        return upload;
    }

    /** The bank of a card number: the bank whose BIN is the longest prefix of it. */
    static JsonObject bankOf(Data data, String cardNo) {
        JsonObject best = null;
        for (JsonObject bank : data.where("banks", b -> cardNo.startsWith(Data.str(b, "bin")))) {
            if (best == null || Data.str(bank, "bin").length() > Data.str(best, "bin").length()) best = bank;
        }
        return best;
    }

    static JsonObject branch(Data data, String bankName, String city, String filial) {
        for (JsonObject b : data.where("bankBranches", b -> Data.str(b, "bankName").equals(bankName)
                && Data.str(b, "cityCode").equals(city) && (Data.str(b, "filial").contains(filial) || filial.contains(Data.str(b, "filial"))))) {
            return b;
        }
        return null;
    }

    /** The checks of a new card (add or change), then the card record, in use at once. */
    static JsonObject newCard(Data data, StubServer.Req req) {
        if (integer(req.agent, "certifyStatus", 0) != 1) throw new StubServer.Refused(500, "请先完成实名认证");
        String img = req.require("bankCardImg");
        if (data.where("uploads", u -> img.equals(Data.str(u, "imgUrl")) && agentId(req).equals(Data.str(u, "agentId"))).isEmpty()) {
            throw new StubServer.Refused(500, "请上传银行卡照片");
        }
        String cardNo = req.require("bankCardNo");
        if (!cardNo.matches("\\d{16,19}")) throw new StubServer.Refused(500, "储蓄卡号格式错误");
        JsonObject bank = bankOf(data, cardNo);
        if (bank == null || !Data.str(bank, "bankName").equals(req.require("bankName"))) throw new StubServer.Refused(500, "储蓄卡号与开户银行不符");
        JsonObject branch = branch(data, req.require("bankName"), req.require("bankCity"), req.require("bankFilial"));
        if (branch == null || !Data.str(branch, "lineNumber").equals(req.require("bankCode"))) throw new StubServer.Refused(500, "联行行号错误，请重新识别");
        String time = WalletPath.now();
        JsonObject card = new JsonObject();
        card.addProperty("id", "B" + WalletPath.NEXT_ID.getAndIncrement());
        card.addProperty("copartnerId", agentId(req));
        card.add("copartnerName", req.agent.get("realName"));
        card.add("copartnerRecommendCode", req.agent.get("recommendCode"));
        card.add("cardHolderName", req.agent.get("realName"));
        card.add("idCardNo", req.agent.get("idCardNo"));
        card.add("mobile", req.agent.get("mobile"));
        card.addProperty("bankCardImg", img);
        card.addProperty("bankCardNo", cardNo);
        card.add("bankName", bank.get("bankName"));
        card.add("bankCode", branch.get("lineNumber"));
        card.add("bankFilial", branch.get("filial"));
        card.add("bankProvince", branch.get("province"));
        card.add("bankCity", branch.get("city"));
        card.addProperty("status", 1);
        card.addProperty("serialNo", "RC" + time.replaceAll("\\D", ""));
        card.addProperty("createTime", time);
        card.addProperty("updateTime", time);
        return card;
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.route("app/bank-card-info", req -> {
            JsonObject card = WalletPath.card(data, agentId(req));
            if (card != null) return card;
            JsonObject none = new JsonObject();
            none.addProperty("status", 0);
            return none;
        });
        s.route("app/query-certification", req -> {
            JsonObject card = data.byId("bankCards", req.require("id"));
            if (card == null || !agentId(req).equals(Data.str(card, "copartnerId")) || integer(card, "status", 0) != 1) {
                throw new StubServer.Refused(500, "结算卡信息不存在");
            }
            return null;
        });
        s.route("app/upload-bank-card", req -> {
            byte[] file = multipart(req).get("file");
            String[] read = WalletPath.readPhoto(file);
            if (read[0] == null) throw new StubServer.Refused(500, "未识别到银行卡号，请重新拍摄");
            JsonObject bank = bankOf(data, read[0]);
            if (bank == null) throw new StubServer.Refused(500, "暂不支持该银行的储蓄卡");
            JsonObject upload = saveUpload(s, req, "3", read, file);
            JsonObject result = new JsonObject();
            result.addProperty("bankCardNumber", WalletPath.base64(read[0]));
            result.addProperty("bankCardType", 1);
            result.add("bankName", bank.get("bankName"));
            result.add("imgUrl", upload.get("imgUrl"));
            result.add("resourceId", upload.get("id"));
            return result;
        });
        s.route("app/gain-line-number", req -> {
            JsonObject branch = branch(data, req.require("bankName"), req.require("bankCity"), req.require("bankFilial"));
            if (branch == null) throw new StubServer.Refused(500, "未查询到联行行号，请核对开户支行");
            return Data.str(branch, "lineNumber");
        });
        s.route("app/add-bank-card", req -> {
            synchronized (data) {
                if (WalletPath.card(data, agentId(req)) != null) throw new StubServer.Refused(500, "已绑定结算卡，请使用修改");
                data.list("bankCards").add(newCard(data, req));
            }
            return null;
        });
        s.route("app/update-bank-card", req -> {
            synchronized (data) {
                JsonObject old = WalletPath.card(data, agentId(req));
                if (old == null) throw new StubServer.Refused(500, "尚未绑定结算卡");
                JsonObject card = newCard(data, req);
                if (Data.str(old, "bankCardNo").equals(Data.str(card, "bankCardNo"))) throw new StubServer.Refused(500, "新卡与当前结算卡相同");
                card.add("oldId", old.get("id"));
                old.addProperty("status", 3);
                old.addProperty("updateTime", WalletPath.now());
                data.list("bankCards").add(card);
            }
            return null;
        });
        s.route("app/replace-record-list", req -> {
            int pageNo = req.args.length > 0 ? Integer.parseInt(req.args[0]) : 1;
            int pageSize = req.args.length > 1 ? Integer.parseInt(req.args[1]) : 20;
            return WalletPath.page(data.where("bankCards", WalletPath.mine(req, "copartnerId")), "createTime", pageNo, pageSize, JsonObject::deepCopy);
        });

        // ID photos: type 0 front (its number and name are read), 1 hand-held, 2 back.
        s.route("app/upload-image", req -> {
            Map<String, byte[]> parts = multipart(req);
            if (!parts.containsKey("type")) return HomePath.uploadImage(s, req); // the avatar's and feedback's pictures
            String type = parts.containsKey("type") ? new String(parts.get("type"), StandardCharsets.UTF_8).trim() : "";
            String[] read = WalletPath.readPhoto(parts.get("file"));
            if (type.equals("0") && (read[0] == null || read[1] == null)) throw new StubServer.Refused(500, "未识别到身份证信息，请重新拍摄");
            JsonObject upload = saveUpload(s, req, type, read, parts.get("file"));
            JsonObject result = new JsonObject();
            result.add("imgUrl", upload.get("imgUrl"));
            result.add("resourceId", upload.get("id"));
            result.addProperty("name", type.equals("0") ? read[1] : "");
            result.addProperty("num", type.equals("0") ? WalletPath.base64(read[0]) : "");
            return result;
        });
        s.routeOpen("uploads", HomePath.served(data, "uploads"));
        s.route("app/submit-certification", req -> {
            if (integer(req.agent, "certifyStatus", 0) == 1) throw new StubServer.Refused(500, "已完成实名认证");
            JsonObject front = upload(data, req, "idCardFront", "0", "请上传身份证正面");
            upload(data, req, "idCardBack", "2", "请上传身份证反面");
            upload(data, req, "idCardHand", "1", "请上传手持身份证");
            String idCardNo = req.require("idCardNo").toUpperCase();
            if (!validIdCardNo(idCardNo)) throw new StubServer.Refused(500, "身份证号错误");
            if (!req.require("realName").equals(Data.str(front, "name")) || !idCardNo.equalsIgnoreCase(Data.str(front, "number"))) {
                throw new StubServer.Refused(500, "姓名或身份证号与证件照片不符");
            }
            req.agent.addProperty("realName", req.require("realName"));
            req.agent.addProperty("idCardNo", idCardNo);
            req.agent.addProperty("certifyStatus", 1);
            req.agent.addProperty("isCertify", 1);
            return null;
        });

        registerFreezes(s);
    }

    static JsonObject upload(Data data, StubServer.Req req, String key, String type, String missing) {
        String id = req.param(key);
        JsonObject upload = id == null ? null : data.byId("uploads", id);
        if (upload == null || !agentId(req).equals(Data.str(upload, "agentId")) || !type.equals(Data.str(upload, "type"))) {
            throw new StubServer.Refused(500, missing);
        }
        return upload;
    }

    /** The national ID number rule: 17 digits and a check character (ISO 7064 mod 11-2). */
    static boolean validIdCardNo(String no) {
        if (!no.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    static final String[] MACHINE_NAMES = {"", "MPOS", "TPOS", "", "EPOS"};

    static void registerFreezes(StubServer s) {
        Data data = s.data;
        // Pre-freeze (frozenState 0 to be paid, 1 paid, 2 thawed) of one product, by state and created date.
        s.route("app/freeze-summary-url", req -> {
            double[] sums = new double[3];
            for (JsonObject f : freezes(data, req, "freezes", "startTime", "endTime")) {
                int state = integer(f, "frozenState", 0);
                if (state >= 0 && state < 3) sums[state] += num(f, "preFrozenAmount");
            }
            JsonObject result = new JsonObject();
            result.addProperty("amountToBePaid", WalletPath.round(sums[0]));
            result.addProperty("amountPaid", WalletPath.round(sums[1]));
            result.addProperty("amountThaw", WalletPath.round(sums[2]));
            return result;
        });
        s.route("app/freeze-list-url", req -> WalletPath.page(freezes(data, req, "freezes", "startTime", "endTime"), "createTime",
                req.intParam("pageNo", 1), req.intParam("pageSize", 20), f -> {
                    JsonObject row = f.deepCopy();
                    row.remove("agentId");
                    row.remove("transAmount");
                    return row;
                }));
        s.route("app/freeze-detail", req -> {
            JsonObject f = data.byId("freezes", req.require("id"));
            if (f == null || !agentId(req).equals(Data.str(f, "agentId"))) throw new StubServer.Refused(500, "冻结记录不存在");
            return f;
        });
        // Risk freezes (frozenState 0 frozen, 1 to deduct, 2 deducted, 3 cancelled by merchant activity, 4 deduction cancelled).
        s.route("app/freeze-risk-list", req -> WalletPath.page(freezes(data, req, "riskFreezes", "createStartTime", "createEndTime"), "createTime",
                req.intParam("pageNo", 1), req.intParam("pageSize", 20), f -> {
                    JsonObject row = f.deepCopy();
                    row.remove("agentId");
                    int type = integer(f, "machineType", 0);
                    row.addProperty("machineTypeName", type < MACHINE_NAMES.length ? MACHINE_NAMES[type] : "");
                    row.add("copartnerCode", req.agent.get("recommendCode"));
                    row.add("copartnerName", req.agent.get("realName"));
                    row.add("phone", req.agent.get("mobile"));
                    return row;
                }));
        s.route("app/freeze-risk-amount", req -> {
            double sum = 0;
            for (JsonObject f : freezes(data, req, "riskFreezes", "createStartTime", "createEndTime")) sum += num(f, "freezeAmount");
            return WalletPath.round(sum);
        });
    }

    static List<JsonObject> freezes(Data data, StubServer.Req req, String name, String startKey, String endKey) {
        String type = req.param("machineType");
        String state = req.param("frozenState");
        boolean all = "1".equals(req.param("isAll"));
        return data.where(name, f -> agentId(req).equals(Data.str(f, "agentId"))
                && (type == null || type.equals(Data.str(f, "machineType")))
                && (state == null || state.equals(Data.str(f, "frozenState")))
                && (all || WalletPath.inRange(Data.str(f, "createTime"), req.param(startKey), req.param(endKey))));
    }
}
