// Part of the back end's stand-in (see StubServer): the endpoints of the agent library and face liveness:
// the onboarding service under approvalGate/agentMobileServer/ and the identity service under mobileServerGate/identityAuth/.
// The library names its agent by the account it sends (libAccounts: the SDK accounts, each tied to an agent of the
// app); the merchants it onboards are libMerchants, their photos libImages, the terminals it binds the app's machines,
// the SIM cards libSimCards, the QR plates libQrPlates. A business refusal is a reply with data.bizCode "01" and the
// bizMsg the screens show; the identity service refuses with its retCode (StubServer.Refused's code).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeSet;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Serves the onboarding and bank-notice endpoints from the shared Data lists, which the app's own
 * routes also read and write: the agents, machines, merchants, templates and the lib lists. A
 * merchant is created in draft by savePrimaryInfo or virtualMerchant and then gathers photos
 * through saveImage. Terminals come next: frozenQuery, then an SMS code whose check marks the
 * merchant frozenConfirmed, then bindMachines, which refuses deposit-carrying machines until that
 * mark is set. submitForApproval only succeeds once parts() finds basic info, terminals and every
 * photo needed() asks for, and it then sets approveStatus to "1", which locks further updates.
 */
final class AgentLibPath {
    static final String MSG = "approvalGate/agentMobileServer/";
    static final String AUTH = "mobileServerGate/identityAuth/identityAuth/";
    /** Photos a small merchant (grade 0) needs: ID emblem and portrait sides, hand-held ID, bank card. */
    static final String[] SMALL_IMAGES = {"51", "5", "52", "54"};
    /** Photos of a merchant with a shop (grades 1, 2): shop front and shop; the licence ("3") when it has one. */
    static final String[] SHOP_IMAGES = {"4", "10"};

    /** The fields of a merchant's detail (MerDetailInfoModel); an empty one goes as "". */
    static final String[] DETAIL_FIELDS = {"merchantCode", "merchantName", "merchantAddress", "legalRepresentName",
            "legalPersonCardType", "legalPersonIdCard", "legalRepresentIdcardNo", "bankAccount", "bankReservePhoneNumber",
            "merchantGrade", "creditCardFeeRate", "debitCardFeeRate", "debitCardTopFee", "merchantDetailAddress", "bizLicenseNo",
            "settleAccountType", "settleAccountName", "mcc", "occupation", "wechatT1FeeRate", "alipayT1FeeRate",
            "unionpayCreditCardAbove1000FeeRate", "unionpayCreditCardBelow1000FeeRate", "settlePeriod"};

    private AgentLibPath() {
    }

    static void register(StubServer s) {
        Data data = s.data;

        s.routeOpen(MSG + "agent/verifyAccount", req -> {
            JsonObject account = data.first("libAccounts", "account", String.valueOf(req.param("account")));
            JsonObject result = new JsonObject();
            result.addProperty("exist", account == null ? "0" : "1");
            result.addProperty("useSDK", account == null ? "0" : Data.str(account, "useSDK"));
            String sub = req.param("subAgentAccount");
            if (account != null && sub != null) {
                for (JsonElement e : account.getAsJsonArray("subAgents")) {
                    if (sub.equals(Data.str(e.getAsJsonObject(), "account"))) {
                        result.addProperty("subAgentAccountStatus", Data.str(e.getAsJsonObject(), "status"));
                    }
                }
                if (!result.has("subAgentAccountStatus")) result.addProperty("subAgentAccountStatus", "0");
            }
            String code = req.param("merchantCode");
            JsonObject merchant = code == null || account == null ? null : data.first("libMerchants", "merchantCode", code);
            if (merchant != null && Data.str(account, "account").equals(Data.str(merchant, "account"))) {
                result.addProperty("approveStatus", Data.str(merchant, "approveStatus"));
                JsonObject detail = new JsonObject();
                detail.addProperty("merchantId", Data.str(merchant, "id"));
                detail.addProperty("merchantName", Data.str(merchant, "merchantName"));
                detail.addProperty("merchantCode", code);
                result.add("merchantDetail", detail);
            } else {
                result.addProperty("approveStatus", "");
            }
            return result;
        });
        s.routeOpen(MSG + "bankInfo/notice", req -> {
            String today = LocalDate.now().toString();
            JsonObject latest = null;
            for (JsonObject n : data.where("libNotices", n -> Data.str(n, "startDate").compareTo(today) <= 0
                    && today.compareTo(Data.str(n, "endDate")) <= 0)) {
                if (latest == null || Data.str(n, "startDate").compareTo(Data.str(latest, "startDate")) > 0) latest = n;
            }
            if (latest == null) throw new StubServer.Refused(500, "暂无银行公告");
            JsonObject notice = new JsonObject();
            notice.add("title", latest.get("title"));
            notice.add("content", latest.get("content"));
            return notice;
        });
        s.routeOpen(MSG + "app/mccList", req -> data.list("libMcc"));
        s.routeOpen(MSG + "app/provinceCityArea", req -> data.list("libAreas"));

        s.routeOpen(MSG + "merchant/register/creditCardCertificate", req -> {
            JsonObject account = account(data, req.param("account"));
            if (account == null) return biz("01", "代理商账号不存在");
            String card = req.param("creditCardNo");
            if (!"1".equals(Data.str(account, "creditCardCheck"))) return biz("00", "无需校验信用卡");
            String certificateId = req.param("certificateId");
            JsonObject certificate = certificateId == null ? null : data.byId("libCertificates", certificateId);
            if (certificate == null) {
                certificate = new JsonObject();
                certificate.addProperty("id", "C" + System.nanoTime());
                certificate.addProperty("account", Data.str(account, "account"));
                certificate.addProperty("idcardNo", req.param("legalRepresentIdcardNo"));
                data.list("libCertificates").add(certificate);
            }
            JsonObject reply;
            if (card == null) {
                reply = biz("95", "请先绑定法人本人的信用卡");
            } else if (!luhn(card)) {
                reply = biz("01", "信用卡卡号有误");
            } else {
                certificate.addProperty("creditCardNo", card);
                reply = biz("00", "信用卡校验通过");
            }
            reply.addProperty("certificateId", Data.str(certificate, "id"));
            return reply;
        });
        s.routeOpen(MSG + "merchant/register/savePrimaryInfo", req -> {
            JsonObject account = account(data, req.param("account"));
            if (account == null) return biz("01", "代理商账号不存在");
            String refusal = checkSettlement(req);
            if (refusal != null) return biz("01", refusal);
            String name = req.param("merchantName");
            if (name != null && !data.where("libMerchants", m -> name.equals(Data.str(m, "merchantName"))
                    && Data.str(account, "account").equals(Data.str(m, "account"))).isEmpty()) {
                return biz("01", "商户名称已存在");
            }
            JsonObject merchant = newMerchant(data, account, "848");
            fill(merchant, req);
            return created(merchant, "商户信息保存成功");
        });
        s.routeOpen(MSG + "merchant/register/updatePrimaryInfo", req -> {
            JsonObject merchant = merchant(data, req);
            if (merchant == null) return biz("01", "商户不存在");
            if ("1".equals(Data.str(merchant, "approveStatus"))) return biz("01", "商户审核中，不可修改");
            String refusal = checkSettlement(req);
            if (refusal != null) return biz("01", refusal);
            fill(merchant, req);
            return biz("00", "商户信息修改成功");
        });
        s.routeOpen(MSG + "merchant/register/detail", req -> {
            JsonObject merchant = merchant(data, req);
            if (merchant == null) return biz("01", "商户不存在");
            JsonObject detail = merchant.deepCopy();
            detail.remove("id");
            for (String key : DETAIL_FIELDS) {
                if (!detail.has(key) || detail.get(key).isJsonNull()) detail.addProperty(key, "");
            }
            detail.addProperty("bizCode", "00");
            detail.addProperty("bizMsg", "查询成功");
            detail.addProperty("subStep", String.valueOf(steps(data, merchant)));
            return detail;
        });

        s.routeOpen(MSG + "realMerchant/saveImageInfo", req -> saveImage(data, req, req.param("image")));
        s.routeOpen(MSG + "realMerchant/saveImageInfo/v2", req -> saveImage(data, req, req.param("image")));
        s.routeOpen(MSG + "realMerchant/saveVideo", req -> {
            // the face video: the fields in the query, the file in the multipart body
            if (req.body.isEmpty()) return biz("01", "视频文件为空");
            return saveImage(data, req, Base64.getEncoder().encodeToString(req.body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        });
        s.routeOpen(MSG + "realMerchant/imageInfo", req -> {
            JsonObject merchant = merchant(data, req);
            if (merchant == null) throw new StubServer.Refused(500, "商户不存在");
            Set<String> types = new TreeSet<>();
            String wanted = req.param("imageTypes");
            if (wanted != null) {
                for (JsonElement t : JsonParser.parseString(wanted).getAsJsonArray()) types.add(t.getAsString());
            }
            JsonArray images = new JsonArray();
            for (JsonObject image : images(data, merchant)) {
                if (!types.isEmpty() && !types.contains(Data.str(image, "imageType"))) continue;
                JsonObject item = new JsonObject();
                item.add("fileId", image.get("id"));
                item.add("imageType", image.get("imageType"));
                item.addProperty("url", s.baseUrl() + MSG + "image/" + Data.str(image, "id"));
                images.add(item);
            }
            return images;
        });
        s.routeOpen(MSG + "image", req -> {
            JsonObject image = req.args.length == 0 ? null : data.byId("libImages", req.args[0]);
            if (image == null || !image.has("content")) throw new StubServer.Refused(404, "文件不存在");
            return new StubServer.Raw("image/jpeg", Base64.getDecoder().decode(Data.str(image, "content")));
        });
        s.routeOpen(MSG + "merchant/deleteAllImageAndVideo", req -> {
            JsonObject merchant = merchant(data, req);
            if (merchant == null) return biz("01", "商户不存在");
            List<JsonObject> old = images(data, merchant);
            data.list("libImages").asList().removeAll(old);
            return biz("00", "已删除 " + old.size() + " 个文件");
        });

        s.routeOpen(MSG + "merchant/register/virtualMerchant", req -> {
            JsonObject account = account(data, req.param("agentAccount"));
            if (account == null) return biz("01", "代理商账号不存在");
            JsonObject agent = data.byId("agents", Data.str(account, "agentId"));
            if (agent == null || !Data.str(agent, "password").equals(req.param("password"))) return biz("01", "代理商密码错误");
            if (req.param("settleAccountName") == null) return biz("01", "请上传身份证照片");
            if (!idNumber(req.param("idcardNo"))) return biz("01", "身份证号码有误");
            if (!cardNumber(req.param("settleAccount"))) return biz("01", "结算卡号有误");
            if (!phone(req.param("phoneNumber"))) return biz("01", "银行预留手机号有误");
            JsonObject merchant = newMerchant(data, account, "849");
            merchant.addProperty("virtual", true);
            merchant.addProperty("merchantGrade", "0");
            merchant.addProperty("merchantName", "个体商户" + req.param("settleAccountName"));
            merchant.addProperty("settleAccountName", req.param("settleAccountName"));
            merchant.addProperty("legalRepresentName", req.param("settleAccountName"));
            merchant.addProperty("legalRepresentIdcardNo", req.param("idcardNo"));
            merchant.addProperty("bankAccount", req.param("settleAccount"));
            merchant.addProperty("bankName", req.param("bankName"));
            merchant.addProperty("bankReservePhoneNumber", req.param("phoneNumber"));
            merchant.addProperty("idcardEffectiveDate", req.param("idcardEffectiveDate"));
            merchant.addProperty("idcardExpiryDate", req.param("idcardExpiryDate"));
            return created(merchant, "商户创建成功");
        });

        s.routeOpen(MSG + "agent/queryQrCode", req -> {
            JsonObject plate = data.first("libQrPlates", "authCode", String.valueOf(req.param("authCode")));
            if (plate == null) throw new StubServer.Refused(500, "码牌不存在");
            String bound = Data.str(plate, "merchantCode");
            if (bound != null && !bound.equals(req.param("merchantCode"))) throw new StubServer.Refused(500, "码牌已被其他商户绑定");
            JsonObject reply = new JsonObject();
            reply.add("qrCode", plate.get("qrCode"));
            return reply;
        });
        s.routeOpen(MSG + "agent/card", req -> {
            JsonObject account = account(data, req.param("account"));
            if (account == null) throw new StubServer.Refused(500, "代理商账号不存在");
            Set<String> team = StartPath.team(data, Data.str(account, "agentId"));
            String typed = req.param("cardId") == null ? "" : req.param("cardId");
            JsonArray cards = new JsonArray();
            for (JsonObject card : data.where("libSimCards", c -> team.contains(Data.str(c, "agentId"))
                    && Data.str(c, "merchantCode") == null && Data.str(c, "cardId").contains(typed))) {
                cards.add(Data.str(card, "cardId"));
            }
            return cards;
        });

        s.routeOpen(MSG + "merchant/register/frozenQuery", req -> {
            List<JsonObject> machines = new ArrayList<>();
            String refusal = checkTerminals(data, req, machines);
            if (refusal != null) return biz("01", refusal);
            JsonObject account = account(data, Data.str(data.first("libMerchants", "merchantCode", req.param("merchantCode")), "account"));
            JsonArray frozen = new JsonArray();
            for (JsonObject machine : machines) {
                double deposit = machine.has("depositAmount") ? machine.get("depositAmount").getAsDouble() : 0;
                if (deposit <= 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("machineId", Data.str(machine, "snCode"));
                item.addProperty("frozenMoney", String.format("%.2f", deposit));
                item.addProperty("msg", "机具machineId开通后将从首笔交易中冻结服务费frozenMoney元，达标后返还");
                frozen.add(item);
            }
            JsonObject reply = frozen.size() == 0 ? biz("00", "无需冻结") : biz("99", "开通服务需冻结服务费");
            reply.add("frozenContent", frozen);
            reply.addProperty("recordingMsg", frozen.size() == 0 ? "" : "本人同意开通服务并冻结服务费");
            reply.addProperty("isZyAgent", Data.str(account, "zyAgent"));
            return reply;
        });
        s.routeOpen(MSG + "merchant/register/verificationCode", req -> {
            String phone = req.param("phoneNum");
            if (!phone(phone)) return biz("01", "手机号码有误");
            if ("0".equals(req.param("requestType"))) {
                JsonObject sms = new JsonObject();
                sms.addProperty("phone", phone);
                sms.addProperty("merchantId", req.param("merchantId"));
                // The six-digit code is only stored in libSmsCodes for the requestType check
                // further down. Nothing goes out to the phone, although the reply says the code
                // was sent, so the code has to be read from the stored data.
                sms.addProperty("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
                sms.addProperty("createTime", now());
                data.list("libSmsCodes").add(sms);
                return biz("00", "验证码已发送");
            }
            JsonObject sent = null;
            for (JsonObject sms : data.where("libSmsCodes", c -> phone.equals(Data.str(c, "phone")))) sent = sms;
            if (sent == null || !Data.str(sent, "code").equals(req.param("code"))) return biz("01", "验证码错误");
            data.list("libSmsCodes").asList().remove(sent);
            JsonObject merchant = data.byId("libMerchants", String.valueOf(req.param("merchantId")));
            if (merchant != null) {
                merchant.addProperty("frozenConfirmed", true);
                merchant.addProperty("frozenMoney", req.param("frozenMoney"));
            }
            return biz("00", "验证成功");
        });
        s.routeOpen(MSG + "merchant/register/bindMachines", req -> {
            List<JsonObject> machines = new ArrayList<>();
            String refusal = checkTerminals(data, req, machines);
            if (refusal != null) return biz("01", refusal);
            JsonObject merchant = data.first("libMerchants", "merchantCode", req.param("merchantCode"));
            JsonObject account = account(data, Data.str(merchant, "account"));
            boolean deposit = false;
            for (JsonObject m : machines) deposit |= m.has("depositAmount") && m.get("depositAmount").getAsDouble() > 0;
            if (deposit && !(merchant.has("frozenConfirmed") && merchant.get("frozenConfirmed").getAsBoolean())) {
                return biz("01", "请先确认开通服务须知");
            }
            if (deposit && "TRUE".equals(Data.str(account, "zyAgent")) && !hasImage(data, merchant, "58") && !hasImage(data, merchant, "57")) {
                return biz("01", "请先完成法人人脸识别");
            }
            // a modify (operate 1) replaces the terminals; the ones left out are free again
            JsonObject mine = appMerchant(data, merchant);
            for (JsonObject m : data.where("machines", m -> Data.str(mine, "id").equals(Data.str(m, "merId")))) {
                if (!machines.contains(m)) m.add("merId", null);
            }
            for (JsonObject c : data.where("libSimCards", c -> Data.str(merchant, "merchantCode").equals(Data.str(c, "merchantCode")))) {
                c.add("merchantCode", null);
            }
            JsonArray bound = new JsonArray();
            JsonArray plates = new JsonArray();
            JsonArray wanted = JsonParser.parseString(req.param("machines")).getAsJsonArray();
            for (int i = 0; i < wanted.size(); i++) {
                JsonObject w = wanted.get(i).getAsJsonObject();
                JsonObject machine = machines.get(i);
                if (machine.has("qrCode")) {
                    machine.addProperty("merchantCode", Data.str(merchant, "merchantCode"));
                    JsonObject plate = new JsonObject();
                    plate.add("qrcode", machine.get("qrCode"));
                    plate.addProperty("productType", "1");
                    plates.add(plate);
                    continue;
                }
                machine.addProperty("merId", Data.str(mine, "id"));
                String card = Data.str(w, "cardId");
                JsonObject sim = card == null || card.isEmpty() ? null : data.first("libSimCards", "cardId", card);
                if (sim != null) sim.addProperty("merchantCode", Data.str(merchant, "merchantCode"));
                JsonObject item = new JsonObject();
                item.addProperty("merchantCode", Data.str(merchant, "merchantCode"));
                item.add("machineId", machine.get("snCode"));
                item.addProperty("cardId", card == null ? "" : card);
                item.addProperty("terminalCode", "T" + Data.str(machine, "snCode").substring(Math.max(0, Data.str(machine, "snCode").length() - 8)));
                bound.add(item);
            }
            merchant.add("machines", bound);
            merchant.add("qrcodeInfo", plates);
            // the app's merchant rows and detail show the bound terminals (each field one entry a terminal, comma-joined)
            StringJoiner sns = new StringJoiner(","), terminals = new StringJoiner(","), cards = new StringJoiner(",");
            for (JsonElement b : bound) {
                sns.add(Data.str(b.getAsJsonObject(), "machineId"));
                terminals.add(Data.str(b.getAsJsonObject(), "terminalCode"));
                cards.add(Data.str(b.getAsJsonObject(), "cardId"));
            }
            mine.addProperty("snCode", sns.toString());
            mine.addProperty("terminalNo", terminals.toString());
            mine.addProperty("cardNo", cards.toString().replace(",", "").isEmpty() ? "" : cards.toString());
            for (String rate : new String[]{"creditCardFeeRate", "debitCardFeeRate", "debitCardTopFee", "wechatT1FeeRate",
                    "alipayT1FeeRate", "unionpayCreditCardAbove1000FeeRate", "unionpayCreditCardBelow1000FeeRate", "upIntoType"}) {
                merchant.addProperty(rate, req.param(rate) == null ? "" : req.param(rate));
            }
            return biz("00", "绑定成功");
        });

        s.routeOpen(MSG + "merchant/register/merchantInfoStatus", req -> {
            JsonObject merchant = merchant(data, req);
            if (merchant == null) return biz("01", "商户不存在");
            JsonObject reply = biz("00", "查询成功");
            JsonArray status = new JsonArray();
            boolean[] done = parts(data, merchant);
            for (int type = 1; type <= 3; type++) {
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                item.addProperty("status", done[type - 1] ? 1 : 0);
                status.add(item);
            }
            reply.add("status", status);
            return reply;
        });
        s.routeOpen(MSG + "merchant/register/submitForApproval", req -> {
            JsonObject merchant = merchant(data, req);
            if (merchant == null) return biz("01", "商户不存在");
            if ("1".equals(Data.str(merchant, "approveStatus"))) return biz("01", "商户已提交审核，请勿重复提交");
            boolean[] done = parts(data, merchant);
            if (!done[0]) return biz("01", "请完善商户基本信息");
            if (!done[1]) return biz("01", "请先绑定终端");
            if (!done[2]) return biz("01", "请上传商户照片");
            merchant.addProperty("approveStatus", "1");
            merchant.addProperty("submitTime", now());
            return biz("00", "提交成功，请等待审核");
        });

        AgentLibFacePath.register(s);
    }

    // ---- the onboarding service's rules

    static JsonObject biz(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("bizCode", code);
        reply.addProperty("bizMsg", message);
        return reply;
    }

    static JsonObject account(Data data, String account) {
        return account == null ? null : data.first("libAccounts", "account", account);
    }

    /**
     * A new merchant of the account, in draft (approveStatus 2, one the library re-opens to go on with), its code made
     * of the prefix, the id and a serial.
     */
    private static JsonObject newMerchant(Data data, JsonObject account, String prefix) {
        JsonObject merchant = new JsonObject();
        String id = String.valueOf(21200 + data.list("libMerchants").size() + 1);
        while (data.byId("libMerchants", id) != null) id = String.valueOf(Integer.parseInt(id) + 1);
        merchant.addProperty("id", id);
        merchant.addProperty("merchantCode", prefix + id + String.format("%07d", ThreadLocalRandom.current().nextInt(10000000)));
        merchant.addProperty("account", Data.str(account, "account"));
        merchant.addProperty("approveStatus", "2");
        merchant.addProperty("createTime", now());
        merchant.add("machines", new JsonArray());
        merchant.add("qrcodeInfo", new JsonArray());
        data.list("libMerchants").add(merchant);
        return merchant;
    }

    /**
     * The merchant as the app's merchant lists hold it (its machines' merId is that record's id): the app's record of its
     * code, else the library's own record, which the app's sync of the onboarding takes in.
     */
    private static JsonObject appMerchant(Data data, JsonObject merchant) {
        JsonObject app = data.first("merchants", "merId", Data.str(merchant, "merchantCode"));
        return app == null ? merchant : app;
    }

    private static JsonObject created(JsonObject merchant, String message) {
        JsonObject reply = biz("00", message);
        reply.addProperty("merchantId", Data.str(merchant, "id"));
        reply.addProperty("merchantCode", Data.str(merchant, "merchantCode"));
        return reply;
    }

    /** The request's merchant: by merchantId, else by the account and merchant name; only the account's own. */
    static JsonObject merchant(Data data, StubServer.Req req) {
        String id = req.param("merchantId");
        String account = req.param("account");
        String name = req.param("merchantName");
        List<JsonObject> found = data.where("libMerchants", m -> (id != null ? id.equals(Data.str(m, "id"))
                : name != null && name.equals(Data.str(m, "merchantName"))) && (account == null || account.equals(Data.str(m, "account"))));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The settlement fields of a save or update: null when right, else what is wrong. */
    private static String checkSettlement(StubServer.Req req) {
        if (req.param("legalRepresentName") == null) return "请输入收款人姓名";
        if (!idNumber(req.param("legalRepresentIdcardNo"))) return "身份证号码有误";
        if (!cardNumber(req.param("bankAccount"))) return "结算卡号有误";
        if (!phone(req.param("bankReservePhoneNumber"))) return "银行预留手机号有误";
        if ("1".equals(req.param("settleAccountType")) && req.param("bizLicenseNo") == null) return "对公结算需要营业执照";
        return null;
    }

    /** Copies the request's merchant fields; the settlement name is the payee's, the legal person's name the licence's. */
    private static void fill(JsonObject merchant, StubServer.Req req) {
        for (String key : new String[]{"merchantName", "merchantAddress", "merchantDetailAddress", "legalRepresentIdcardNo",
                "legalPersonCardType", "legalPersonIdCard", "bankAccount", "bankReservePhoneNumber", "merchantGrade",
                "bizLicenseNo", "settleAccountType", "mcc", "occupation", "settlePeriod", "idcardEffectiveDate",
                "idcardExpiryDate", "creditCardNo", "certificateId", "subAgentAccount", "sdkPush", "datasource"}) {
            if (req.params.containsKey(key)) merchant.addProperty(key, req.params.get(key));
        }
        merchant.addProperty("settleAccountName", req.param("legalRepresentName"));
        String legal = req.param("legalPerson");
        merchant.addProperty("legalRepresentName", legal == null ? req.param("legalRepresentName") : legal);
    }

    private static JsonObject saveImage(Data data, StubServer.Req req, String image) throws Exception {
        JsonObject merchant = merchant(data, req);
        if (merchant == null && req.param("merchantCode") != null) {
            merchant = data.first("libMerchants", "merchantCode", req.param("merchantCode"));
        }
        if (merchant == null) return biz("01", "商户不存在");
        byte[] bytes;
        try {
            bytes = image == null ? new byte[0] : Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        String type = req.params.getOrDefault("imageType", "");
        // a picture the merchant may leave out (a small merchant's credit card) comes empty: taken, not stored
        if (bytes.length == 0) return type.isEmpty() || needed(merchant).contains(type) ? biz("01", "图片为空，请重新上传") : created(merchant, "上传成功");
        JsonObject m = merchant;
        if (!type.isEmpty() && !"99".equals(type) && !"10".equals(type)) { // other photos (99): each kept; shop photos (10): by upload, below
            data.list("libImages").asList().removeAll(data.where("libImages",
                    i -> Data.str(m, "id").equals(Data.str(i, "merchantId")) && type.equals(Data.str(i, "imageType"))));
        }
        if ("10".equals(type)) { // shop photos: a new upload's (up to its lastImage "1") replace the earlier uploads'
            List<JsonObject> mine = images(data, m);
            int end = -1;
            for (int k = 0; k < mine.size(); k++) if ("1".equals(Data.str(mine.get(k), "lastImage"))) end = k;
            List<JsonObject> earlier = new ArrayList<>();
            for (JsonObject i : mine.subList(0, end + 1)) if ("10".equals(Data.str(i, "imageType"))) earlier.add(i);
            data.list("libImages").asList().removeAll(earlier);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("id", "F" + hex(MessageDigest.getInstance("SHA-1").digest(bytes)).substring(0, 16) + data.list("libImages").size());
        saved.addProperty("merchantId", Data.str(merchant, "id"));
        saved.addProperty("imageType", type);
        saved.addProperty("size", bytes.length);
        saved.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        saved.addProperty("lastImage", req.param("lastImage"));
        saved.addProperty("createTime", now());
        data.list("libImages").add(saved);
        return created(merchant, "上传成功");
    }

    static List<JsonObject> images(Data data, JsonObject merchant) {
        return data.where("libImages", i -> Data.str(merchant, "id").equals(Data.str(i, "merchantId")));
    }

    static boolean hasImage(Data data, JsonObject merchant, String type) {
        for (JsonObject i : images(data, merchant)) if (type.equals(Data.str(i, "imageType"))) return true;
        return false;
    }

    /** The three parts of an onboarding: basic info, terminals, photos. */
    private static boolean[] parts(Data data, JsonObject merchant) {
        boolean info = Data.str(merchant, "merchantName") != null && Data.str(merchant, "bankAccount") != null
                && Data.str(merchant, "legalRepresentIdcardNo") != null;
        JsonArray machines = merchant.getAsJsonArray("machines");
        JsonArray plates = merchant.getAsJsonArray("qrcodeInfo");
        boolean terminals = machines != null && machines.size() > 0 || plates != null && plates.size() > 0;
        boolean photos = true;
        for (String type : needed(merchant)) photos &= hasImage(data, merchant, type);
        return new boolean[]{info, terminals, photos};
    }

    /** The photos the merchant's onboarding needs, by its grade and licence. */
    private static List<String> needed(JsonObject merchant) {
        List<String> needed = new ArrayList<>(List.of("0".equals(Data.str(merchant, "merchantGrade")) ? SMALL_IMAGES : SHOP_IMAGES));
        if (Data.str(merchant, "bizLicenseNo") != null && !Data.str(merchant, "bizLicenseNo").isEmpty()) needed.add("3");
        return needed;
    }

    private static int steps(Data data, JsonObject merchant) {
        int n = 0;
        for (boolean done : parts(data, merchant)) if (done) n++;
        return n;
    }

    /**
     * The terminals of a frozen-fee query or a bind: the merchant (by merchantCode) known, each SN one of its agent
     * team's machines (or QR plates), free or already this merchant's; the card rates not below the machine's income
     * template. Fills machines in request order.
     */
    private static String checkTerminals(Data data, StubServer.Req req, List<JsonObject> machines) {
        JsonObject merchant = data.first("libMerchants", "merchantCode", String.valueOf(req.param("merchantCode")));
        if (merchant == null) return "商户不存在";
        JsonObject account = account(data, Data.str(merchant, "account"));
        String list = req.param("machines");
        if (list == null) return "请填写终端信息";
        Set<String> team = StartPath.team(data, Data.str(account, "agentId"));
        String code = Data.str(merchant, "merchantCode");
        String id = Data.str(appMerchant(data, merchant), "id"); // a plate holds the merchant's code, a machine this id
        JsonArray wanted = JsonParser.parseString(list).getAsJsonArray();
        if (wanted.size() == 0) return "请填写终端信息";
        Set<String> seen = new TreeSet<>();
        for (JsonElement e : wanted) {
            String sn = Data.str(e.getAsJsonObject(), "machineId");
            if (sn == null || sn.isEmpty()) return "请填写终端信息";
            if (!seen.add(sn)) return "机具" + sn + "重复";
            JsonObject machine = data.first("machines", "snCode", sn);
            if (machine == null) machine = data.first("libQrPlates", "qrCode", sn);
            if (machine == null || !team.contains(Data.str(machine, "agentId"))) return "机具" + sn + "不存在";
            String owner = Data.str(machine, machine.has("qrCode") ? "merchantCode" : "merId");
            if (owner != null && !owner.equals(machine.has("qrCode") ? code : id)) return "机具" + sn + "已被绑定";
            if (!machine.has("qrCode")) {
                JsonObject template = data.byId("templates", Data.str(machine, "proceedsTemplateId"));
                String credit = req.param("creditCardFeeRate");
                if (template != null && credit != null && !"2".equals(req.param("upIntoType"))
                        && Double.parseDouble(credit) < template.get("creditCardRate").getAsDouble()) {
                    return "贷记卡费率不能低于" + String.format("%.2f", template.get("creditCardRate").getAsDouble());
                }
                String card = Data.str(e.getAsJsonObject(), "cardId");
                JsonObject sim = card == null || card.isEmpty() ? null : data.first("libSimCards", "cardId", card);
                if (card != null && !card.isEmpty() && (sim == null || Data.str(sim, "merchantCode") != null && !code.equals(Data.str(sim, "merchantCode")))) {
                    return "SIM卡" + card + "不可用";
                }
            }
            machines.add(machine);
        }
        return null;
    }

    // ---- checks of the fields

    /** An 18-digit resident ID number with its check digit (GB 11643). */
    static boolean idNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean cardNumber(String card) {
        return card != null && card.matches("\\d{12,19}");
    }

    static boolean phone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    static boolean luhn(String card) {
        if (!cardNumber(card)) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
