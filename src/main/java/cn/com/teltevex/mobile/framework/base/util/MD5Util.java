/*
 * Hashes a string with MD5 one or more times, each time feeding the previous lowercase hex result
 * back in.
 */
package cn.com.teltevex.mobile.framework.base.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * @param times 摘要的次数
     * @return 32位小写十六进制
     */
    public static String getMD5Str(String str, int times) {
        String result = str;
        // times of 0 or less returns str unchanged, even when it is null.
        for (int i = 0; i < times; i++) {
            result = md5(result);
        }
        return result;
    }

    private static String md5(String str) {
        try {
            // Hashing UTF-8 bytes keeps results the same across device default charsets.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a signed byte into 0 to 255, and %02x pads it, so -1 becomes "ff"
                // and 5 becomes "05". The result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
