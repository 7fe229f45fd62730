/*
 * Callback for a device manager whose init is done; a no-op by default.
 */
package com.quariza.shadowalkservice.devicemanager

interface SDKInitListener {

    fun onInitSuccess(iDeviceManager: IDeviceManager) {}
}
