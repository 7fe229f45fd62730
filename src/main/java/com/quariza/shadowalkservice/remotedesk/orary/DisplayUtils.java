package com.quariza.shadowalkservice.remotedesk.orary;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Display helpers that return null or 0 when the context or window manager is unavailable.
 */
public class DisplayUtils {

    /**
     * Scales the real screen size down by a factor chosen from the shorter side,
     * rounding each dimension up to an even number.
     */
    public static Point getDisplaySize(Context context) {

        // A null size falls back to 720x1280.
        Point screanSize = getScreenSize(context);
        if (screanSize == null) {
            return new Point(720, 1280);
        } else {
            int screenWidth = screanSize.x;
            int screenHeight = screanSize.y;

            // The scale factor is chosen from the shorter side so portrait and landscape get the
            // same factor.
            int screenSize = Math.min(screenWidth, screenHeight);

            // Under 480 the size is kept, only evened; a zero or negative side skips every branch
            // and is returned unchanged.
            if (screenSize > 0 && screenSize < 480) {
                if (screenWidth % 2 != 0) {
                    screenWidth += 1;
                }
                if (screenHeight % 2 != 0) {
                    screenHeight += 1;
                }
                return new Point(screenWidth, screenHeight);
            } else if (480 <= screenSize && screenSize < 720) {
                // 2/3 scale: 540x960 becomes 360x640.
                screenWidth = screenWidth * 2 / 3;
                screenHeight = screenHeight * 2 / 3;
                if (screenWidth % 2 != 0) {
                    screenWidth += 1;
                }
                if (screenHeight % 2 != 0) {
                    screenHeight += 1;
                }
                return new Point(screenWidth, screenHeight);
            } else if (1080 <= screenSize && screenSize < 1440) {
                // 2/5 scale: 1080x1920 becomes 432x768.
                screenWidth = screenWidth * 2 / 5;
                screenHeight = screenHeight * 2 / 5;
                if (screenWidth % 2 != 0) {
                    screenWidth += 1;
                }
                if (screenHeight % 2 != 0) {
                    screenHeight += 1;
                }
                return new Point(screenWidth, screenHeight);
            } else if (screenSize >= 720 && screenSize < 1080) {
                // Half scale: 720x1280 becomes 360x640; an odd result such as 375 is rounded up to
                // 376.
                screenWidth = screenWidth / 2;
                screenHeight = screenHeight / 2;
                if (screenWidth % 2 != 0) {
                    screenWidth += 1;
                }
                if (screenHeight % 2 != 0) {
                    screenHeight += 1;
                }
                return new Point(screenWidth, screenHeight);
            } else if (screenSize >= 1440) {
                // One-third scale: 1440x2560 becomes 480x853, then the height is evened to 854.
                screenWidth = screenWidth / 3;
                screenHeight = screenHeight / 3;
                if (screenWidth % 2 != 0) {
                    screenWidth += 1;
                }
                if (screenHeight % 2 != 0) {
                    screenHeight += 1;
                }
                return new Point(screenWidth, screenHeight);
            }

            return new Point(screenWidth, screenHeight);
        }
    }

    public static int getDisplayRotation(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();

        // Converts the Surface constant into degrees; unknown values map to 0.
        int rotation = display.getRotation();

        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }

    }

    public static Point getScreenSize(Context context) {
        if (context == null) {
            return null;
        }

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        try {
            // Calls getRealMetrics reflectively; the real metrics include system decorations that
            // plain getMetrics leaves out.
            Class clazz = Class.forName("android.view.Display");
            Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            return new Point(screenWidth, screenHeight);

        } catch (Exception e) {

            // Any reflection failure is logged and turns into a null return, which getDisplaySize
            // maps to its default.
            e.printStackTrace();
        }
        return null;
    }
}
