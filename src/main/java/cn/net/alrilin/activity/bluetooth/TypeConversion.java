/*
 * Turns bytes into an uppercase hex string, reads a two-byte big-endian number, and builds the
 * framed byte array for a command JSON; the number reader matches the length header the framer
 * writes.
 */
package cn.net.alrilin.activity.bluetooth;

import java.nio.charset.StandardCharsets;

/**
 * 蓝牙数据的字节转换。一帧为 0xAA 0xBB + 2 字节长度（高位在前）+ 数据。
 */
public class TypeConversion {

    /** 字节数组转十六进制字符串（大写，每字节两位，无分隔） */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending, so -1 prints as FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** 两个字节（高位在前）转无符号 short */
    public static int getUnignedShort(byte[] bytes) {
        // Reads only the first two elements; for example 0x01 and 0x2C give 300.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /** 命令 JSON 按 UTF-8 编码后加帧头 0xAA 0xBB 和 2 字节长度 */
    public static byte[] getCommondbyteArray(String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[data.length + 4];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xBB;
        // The length counts UTF-8 bytes, not characters, and only its low 16 bits fit in the
        // header.
        frame[2] = (byte) ((data.length >> 8) & 0xFF);
        frame[3] = (byte) (data.length & 0xFF);
        System.arraycopy(data, 0, frame, 4, data.length);
        return frame;
    }
}
