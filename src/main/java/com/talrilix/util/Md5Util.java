/*
 * Hashes bytes with MD5 and writes the 16-byte digest as hex.
 */
package com.talrilix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures of request bodies: 32 lowercase hex digits.
 */
public class Md5Util {

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte non-negative so it prints as two digits: byte -1 becomes
                // 255, written "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
