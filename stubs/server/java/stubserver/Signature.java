// Part of the back end's stand-in (see StubServer): checks the X-Sign header the app's SignInterceptor
// writes: "ak=..,nonce=..,ts=..,ver=v1,sign=..", where sign is the URL-safe Base64 HMAC-SHA256 (key
// signKey) of the JSON {ak, body, method, nonce, ts, uri, ver}; body is the SHA-1 hex of a JSON body and
// left out otherwise, uri the encoded path with the encoded query.
package stubserver;

import java.net.URI;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.GsonBuilder;

final class Signature {
    private Signature() {
    }

    static boolean verify(String header, String method, URI uri, String contentType, String body) {
        if (header == null) return false;
        Map<String, String> parts = new HashMap<>();
        for (String part : header.split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0) parts.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        if (!StubServer.AK.equals(parts.get("ak")) || parts.get("sign") == null) return false;
        Map<String, String> signed = new LinkedHashMap<>();
        signed.put("ak", parts.get("ak"));
        if (contentType != null && contentType.contains("application/json")) signed.put("body", sha1Hex(body));
        signed.put("method", method);
        signed.put("nonce", parts.get("nonce"));
        signed.put("ts", parts.get("ts"));
        signed.put("uri", uri.getRawQuery() == null ? uri.getRawPath() : uri.getRawPath() + "?" + uri.getRawQuery());
        signed.put("ver", parts.get("ver"));
        signed.values().removeIf(v -> v == null);
        String expected = hmac(new GsonBuilder().disableHtmlEscaping().create().toJson(signed));
        return MessageDigest.isEqual(expected.getBytes(), parts.get("sign").getBytes());
    }

    // getBytes() without a charset, as the app's HashUtils does
    private static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(text.getBytes())) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(StubServer.SIGN_KEY.getBytes(), "HmacSHA256"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
