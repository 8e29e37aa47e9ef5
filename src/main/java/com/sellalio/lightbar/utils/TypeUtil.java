/*
 * Hex and bit-string conversions for command bytes.
 */
package com.sellalio.lightbar.utils;

public class TypeUtil {

    /** "7E01FF" -> {0x7E, 0x01, 0xFF} */
    public static byte[] hexToByte(String hex) {
        // An odd-length string drops its last character; a pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** 无符号值 0-255 */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** 两位十六进制，如 10 -> "0A" */
    public static String intToHex8(int value) {
        // Only the low byte is kept, so 256 becomes 00 and -1 becomes FF.
        return String.format("%02X", value & 0xFF);
    }

    /** "10000001" -> (byte) 0x81 */
    public static byte BitToByte(String bits) {
        // Values above 127 wrap to negative bytes, and more than eight bits keep only the low
        // byte.
        return (byte) Integer.parseInt(bits, 2);
    }
}
