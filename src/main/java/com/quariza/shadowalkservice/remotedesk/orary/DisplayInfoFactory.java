package com.quariza.shadowalkservice.remotedesk.orary;

import android.content.Context;
import android.graphics.Point;

import com.brivatia.sunlogin.interfaces.IDisplayInfo;

/**
 * Supplies screen size and rotation data to the remote desktop SDK.
 */

public class DisplayInfoFactory implements IDisplayInfo {

    /**
     * Held for the life of this object; a short-lived context passed here stays referenced.
     */
    private Context context;

    public DisplayInfoFactory(Context context) {

        this.context = context;
    }


    @Override
    public Point getDisplaySize() {
        return DisplayUtils.getDisplaySize(context);
    }

    @Override
    public Point getScreenSize() {
        return DisplayUtils.getScreenSize(context);
    }

    @Override
    public int getDisplayRotation() {
        return DisplayUtils.getDisplayRotation(context);
    }

    /**
     * Returns the rotation in degrees, the same value as getDisplayRotation.
     */
    @Override
    public int getOrientation() {
        return DisplayUtils.getDisplayRotation(context);
    }
}
