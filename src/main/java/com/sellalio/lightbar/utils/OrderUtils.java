package com.sellalio.lightbar.utils;

import java.util.Calendar;

/**
 * 灯条指令。每条指令 9 字节，十六进制字符串：
 * <pre>
 * 7E CMD P1 P2 P3 P4 P5 P6 EF
 * CMD 01 颜色/模式：P1-P3 第 1、2、3 根线的亮度值(按 Consts.RLine/GLine/BLine 线序放入红、绿、蓝)，
 *        P4 亮度 0-100，P5 模式(0 为纯色)，P6 速度 0-100
 * CMD 02 关灯：P1-P6 为 00
 * CMD 03 校时：P1 时，P2 分，P3 秒，P4 星期(1 周日 - 7 周六)，P5-P6 为 00
 * CMD 04 定时开灯 / CMD 05 定时关灯：P1 星期位(最高位为启用)，P2 时，P3 分，P4-P6 为 00
 * </pre>
 */
public class OrderUtils {
    private static final String HEAD = "7E";
    private static final String END = "EF";

    /** 最近一次颜色或模式指令，开灯时重新发送；初始为白色、亮度 100 */
    public static String CurrentColorHex = frame("01", "FFFFFF" + "64" + "00" + "00");

    public static String rgbWithLightSpeedModeHex(int r, int g, int b, int brightness, int mode, int speed) {
        int[] channels = {0, r, g, b};
        CurrentColorHex = frame("01", TypeUtil.intToHex8(channels[Consts.RLine])
                + TypeUtil.intToHex8(channels[Consts.GLine])
                + TypeUtil.intToHex8(channels[Consts.BLine])
                + TypeUtil.intToHex8(Math.min(brightness, 100))
                + TypeUtil.intToHex8(mode)
                + TypeUtil.intToHex8(speed));
        return CurrentColorHex;
    }

    public static String lightOffHex() {
        return frame("02", "000000000000");
    }

    public static String currentTimeHex() {
        Calendar c = Calendar.getInstance();
        return frame("03", TypeUtil.intToHex8(c.get(Calendar.HOUR_OF_DAY))
                + TypeUtil.intToHex8(c.get(Calendar.MINUTE))
                + TypeUtil.intToHex8(c.get(Calendar.SECOND))
                + TypeUtil.intToHex8(c.get(Calendar.DAY_OF_WEEK)) + "0000");
    }

    public static String circulationTurnOn(String week, String hour, String minute) {
        return frame("04", week + hour + minute + "000000");
    }

    public static String circulationTurnOff(String week, String hour, String minute) {
        return frame("05", week + hour + minute + "000000");
    }

    private static String frame(String cmd, String payload) {
        return HEAD + cmd + payload + END;
    }
}
