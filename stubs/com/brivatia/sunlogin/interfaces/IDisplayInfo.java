/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): what ScreenCapture5 asks
 * of the display it records.
 */
package com.brivatia.sunlogin.interfaces;

import android.graphics.Point;

public interface IDisplayInfo {
    Point getDisplaySize();

    Point getScreenSize();

    int getDisplayRotation();

    int getOrientation();
}
