/*
 * Computes a 16-bit checksum over a byte array, with preset 0xFFFF and polynomial 0x8408 shifted
 * in from the low bit, eight steps per byte. Bytes are first widened to unsigned ints so that
 * negative Java bytes do not spread sign bits into the register. Both methods run the same loop
 * and return the result low byte first.
 */
package ru.brarimex.security_manager.rfid.utils;

public class CRC16 {
    private static final int PRESET = 0xFFFF;
    private static final int POLYNOM = 0x8408;

    public static byte[] crc16(byte[] data) {
        int crc = PRESET;
        int[] intData = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            intData[i] = ByteUtils.unsignedByteToInt(data[i]);
        }
        for (int i = 0; i < intData.length; i++) {
            crc ^= intData[i];
            for (int j = 0; j < 8; j++) {
                // When the low bit is set, the register shifts right and is XORed with the
                // polynomial; otherwise it only shifts.
                if ((crc & 0x01) > 0) {
                    crc = (crc >> 1) ^ POLYNOM;
                } else {
                    crc = crc >> 1;
                }
            }
        }

        byte[] byte_crc = new byte[2];
        byte_crc[0] = (byte) (crc & 0xFF);
        byte_crc[1] = (byte) ((crc >> 8) & 0xFF);
        return byte_crc;
    }

    public static byte[] crc16Bis(byte[] data) {
        int crc = PRESET;
        int[] intData = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            intData[i] = ByteUtils.unsignedByteToInt(data[i]);
        }
        for (int i = 0; i < intData.length; i++) {
            crc ^= intData[i];
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x01) > 0) {
                    crc = (crc >> 1) ^ POLYNOM;
                } else {
                    crc = crc >> 1;
                }
            }
        }

        byte[] byte_crc = new byte[2];

        byte_crc[0] = (byte) ((crc) & 0xFF);
        // The register never exceeds 0xFFFF, so the high byte already fits in eight bits, and the
        // output matches crc16 without the mask.
        byte_crc[1] = (byte) ((crc >> 8));

        return byte_crc;
    }

}
