/*
 * Immutable event object: the hex string is set once and only read afterwards.
 */
package com.sellalio.lightbar.entity.event;

/**
 * 发往所有已连接灯条的指令（十六进制字符串）
 */
public class CommandBle {
    private String hex;

    public CommandBle(String hex) {
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }
}
