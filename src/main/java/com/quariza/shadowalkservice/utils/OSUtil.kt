/*
 * Derives identifiers for the running build from system properties and Build fields.
 * currentVersion turns the vendor build id into a dotted version string that starts with the
 * Android release. hardWareVersion reports DS or WE from the SIM configuration property.
 * customName picks a name from two Build constants, which getBuildConst reads by reflection.
 */
package com.quariza.shadowalkservice.utils

import android.os.Build
import android.os.SystemProperties
import android.util.Log

import java.util.regex.Pattern

object OSUtil {
    val currentVersion: String
        get() {
            var current = SystemProperties.get("ro.vendor.build.id", Build.ID)

            //Android R display:man EN1004 EN1004-userdebug 11 RP.210913.001_0920_03 release-keys
            val pattern1 = ".*(\\d{6}_\\d{2}).*"
            // Keeps the last run of six digits, an underscore and two digits in the id, if any.
            val regex = Pattern.compile(pattern1)
            val matcher = regex.matcher(current)
            // Without a match, the whole id is kept and split as it is.
            if (matcher.find()) {
                current = matcher.group(1)
            }
            println("   getCurrentVersion ============================    $current")
            if (null == current || current == "") return "0"
            val version = StringBuilder(Build.VERSION.RELEASE)
            // Only the last two underscore-separated parts are used. With release 11 and id
            // RP.210913.001_0920_03 (no match, so the whole id is split), 0920 gives 920: 920 /
            // 10000 = 0, and 920 % 10000 = 920, padded to 0920. Then 03 gives 3, padded to 03, so
            // the result is 11.0.0920.03. A matched id such as 123456_07 gives 11.12.3456.07.
            val fotaVersion = current.split("_").toTypedArray()
            if (fotaVersion.size < 2) return "0"
            val fotaInt = covertInt(fotaVersion[fotaVersion.size - 2])
            version.append(".").append(fotaInt / 10000)
            val fotaInt2 = fotaInt % 10000
            // Pads the remainder to four digits. A negative remainder matches no branch and
            // appends nothing.
            if (1000 <= fotaInt2 && fotaInt2 < 10000) {
                version.append(".$fotaInt2")
            } else if (100 <= fotaInt2 && fotaInt2 < 1000) {
                version.append(".0$fotaInt2")
            } else if (10 <= fotaInt2 && fotaInt2 < 100) {
                version.append(".00$fotaInt2")
            } else if (fotaInt2 in 0..9) {
                version.append(".000$fotaInt2")
            }
            val fotaInt3 = covertInt(fotaVersion[fotaVersion.size - 1])
            // Pads single digits to two. Negative values and values of 10 or more are appended as
            // they are.
            if (fotaInt3 < 0 || fotaInt3 >= 10) {
                version.append(".$fotaInt3")
            } else {
                version.append(".0$fotaInt3")
            }
            Log.d("OSUpdateQRDUpdate", "currentVersion========>$version")
            return version.toString()
        }

    /**
     *  convert string to int
     *
     * @param source
     * @return int
     */
    private fun covertInt(source: String): Int {
        // Any text that is not a plain integer gives 0, after the stack trace is printed.
        return try {
            source.toInt()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            0
        }
    }

    /**
     * Only the exact value dsds gives DS; any other value gives WE.
     */
    val hardWareVersion: String
        get() = if (SystemProperties.get("persist.radio.multisim.config") == "dsds") {
            "DS"
        } else {
            "WE"
        }

    val customName: String
        get() {
            // An absent or unreadable field comes back as null, whose toString() is the text null,
            // so it matches none of the XX checks below.
            val custom = getBuildConst("PWV_CUSTOM_CUSTOM")
            val customAttach = getBuildConst("PWV_CUSTOM_CUSTOM_ATTACH")

            //default
            return if (custom.toString() == "XX") {
                // When the custom constant is XX, the pwv.custom.sign property, which defaults to
                // false, chooses between the two standard names.
                if (SystemProperties.getBoolean("pwv.custom.sign", false)) {
                    "StandardOS-S"
                } else {
                    "StandardOS-N"
                }
            } else if (customAttach.toString() == "XX" || customAttach.toString() == "xx") {
                custom.toString() //null company
            } else {
                customAttach.toString() //has company
            }
        }

    /**
     * Reads a static field of Build, so null is passed as the receiver. Every exception is
     * swallowed and gives null.
     */
    private fun getBuildConst(field: String): Any? {
        try {
            val buildField = Build::class.java.getDeclaredField(field)
            buildField.isAccessible = true
            return buildField[null]
        } catch (e: Exception) {
        }
        return null
    }
}
