/*
 * Checks DataManager.sign on a GET and on a form POST. The expected auth value is rebuilt here as
 * the MD5 of the parameters, sorted by name, decoded, joined as name=value with &, and followed by
 * YOUR_AUTH_SALT.
 */
package cn.com.teltevex.ljxy.common;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.Request;

/** The auth signature that DataManager's interceptor adds through AuthHttpWrapper. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerSignTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // %032x pads the unsigned digest to the full 32 hex digits, which BigInteger alone would
        // cut short when the digest has leading zeros.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void getQueryIsSortedEncodedAndSigned() throws Exception {
        Request signed = DataManager.sign(new Request.Builder()
                .url("http://127.0.0.1:1/course/getCourseList?rows=10&courseName=%E8%AF%BE%20A&page=1").build());
        // The URL comes back with its query sorted by name and still percent-encoded, while the
        // signed text uses the decoded value 课 A; auth is appended last.
        assertEquals("http://127.0.0.1:1/course/getCourseList?courseName=%E8%AF%BE%20A&page=1&rows=10&auth="
                + md5("courseName=课 A&page=1&rows=10YOUR_AUTH_SALT"), signed.url().toString());
    }

    @Test
    public void formPostGetsAuthField() throws Exception {
        FormBody body = new FormBody.Builder().add("userid", "7").add("id", "3").build();
        Request signed = DataManager.sign(new Request.Builder().url("http://127.0.0.1:1/tradeFrontApp/getTradeDetail")
                .post(body).build());
        FormBody form = (FormBody) signed.body();
        // auth is added at index 2, after the two existing fields, and the signed text puts id
        // before userid.
        assertEquals("auth", form.name(2));
        assertEquals(md5("id=3&userid=7YOUR_AUTH_SALT"), form.value(2));
    }
}
