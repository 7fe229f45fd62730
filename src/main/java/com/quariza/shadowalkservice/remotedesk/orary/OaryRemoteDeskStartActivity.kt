package com.quariza.shadowalkservice.remotedesk.orary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import com.quariza.shadowalkservice.ext.logE

class OaryRemoteDeskStartActivity : Activity() {

    var mMediaProjectionManager: MediaProjectionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Request code 201 links the screen-capture consent result to onActivityResult.
        startActivityForResult(
            mMediaProjectionManager!!.createScreenCaptureIntent(),
            201
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        "request media => $requestCode".logE()
        when (requestCode) {
            201 -> {
                // Capture starts only when the user grants consent and result data is present.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    RemoteController.startCapture(this, data, mMediaProjectionManager!!)
                } else {
                    // -100 reports a denied or empty consent result to the caller.
                    setResult(-100)
                }
            }
        }
        // Finishes on every result, including unknown request codes, so the activity never stays
        // open.
        finish()
    }

}
