/*
 * Shared identifiers for talking to the light bar, plus the mutable line order OrderUtils uses to
 * place the red, green and blue values; setting RLine to 3 sends blue on the first line.
 */
package com.sellalio.lightbar.utils;

import java.util.UUID;

public class Consts {
    /** 灯条的服务和写入特征值 */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /** 第 1、2、3 根线显示的颜色：1 红，2 绿，3 蓝（线序设置） */
    public static int RLine = 1;
    public static int GLine = 2;
    public static int BLine = 3;
}
