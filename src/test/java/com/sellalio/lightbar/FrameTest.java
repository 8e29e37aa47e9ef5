package com.sellalio.lightbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sellalio.lightbar.utils.OrderUtils;
import com.sellalio.lightbar.utils.TypeUtil;

import org.junit.Test;

/** The rules the command frames rest on: unsigned bytes and the 9-byte frame layout. */
public class FrameTest {

    @Test
    public void bytesWithTheHighBitSetRoundTrip() {
        byte b = TypeUtil.BitToByte("10000001");
        // 0x81 is negative as a signed Java byte; it reads back as 129 only through byteToInt.
        assertEquals((byte) 0x81, b);
        assertEquals(129, TypeUtil.byteToInt(b));
        assertEquals("81", TypeUtil.intToHex8(129));
        // Padded to two upper-case digits: 10 is "0A", not "a".
        assertEquals("0A", TypeUtil.intToHex8(10));
        assertArrayEquals(new byte[]{0x7E, (byte) 0x81, (byte) 0xFF, (byte) 0xEF}, TypeUtil.hexToByte("7E81FFEF"));
    }

    @Test
    public void frameLayoutAndBrightnessClamp() {
        // before any colour is chosen, turning a light on sends white at full brightness
        assertEquals("7E01FFFFFF640000EF", OrderUtils.CurrentColorHex);
        // music and mic pass brightness 255: clamped to 100 (0x64); the frame becomes the current colour
        String hex = OrderUtils.rgbWithLightSpeedModeHex(255, 128, 1, 255, 0, 100);
        // Bytes: 7E, 01, red FF, green 80, blue 01, brightness 64, then 00 and 64 from the last
        // two arguments, EF.
        assertEquals("7E01FF8001640064EF", hex);
        assertEquals(hex, OrderUtils.CurrentColorHex);
        assertEquals(9, TypeUtil.hexToByte(hex).length);
        assertEquals("7E02000000000000EF", OrderUtils.lightOffHex());
        assertEquals("7E04810730000000EF", OrderUtils.circulationTurnOn("81", "07", "30"));
        assertEquals("7E05010000000000EF", OrderUtils.circulationTurnOff("01", "00", "00"));
        // The time frame differs on every run, so only its 9-byte length is checked.
        assertEquals(9, TypeUtil.hexToByte(OrderUtils.currentTimeHex()).length);
    }
}
