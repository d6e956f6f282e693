/*
 * Holds one static helper that turns a string into a lower-case hex MD5 digest.
 */
package com.valtalia.net.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MangoNetUtils {
    private MangoNetUtils() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes; null for null. */
    public static String md5(String text) {
        if (text == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x pads each byte to two digits, so the result is always 32 characters; a negative
            // byte such as -1 prints as ff.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so its absence is raised as an unchecked state
            // error.
            throw new IllegalStateException(e);
        }
    }
}
