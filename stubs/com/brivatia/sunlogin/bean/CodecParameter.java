/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): the encoder settings of a
 * capture. One I-frame a second unless told otherwise.
 */
package com.brivatia.sunlogin.bean;

public class CodecParameter {
    private int recordWidth;
    private int recordHeight;
    private int bitrate;
    private int frameRate;
    private int iframeInterval = 1;
    private int bitrateMode;

    public int getRecordWidth() {
        return recordWidth;
    }

    public void setRecordWidth(int recordWidth) {
        this.recordWidth = recordWidth;
    }

    public int getRecordHeight() {
        return recordHeight;
    }

    public void setRecordHeight(int recordHeight) {
        this.recordHeight = recordHeight;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getIframeInterval() {
        return iframeInterval;
    }

    public void setBitrateMode(int bitrateMode) {
        this.bitrateMode = bitrateMode;
    }
}
