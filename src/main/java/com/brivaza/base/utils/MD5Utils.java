package com.brivaza.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * MD5 of bytes as 32 lowercase hex digits.
     */
    public static String md5(byte[] bytes) {
        try {
            return HexUtils.toStr(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the UTF-8 bytes of text, as hex.
     */
    public static String digest(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
