/*
 * Hashing helpers: a SHA-1 hex digest, an HMAC-SHA256 encoded as URL-safe Base64, and charset
 * resolution for OkHttp media types. A missing algorithm or a rejected key is rethrown as
 * IllegalArgumentException.
 */
package com.obvetor.zhongfuwallet.util.hash;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;

public class HashUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");


    private static final char[]  HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Hashes the platform default-charset bytes of src and returns 40 lowercase hex characters.
     */
    public static String sha1Hex(String src) {
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA1");
            crypt.update(src.getBytes());
            byte[] digest = crypt.digest();
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Falls back to UTF-8 both when mediaType is null and when it declares no charset.
     */
    public static Charset charsetOrDefault(MediaType mediaType) {
        Charset charset = null;
        if (mediaType != null) charset = mediaType.charset(UTF8);
        else charset = UTF8;
        return charset == null ? UTF8 : charset;
    }

    /**
     * Writes each byte as two characters, high nibble first. The & 0x0F drops sign extension: byte
     * -1 shifted right by 4 stays -1, and masking gives 15, so the byte prints as "ff".
     */
    private static String toHex(byte[] bytes) {
        final int len = bytes.length;
        final StringBuilder sb = new StringBuilder(len * 2);
        for (int idx = 0; idx < len; idx++) {
            sb.append(HEX_DIGITS[(bytes[idx] >> 4) & 0x0F]);
            sb.append(HEX_DIGITS[bytes[idx] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Key and data are encoded with the platform default charset. NO_WRAP leaves out line breaks,
     * and URL_SAFE uses '-' and '_' in place of '+' and '/' while keeping padding. The 32-byte
     * digest therefore becomes 44 characters ending in one '='.
     */
    public static String hmacSha256Base64(String data, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes());
            return Base64.encodeToString(digest, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
