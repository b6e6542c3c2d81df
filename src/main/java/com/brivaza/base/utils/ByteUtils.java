/*
 * Converts between primitive values and byte arrays. Shorts and ints are written and read
 * little-endian (low byte first). The long helpers go through ByteBuffer and so are big-endian,
 * which makes toLong the counterpart of toBytes(long) but not of the int helpers.
 */
package com.brivaza.base.utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteUtils {


    /*
     * 小端序,从 s 开始取 e 个 short
     */
    public static byte[] toBytes(short[] shorts, int s, int e) {
        byte[] bytes = new byte[(e << 1)];
        int index = 0;
        for (int i = s; i < s + e; i++) {
            bytes[index++] = (byte) shorts[i];
            bytes[index++] = (byte) ((shorts[i] >> 8) & 0xFF);
        }
        return bytes;
    }

    public static byte[] toBytes(short s) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) s;
        bytes[1] = (byte) ((s >> 8) & 0xFF);
        return bytes;
    }

    public static byte[] toBytes(int s) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (s & 0xFF);
        bytes[1] = (byte) ((s >> 8) & 0xFF);
        bytes[2] = (byte) ((s >> 16) & 0xFF);
        bytes[3] = (byte) ((s >> 24) & 0xFF);
        return bytes;
    }

    public static byte[] toBytes(String s) {
        // Encodes with the platform default charset.
        return s.getBytes();
    }

    public static byte[] toBytes(long s) {
        return ByteBuffer.allocate(8).putLong(0, s).array();
    }


    /**
     * Reads four bytes from offset, low byte first, so {0x01,0x02,0x00,0x00} gives 513. The 0xff
     * masks stop sign extension from negative bytes.
     */
    public static int toInt(byte[] bytes, int offset) {
        return bytes[offset] & 0xff
                | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
    }

    public static int toInt(byte[] bytes) {
        return toInt(bytes, 0);
    }

    /**
     * A buffer shorter than 8 bytes fills the high-order end and the rest stays zero, so {1} gives
     * 1L<<56. More than 8 bytes throws BufferOverflowException.
     */
    public static long toLong(byte[] buffer) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.put(buffer, 0, buffer.length);
        return byteBuffer.getLong(0);
    }

    public static short[] toShorts(byte[] temp) {
        // Halving the length drops an odd trailing byte.
        short[] result = new short[temp.length >> 1];
        int index = 0;
        for (int i = 0; i < result.length; i++) {
            result[i] = (short) (temp[index++] & 0xff | ((temp[index++] & 0xff) << 8));
        }
        return result;
    }


    public static byte[] merger(byte[] src1, byte[] src2) {
        byte[] bytes = new byte[src1.length + src2.length];
        System.arraycopy(src1, 0, bytes, 0, src1.length);
        System.arraycopy(src2, 0, bytes, src1.length, src2.length);
        return bytes;
    }


    public static String toString(byte[] bytes) {
        return Arrays.toString(bytes);
    }
}
