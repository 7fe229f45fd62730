/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): the listener ScreenCapture5
 * reports its capture status to.
 */
package com.brivatia.sunlogin.interfaces;

public interface ICaptureStatusListener {
    void onCaptureStatusChanged(int status, String msg);
}
