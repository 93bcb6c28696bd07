/*
 * MD5 helpers that hash a string's bytes or a byte array and render a digest as uppercase hex, two
 * characters per byte.
 */
package com.valdanor.deviceid.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Hex(String plainText) {
        // Null or empty text gives null rather than the digest of an empty input.
        if (TextUtils.isEmpty(plainText)) {
            return null;
        }
        return md5Hex(plainText.getBytes());
    }

    public static String md5Hex(byte[] binary) {
        // Stays null only if the platform lacks MD5.
        String md5 = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(binary);
            byte[] digest = algorithm.digest();
            md5 = toHex(digest);
        } catch (NoSuchAlgorithmException ignore) {
        }
        return md5;
    }

    /**
     * Computes the same digest as md5Hex but returns the raw 16 bytes.
     */
    public static byte[] md5Bytes(byte[] binary) {
        byte[] digest = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(binary);
            digest = algorithm.digest();
        } catch (NoSuchAlgorithmException ignore) {
        }
        return digest;
    }

    public static String toHex(byte[] data) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] out = new char[data.length * 2];
        int j = 0;
        for (byte b : data) {
            // The unsigned shift and mask pick the high nibble. For example, byte 0xAB (-85) gives
            // 'A' then 'B' with no sign bits leaking in.
            out[j++] = hexArray[(b >>> 4) & 0x0F];
            out[j++] = hexArray[b & 0x0F];
        }
        return new String(out);
    }
}
