/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): the screen parameters sent
 * to the viewer: width, height and rotation, little-endian ints.
 */
package com.brivatia.sunlogin.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ScreenShotInfo {
    private final int width;
    private final int height;
    private final int rotation;

    public ScreenShotInfo(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public byte[] getData() {
        return ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(width).putInt(height).putInt(rotation).array();
    }
}
