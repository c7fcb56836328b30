package ru.brarimex.security_manager.rfid.utils;

import java.util.Arrays;

/**
 * Byte array helpers for the RFID reader frames.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Sub-array from {@code from} (inclusive) to {@code to} (exclusive).
     */
    public static byte[] range(int from, int to, byte[] a) {
        return Arrays.copyOfRange(a, from, to);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public static byte[] cons(int head, byte[] tail) {
        return concat(new byte[]{(byte) head}, tail);
    }

    public static byte[] appendTo(byte[] a, byte... extra) {
        return concat(a, extra);
    }

    /**
     * Two upper-case hex digits per byte, no separators.
     */
    public static String encodeHexString(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Space-separated upper-case hex, for logs.
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder();
        for (byte b : a) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
