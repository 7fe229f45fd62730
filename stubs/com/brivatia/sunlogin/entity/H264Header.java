/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): the 20-byte header put in
 * front of each H.264 frame: header length, width, height, bits and frame type (0 a frame,
 * 1 a key frame, 3 new SPS/PPS), little-endian ints.
 */
package com.brivatia.sunlogin.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class H264Header {
    private static final int LENGTH = 20;
    private final byte[] data = new byte[LENGTH];

    public H264Header(int width, int height) {
        setData(width, height, 32, 0);
    }

    public void setData(int width, int height, int bits, int type) {
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(LENGTH).putInt(width).putInt(height).putInt(bits).putInt(type);
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return LENGTH;
    }
}
