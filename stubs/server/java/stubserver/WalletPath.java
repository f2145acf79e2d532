// Part of the back end's stand-in (see StubServer): the endpoints of wallet, withdrawal, settlement card, real-name, frozen funds, earnings, cashback and rewards.
// The wallet part: balances (seed wallets), their changes (walletRecords), withdrawals and their rules
// (withdrawals, withdrawalRules, withdrawalBans), the settlement cards with their change history
// (bankCards, banks, bankBranches), uploaded photos (uploads), real-name data and the frozen funds
// (freezes, riskFreezes). Photo "recognition" reads the QR code a picture holds (a card or ID number,
// a name): the stand-in has no OCR engine. The earnings part is in WalletPathEarnings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WalletPath {
    private WalletPath() {
    }

    /** Ids of the records this part makes: 12500 and up (its records in the seed are below). */
    static final AtomicInteger NEXT_ID = new AtomicInteger(12500);

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String agentId(StubServer.Req req) {
        return Data.str(req.agent, "id");
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static double num(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? fallback : value.getAsInt();
    }

    /** True when the value lies in [start, end]; an end of a bare date takes the whole day. An open end passes. */
    static boolean inRange(String value, String start, String end) {
        if (start != null && (value == null || value.compareTo(start) < 0)) return false;
        if (end != null && (value == null || value.compareTo(end.length() == 10 ? end + " 23:59:59" : end) > 0)) return false;
        return true;
    }

    /** The page the app asks for, as {total, rows}: rows newest first by the given time field. */
    static JsonObject page(List<JsonObject> found, String timeField, int pageNo, int pageSize, java.util.function.Function<JsonObject, JsonObject> row) {
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, timeField))).reversed());
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) rows.add(row.apply(found.get(i)));
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("rows", rows);
        return result;
    }

    /** A filter value of the JSON body: a list (machine types ...) as strings, a lone value as a list of one. */
    static List<String> values(StubServer.Req req, String key) {
        List<String> values = new ArrayList<>();
        JsonElement value = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject().get(key) : null;
        if (value == null) {
            if (req.param(key) != null) values.add(req.param(key));
        } else if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) values.add(e.getAsString());
        } else if (!value.isJsonNull()) {
            values.add(value.getAsString());
        }
        return values;
    }

    /** A list filter: empty, or "0" (all products) or "99" (all pay types) among the values, lets every record pass. */
    static boolean oneOf(List<String> values, JsonObject o, String field) {
        return values.isEmpty() || values.contains("0") || values.contains("99") || values.contains(Data.str(o, field));
    }

    static JsonObject wallet(Data data, String agentId, String machineType) {
        for (JsonObject w : data.where("wallets", w -> agentId.equals(Data.str(w, "agentId")) && machineType.equals(Data.str(w, "machineType")))) {
            return w;
        }
        return null;
    }

    /** The settlement card in use: the agent's card of status 1. */
    static JsonObject card(Data data, String agentId) {
        for (JsonObject c : data.where("bankCards", c -> agentId.equals(Data.str(c, "copartnerId")) && integer(c, "status", 0) == 1)) {
            return c;
        }
        return null;
    }

    static JsonObject rule(Data data, String machineType) {
        JsonObject rule = data.first("withdrawalRules", "machineType", machineType);
        if (rule == null) throw new StubServer.Refused(500, "该产品暂不支持提现");
        return rule;
    }

    static void register(StubServer s) {
        Data data = s.data;

        // The Me tab's withdraw button: may this agent withdraw from this product's wallet?
        s.route("app/wallet", req -> {
            String type = req.require("machineType");
            return data.where("withdrawalBans", b -> agentId(req).equals(Data.str(b, "agentId"))
                    && type.equals(Data.str(b, "machineType"))).isEmpty() && wallet(data, agentId(req), type) != null;
        });
        s.route("app/wallet-info", req -> {
            String type = req.require("machineType");
            JsonObject wallet = wallet(data, agentId(req), type);
            JsonObject rule = rule(data, type);
            JsonObject card = card(data, agentId(req));
            JsonObject info = new JsonObject();
            info.addProperty("ableExtractCash", wallet == null ? 0 : num(wallet, "balance"));
            info.add("acceptanceStartTime", rule.get("acceptanceStartTime"));
            info.add("acceptanceEndTime", rule.get("acceptanceEndTime"));
            info.add("dayType", rule.get("dayType"));
            info.add("extractCashFee", rule.get("fee"));
            info.add("extractCashLowerLimit", rule.get("lowerLimit"));
            info.add("extractCashUpperLimit", rule.get("upperLimit"));
            info.addProperty("isSettlementCard", card == null ? 0 : 1);
            info.addProperty("bankName", card == null ? null : Data.str(card, "bankName"));
            info.addProperty("bankCardNo", card == null ? null : Data.str(card, "bankCardNo"));
            // withdrawing needs a verified real name
            info.addProperty("status", integer(req.agent, "certifyStatus", 0) == 1 ? 1 : 0);
            return info;
        });
        s.route("app/apply-withdrawal", req -> {
            String type = req.require("machineType");
            double amount;
            try {
                amount = Double.parseDouble(req.require("amount"));
            } catch (NumberFormatException e) {
                throw new StubServer.Refused(500, "请输入正确的金额格式");
            }
            JsonObject rule = rule(data, type);
            JsonObject card = card(data, agentId(req));
            if (card == null) throw new StubServer.Refused(500, "请先绑定结算卡");
            if (integer(req.agent, "certifyStatus", 0) != 1) throw new StubServer.Refused(500, "请先完成实名认证");
            if (!data.where("withdrawalBans", b -> agentId(req).equals(Data.str(b, "agentId")) && type.equals(Data.str(b, "machineType"))).isEmpty()) {
                throw new StubServer.Refused(500, "账户已被禁止提现！");
            }
            if (amount < num(rule, "lowerLimit")) throw new StubServer.Refused(500, String.format("单笔提现金额不能低于%.2f元", num(rule, "lowerLimit")));
            if (amount > num(rule, "upperLimit")) throw new StubServer.Refused(500, String.format("单笔提现金额不能高于%.2f元", num(rule, "upperLimit")));
            if (amount <= num(rule, "fee")) throw new StubServer.Refused(500, "提现金额必须大于提现手续费");
            synchronized (data) {
                JsonObject wallet = wallet(data, agentId(req), type);
                if (wallet == null || num(wallet, "balance") < amount) throw new StubServer.Refused(500, "可提现余额不足");
                wallet.addProperty("balance", round(num(wallet, "balance") - amount));
                String id = "WD" + NEXT_ID.getAndIncrement();
                String time = now();
                JsonObject withdrawal = new JsonObject();
                withdrawal.addProperty("id", id);
                withdrawal.addProperty("agentId", agentId(req));
                withdrawal.addProperty("machineType", Integer.parseInt(type));
                withdrawal.addProperty("amount", amount);
                withdrawal.add("fee", rule.get("fee"));
                withdrawal.addProperty("status", 2);
                withdrawal.addProperty("serialNo", "TX" + time.replaceAll("\\D", "") + id.substring(2));
                withdrawal.add("bankName", card.get("bankName"));
                String cardNo = Data.str(card, "bankCardNo");
                withdrawal.addProperty("bankCode", cardNo.substring(Math.max(0, cardNo.length() - 4)));
                withdrawal.addProperty("createTime", time);
                data.list("withdrawals").add(withdrawal);
                JsonObject record = new JsonObject();
                record.addProperty("id", "W" + NEXT_ID.getAndIncrement());
                record.addProperty("agentId", agentId(req));
                record.addProperty("machineType", Integer.parseInt(type));
                record.addProperty("changeType", 2);
                record.addProperty("amount", -amount);
                record.addProperty("createTime", time);
                record.addProperty("remark", "提现");
                data.list("walletRecords").add(record);
                return id;
            }
        });
        s.route("app/withdrawal-result", req -> {
            JsonObject w = data.byId("withdrawals", req.require("id"));
            if (w == null || !agentId(req).equals(Data.str(w, "agentId"))) throw new StubServer.Refused(500, "提现记录不存在");
            JsonObject result = new JsonObject();
            result.add("status", w.get("status"));
            result.add("serialNo", w.get("serialNo"));
            result.add("bankName", w.get("bankName"));
            result.add("bankCode", w.get("bankCode"));
            result.add("extractCashApplyAmount", w.get("amount"));
            result.add("extractCashFee", w.get("fee"));
            return result;
        });
        s.route("app/withdrawal-list", req -> {
            String type = req.param("machineType");
            List<JsonObject> found = data.where("withdrawals", w -> agentId(req).equals(Data.str(w, "agentId"))
                    && (type == null || type.equals(Data.str(w, "machineType"))));
            return page(found, "createTime", req.intParam("pageNum", 1), req.intParam("pageSize", 20), w -> {
                JsonObject row = new JsonObject();
                row.add("id", w.get("id"));
                row.add("status", w.get("status"));
                row.add("extractCash", w.get("createTime"));
                row.add("extractCashApplyAmount", w.get("amount"));
                return row;
            });
        });

        // Wallet changes of one product: all (no changeType), income (1) or outgoing (2), in the date range
        // unless isAll is 1. A record's sign tells income from outgoing.
        StubServer.Endpoint summary = req -> {
            double in = 0, out = 0;
            for (JsonObject r : walletRecords(data, req)) {
                if (num(r, "amount") >= 0) in += num(r, "amount");
                else out -= num(r, "amount");
            }
            JsonObject sums = new JsonObject();
            sums.addProperty("creditAmount", round(in));
            sums.addProperty("payOutAmount", round(out));
            return sums;
        };
        StubServer.Endpoint list = req -> page(walletRecords(data, req), "createTime", req.intParam("pageNo", 1), req.intParam("pageSize", 20), r -> {
            JsonObject row = new JsonObject();
            row.add("id", r.get("id"));
            row.addProperty("capitalSn", Data.str(r, "id"));
            row.addProperty("changeAmount", Math.abs(num(r, "amount")));
            row.add("changeTime", r.get("createTime"));
            row.addProperty("changeType", num(r, "amount") >= 0 ? 1 : 2);
            row.addProperty("fundsType", integer(r, "fundsType", 0));
            row.add("fundsTypeTxt", r.get("remark"));
            row.add("remarks", r.get("remark"));
            row.add("snCode", r.get("snCode"));
            return row;
        });
        s.route("app/summary-url", summary);
        s.route("app/wallet-bill-amount", summary);
        s.route("app/list-url", list);
        s.route("app/wallet-list", list);

        WalletPathCard.register(s);
        WalletPathEarnings.register(s);
    }

    static List<JsonObject> walletRecords(Data data, StubServer.Req req) {
        String type = req.param("machineType");
        String change = req.param("changeType");
        boolean all = "1".equals(req.param("isAll"));
        String start = req.param("changeStartTime"), end = req.param("changeEndTime");
        return data.where("walletRecords", r -> agentId(req).equals(Data.str(r, "agentId"))
                && (type == null || type.equals(Data.str(r, "machineType")))
                && (change == null || ("1".equals(change) ? num(r, "amount") >= 0 : num(r, "amount") < 0))
                && (all || inRange(Data.str(r, "createTime"), start, end)));
    }

    private static final Pattern NUMBER = Pattern.compile("(\\d{15,18}[\\dXx]?)");
    private static final Pattern NAME = Pattern.compile("([\\u4e00-\\u9fa5]{2,4})");

    /**
     * What a photo carries: its card or ID number and a name, read from the QR code the picture holds (zxing core);
     * a picture without one, or a file that is no picture, reads as nothing.
     */
    static String[] readPhoto(byte[] file) {
        String text = "";
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
            if (image != null) {
                int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                text = new QRCodeReader().decode(bitmap, hints).getText();
            }
        } catch (IOException | ReaderException e) {
            text = "";
        }
        // digits grouped by spaces, as printed on a card, read as one number
        text = text.replaceAll("(?<=\\d) (?=\\d)", "");
        Matcher number = NUMBER.matcher(text);
        Matcher name = NAME.matcher(text);
        return new String[]{number.find() ? number.group(1) : null, name.find() ? name.group(1) : null};
    }

    static String base64(String value) {
        return value == null ? "" : Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    static Predicate<JsonObject> mine(StubServer.Req req, String field) {
        return o -> agentId(req).equals(Data.str(o, field));
    }
}
