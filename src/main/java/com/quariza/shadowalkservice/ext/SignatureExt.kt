/*
 * Reports whether this app is signed with the same certificate as the "android" package, choosing
 * a signing API by SDK level; both paths also log the app's SHA-1 certificate digest in uppercase
 * hex.
 */
package com.quariza.shadowalkservice.ext

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

private const val TAG = "AppSignatureChecker"

fun Context.isSystemSignature(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isSystemSignatureP()
    } else {
        isSystemSignaturePreP()
    }
}

/**
 * The first current signer is used only for the logged digest; the result comes from
 * checkSignatures against "android", and is false when no signer info is present.
 */
fun Context.isSystemSignatureP(): Boolean {
    return packageManager.getPackageInfo(
        packageName, PackageManager.GET_SIGNING_CERTIFICATES
    ).signingInfo?.apkContentsSigners?.firstOrNull()?.let {
        val md = MessageDigest.getInstance("SHA")
        md.update(it.toByteArray())
        // 获取当前 app SHA1
        val appSHA = md.digest()
        val sha1 = appSHA.joinToString("") { b -> String.format("%02X", b) }
        Log.d(TAG, "Current app SHA1: $sha1")
        packageManager.checkSignatures(packageName, "android") == PackageManager.SIGNATURE_MATCH
    } ?: false
}

/**
 * Compares the full signature arrays of this app and "android" element by element; the digests are
 * only logged.
 */
private fun Context.isSystemSignaturePreP(): Boolean {
    try {
        val sig = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        val md = MessageDigest.getInstance("SHA")
        md.update(sig!![0].toByteArray())

        // 获取当前 app SHA1
        val appSHA = md.digest()
        val sha1 = appSHA.joinToString("") { String.format("%02X", it) }
        Log.d(TAG, "Current app SHA1: $sha1")
        val sys = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES).signatures
        // Resets the digest so the system hash does not include the app's certificate bytes.
        md.reset()
        md.update(sys!![0].toByteArray())
        // 获取当前系统应用 SHA1
        val sysSHA = md.digest()
        val sysSHA1 = sysSHA.joinToString("") { String.format("%02X", it) }
        Log.d(TAG, "System app SHA1: $sysSHA1")
        return Arrays.equals(sig, sys)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    // Reached when a package lookup or the SHA algorithm lookup fails.
    return false
}
