// Part of the back end's stand-in (see StubServer, AgentLibPath): the identity service of the agent library under
// mobileServerGate/identityAuth/: the OCR of ID and bank cards, and the face-liveness orders (faceIdInfo, faceIdResult/v2).
// No OCR or face engine is rebuilt: a picture is read by looking its content (SHA-256) up among the documents the
// service knows (libIdDocuments); a face order is only ever verified by the face SDK, whose stand-in refuses every
// licence, so an order's result stays what the SDK left it ("pending" until then). A refusal's code is the retCode.
package stubserver;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class AgentLibFacePath {
    static final String AUTH = AgentLibPath.AUTH;
    /** Face orders a legal person may open a day before the commitment letter stands in (retCode 1009). */
    static final int FACE_ORDERS_A_DAY = 3;

    private AgentLibFacePath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.routeOpen(AUTH + "unitied/ocrIdcard", req -> {
            JsonObject doc = read(data, req, "front", "back");
            JsonObject card = new JsonObject();
            for (String key : new String[]{"side", "name", "idNumber", "gender", "nation", "birthday", "address", "agency",
                    "validDateBegin", "validDateEnd"}) {
                card.addProperty(key, Data.str(doc, key) == null ? "" : Data.str(doc, key));
            }
            card.addProperty("channel", "stub");
            return card;
        });
        s.routeOpen(AUTH + "unitied/handholdIdcard", req -> {
            JsonObject doc = read(data, req, "hand");
            JsonObject result = new JsonObject();
            result.addProperty("isPass", "1");
            result.addProperty("verifyScore", "90");
            result.addProperty("channel", "stub");
            result.addProperty("idNumber", Data.str(doc, "idNumber"));
            return result;
        });
        s.routeOpen(AUTH + "unitied/ocrBankcard", req -> {
            JsonObject doc = read(data, req, "bank");
            JsonObject card = new JsonObject();
            card.add("cardNumber", doc.get("cardNumber"));
            card.add("bankName", doc.get("bankName"));
            card.addProperty("cardType", "借记卡");
            card.addProperty("channel", "stub");
            return card;
        });

        s.routeOpen(AUTH + "tencentcloud/faceIdInfo", req -> {
            String code = req.require("userId");
            JsonObject merchant = data.first("libMerchants", "merchantCode", code);
            if (merchant == null) throw new StubServer.Refused(10000005, "没有查询到数据");
            String idNumber = req.require("idNumber");
            if (!idNumber.equals(Data.str(merchant, "legalRepresentIdcardNo")) && !idNumber.equals(Data.str(merchant, "legalPersonIdCard"))
                    || !req.require("name").equals(Data.str(merchant, "settleAccountName"))
                    && !req.param("name").equals(Data.str(merchant, "legalRepresentName"))) {
                throw new StubServer.Refused(10000008, "商户与真实身份不匹配");
            }
            String today = LocalDate.now().toString();
            List<JsonObject> orders = data.where("libFaceOrders", o -> idNumber.equals(Data.str(o, "idNumber"))
                    && Data.str(o, "createTime").startsWith(today));
            if (orders.size() >= FACE_ORDERS_A_DAY) throw new StubServer.Refused(1009, "今日人脸识别次数已达上限，请上传承诺函");
            JsonObject app = data.list("faceApps").get(0).getAsJsonObject();
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "FO" + System.currentTimeMillis() + data.list("libFaceOrders").size());
            order.addProperty("faceId", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("merchantCode", code);
            order.addProperty("idNumber", idNumber);
            order.addProperty("recordingMsg", req.param("recordingMsg"));
            order.addProperty("result", "pending");
            order.addProperty("queries", 0);
            order.addProperty("createTime", AgentLibPath.now());
            data.list("libFaceOrders").add(order);
            JsonObject info = new JsonObject();
            info.add("appId", app.get("appId"));
            info.add("faceId", order.get("faceId"));
            info.add("orderNo", order.get("orderNo"));
            info.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("version", "1.0.0");
            info.add("licence", app.get("licence"));
            // the SDK's sign: SHA-1 of the order's values and the app's ticket, sorted
            List<String> values = new java.util.ArrayList<>(List.of(Data.str(app, "appId"), Data.str(order, "orderNo"),
                    info.get("nonce").getAsString(), "1.0.0", Data.str(order, "faceId"), Data.str(app, "ticket")));
            java.util.Collections.sort(values);
            info.addProperty("sign", AgentLibPath.hex(MessageDigest.getInstance("SHA-1").digest(String.join("", values).getBytes("UTF-8"))).toUpperCase());
            return info;
        });
        s.routeOpen(AUTH + "tencentcloud/faceIdResult/v2", req -> {
            JsonObject order = data.first("libFaceOrders", "orderNo", req.require("orderNo"));
            if (order == null) throw new StubServer.Refused(10000005, "没有查询到数据");
            order.addProperty("queries", order.get("queries").getAsInt() + 1);
            boolean passed = "passed".equals(Data.str(order, "result"));
            JsonObject result = new JsonObject();
            result.addProperty("code", passed ? "0" : "1");
            result.addProperty("msg", passed ? "成功" : "未完成人脸核身");
            result.addProperty("faceCode", passed ? "0" : "66660004");
            result.addProperty("faceMsg", passed ? "比对成功" : "人脸核身未完成");
            result.addProperty("willCode", passed ? "0" : "1");
            result.addProperty("willMsg", passed ? "意愿表达通过" : "意愿表达未完成");
            result.addProperty("liveRate", passed ? "99" : "0");
            return result;
        });
    }

    /** The document the picture in imageContent shows, of one of the sides asked for; refused when the service knows none. */
    private static JsonObject read(Data data, StubServer.Req req, String... sides) throws Exception {
        String content = req.param("imageContent");
        byte[] bytes;
        try {
            bytes = content == null ? new byte[0] : Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw new StubServer.Refused(20000003, "没有上送目标数据");
        String sha = AgentLibPath.hex(MessageDigest.getInstance("SHA-256").digest(bytes));
        JsonObject doc = data.first("libIdDocuments", "sha256", sha);
        if (doc == null || !List.of(sides).contains(Data.str(doc, "side"))) throw new StubServer.Refused(30000002, "OCR识别失败");
        return doc;
    }
}
