/*
 * Turns a string into the lowercase 32-character hex form of its MD5 digest, passing null through
 * as null.
 */
package com.dalrano.base.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String encode(String string) {
        if (string == null) {
            return null;
        }
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Bytes come from the platform default charset, so the digest of non-ASCII text
            // follows that charset.
            byte[] bytes = md.digest(string.getBytes());
            for (byte b : bytes) {
                // Masking with 0xFF keeps a byte such as -1 from widening to ffffffff, and a lone
                // digit such as "a" (from 0x0a) gets a leading 0.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the digest threw, this returns an empty string rather than null.
        return hexString.toString();
    }
}
