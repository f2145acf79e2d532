/*
 * Pins HashUtils to known outputs: the SHA-1 hex of a fixed string, an HMAC-SHA256 in Base64, and
 * the charset chosen for an OkHttp media type.
 */
package com.obvetor.zhongfuwallet.util.hash;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashUtilsTest {

    @Test
    public void sha1IsLowercaseHex() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.sha1Hex("abc"));
    }

    @Test
    public void hmacIsUrlSafeBase64WithPadding() {
        // RFC 4231 test case 2
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=",
                HashUtils.hmacSha256Base64("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void charsetFallsBackToUtf8() {
        // A null media type and a media type with no charset parameter both fall back to UTF-8.
        assertEquals("UTF-8", HashUtils.charsetOrDefault(null).name());
        assertEquals("UTF-8", HashUtils.charsetOrDefault(MediaType.parse("text/plain")).name());
        // The alias latin1 resolves to the charset whose canonical name, as Charset.name() reports
        // it, is ISO-8859-1.
        assertEquals("ISO-8859-1", HashUtils.charsetOrDefault(MediaType.parse("text/plain; charset=latin1")).name());
    }
}
