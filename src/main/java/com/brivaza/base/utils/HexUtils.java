/*
 * Converts byte arrays to lowercase hex text and back, two characters per byte.
 */
package com.brivaza.base.utils;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.JvmStatic;

public class HexUtils {


    /*
     * 字节数组转小写十六进制字符串
     */
    @JvmStatic
    public static String toStr(final byte[] items) {
        StringBuilder sb = new StringBuilder();

        for (byte item : items) {

            int count = 0;
            // The loop runs twice per byte, first on the high nibble and then on the low one. 0-9
            // become '0'-'9' and 10-15 become 'a'-'f', so -1 gives "ff".
            int item1 = item >>> 4 & 0x0F;
            do {
                if (item1 <= 0x9) {
                    item1 += 0x30;//偏移量
                } else {
                    item1 = item1 - 0x09 - 0x01 + 0x61;
                }
                sb.append((char) item1);
                item1 = item & 0x0F;
            } while (count++ < 1);
        }
        return sb.toString();
    }

    //ff-->[-1]
    //00-->[0]
    public static byte[] parse(String str) throws NumberFormatException {

        // Odd length throws IllegalArgumentException; empty text gives an empty array.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("str 的长度必须是偶数");
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        char[] values = str.toCharArray();
        for (int count = 0; count < values.length; count = count + 2) {
            // Each pair forms one byte, high nibble first, so "1a" gives 0x1a.
            bos.write((byte) ((charToByte(values[count])) << 4 | charToByte(values[count + 1])));
        }
        return bos.toByteArray();

    }

    /**
     * Returns null instead of throwing, for odd length or a null string alike.
     */
    public static byte[] safeParse(String str) {
        byte[] bytes;
        try {
            bytes = parse(str);
        } catch (Exception e) {
            bytes = null;
        }
        return bytes;
    }

    // 内部方法，a-->10
    private static byte charToByte(char c) {
        // Only characters at or above 'a' are read as letters; anything else is taken as an offset
        // from '0'.
        return (byte) (c >= 'a' ? c - 'a' + 10 : c - '0');
    }


}
