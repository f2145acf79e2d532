// Part of the back end's stand-in (see StubServer, AgentLibPath): the identity service of the agent library under
// mobileServerGate/identityAuth/: the OCR of ID and bank cards, and the face-liveness orders (faceIdInfo, faceIdResult/v2).
// No OCR or face engine is rebuilt: a picture is read from the QR code it carries (decoded with zxing core), which
// survives the library's re-encoding: an ID's number and name (portrait side), its validity "yyyyMMdd-yyyyMMdd" or
// "yyyyMMdd-长期" (emblem side), or a card number; any other picture is refused. A face order is only ever verified by the face SDK, whose stand-in refuses every
// licence, so an order's result stays what the SDK left it ("pending" until then). A refusal's code is the retCode.
package stubserver;

import com.google.gson.JsonObject;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
                // Gender, nation, birthday, address and agency always come back empty here because
                // read sets none of them, whereas a real ID-card OCR reads them off the card's
                // portrait or emblem side.
                card.addProperty(key, Data.str(doc, key) == null ? "" : Data.str(doc, key));
            }
            card.addProperty("channel", "stub");
            return card;
        });
        s.routeOpen(AUTH + "unitied/handholdIdcard", req -> {
            JsonObject doc = read(data, req, "hand");
            JsonObject result = new JsonObject();
            // isPass is always 1 and verifyScore always 90 once the picture decodes as an ID,
            // whereas a real verification scores the picture and can fail.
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
            // cardType is fixed at 借记卡 for any card, unlike a real bank-card OCR, which tells the
            // card's type.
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

    /** The document the picture in imageContent carries in its QR code, of one of the sides asked for; refused when none. */
    private static JsonObject read(Data data, StubServer.Req req, String... sides) throws Exception {
        String content = req.param("imageContent");
        byte[] bytes;
        try {
            bytes = content == null ? new byte[0] : Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) throw new StubServer.Refused(20000003, "没有上送目标数据");
        String text;
        try {
            BufferedImage image = javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes));
            int w = image.getWidth(), h = image.getHeight();
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w))))).getText();
        } catch (NullPointerException | ReaderException e) {
            throw new StubServer.Refused(30000002, "OCR识别失败");
        }
        JsonObject doc = new JsonObject();
        Matcher id = Pattern.compile("(?<!\\d)\\d{17}[\\dXx](?!\\d)").matcher(text);
        Matcher name = Pattern.compile("[\\u4e00-\\u9fa5]{2,}").matcher(text);
        Matcher valid = Pattern.compile("(?<!\\d)(\\d{8})-(\\d{8}|长期)").matcher(text);
        Matcher card = Pattern.compile("(?<!\\d)\\d{15,19}(?!\\d)").matcher(text);
        if (List.of(sides).contains("bank") && card.find()) {
            doc.addProperty("side", "bank");
            doc.addProperty("cardNumber", card.group());
            JsonObject best = null;
            for (JsonObject bank : data.where("banks", b -> card.group().startsWith(Data.str(b, "bin")))) {
                if (best == null || Data.str(bank, "bin").length() > Data.str(best, "bin").length()) best = bank;
            }
            doc.addProperty("bankName", best == null ? "" : Data.str(best, "bankName"));
        } else if (id.find() && name.find()) {
            doc.addProperty("side", List.of(sides).contains("hand") ? "hand" : "front");
            doc.addProperty("idNumber", id.group().toUpperCase());
            doc.addProperty("name", name.group());
        } else if (valid.find()) {
            doc.addProperty("side", "back");
            doc.addProperty("validDateBegin", valid.group(1));
            doc.addProperty("validDateEnd", valid.group(2));
        }
        if (!List.of(sides).contains(Data.str(doc, "side"))) throw new StubServer.Refused(30000002, "OCR识别失败");
        return doc;
    }
}
