/*
 * Uploads one log file over HTTP POST and reports success only when the server replies with JSON
 * whose code is 200. sendLog drives the flow: doSendFileByAction opens the file, doPostRequest
 * streams it with the device headers and Basic credentials, and handleSendLogBackData judges the
 * reply. setIp and setDeviceInfo only change fields, so they must be called before sendLog for the
 * upload to use them. After a successful upload the local log directory and any renamed copy file
 * are deleted.
 */
package com.quariza.shadowalkservice.logupload

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.dianping.logan.SendLogRunnable
import com.quariza.shadowalkservice.ext.logI
import com.quariza.shadowalkservice.utils.FileUtil
import com.quariza.shadowalkservice.utils.SDCardUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

class RealSendLogRunnable : SendLogRunnable() {
    /**
     * Used until setIp replaces it.
     */
    private var mUploadLogUrl = "https://applog.example:9310/api/logan/upload.json"
    private var username: String = "YOUR_USERNAME"//用户名
    private var password: String = "YOUR_PASSWORD" //密码

    /**
     * These stay empty strings, and are sent as empty headers, unless setDeviceInfo runs first.
     */
    private var mDate = ""
    private var mAppId = ""
    private var mUnionId = ""
    private var mDeviceId = ""
    private var mBuildVersion = ""
    private var mAppVersion = ""

    override fun sendLog(logFile: File) {
        //logFile：待上传的日志文件，http请求上传该文件

        var isSuccessful = doSendFileByAction(logFile)
        Log.d("上传日志测试", "日志上传测试结果：$isSuccessful")
        // finish is called whether or not the upload worked, and before any cleanup.
        finish()
        if (isSuccessful) {
            try {
                //删除sdCard/Logan目录下的所有文件
                val dirPath = (SDCardUtils.getSDPath() + "/com.quariza.shadowalkservice/Logan")
                FileUtil.delete(dirPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //删除更名的.copy文件
            val name = logFile.name
            // Only files whose name contains ".copy" are removed one by one here.
            if (name.contains(".copy")) {
                val path = logFile.path
                Log.d("上传日志测试", "删除->${FileUtil.delete(path)}")
            }
        }
    }

    fun setIp(ip: String) {
        // Replaces the entire upload URL, including its scheme, port and path, not just the host.
        mUploadLogUrl = "https://${ip}:8080/logan-web/logan/logupload"
    }

    fun setDeviceInfo(
        date: String,
        appId: String,
        unionId: String,
        deviceId: String,
        buildVersion: String,
        appVersion: String
    ) {
        mDate = date
        mAppId = appId
        mUnionId = unionId
        mDeviceId = deviceId
        mBuildVersion = buildVersion
        mAppVersion = appVersion
    }

    /**
     * Each header value comes from the fields that setDeviceInfo sets; platform is always the
     * fixed string "1".
     */
    private fun getActionHeader(): HashMap<String, String> {
        val headMap = HashMap<String, String>()
        headMap["fileDate"] = mDate
        headMap["appId"] = mAppId
        headMap["unionId"] = mUnionId
        headMap["deviceId"] = mDeviceId
        headMap["buildVersion"] = mBuildVersion
        headMap["appVersion"] = mAppVersion
        headMap["platform"] = "1"
        return headMap
    }

    private fun doSendFileByAction(logFile: File): Boolean {
        try {
            // doPostRequest closes this stream in its finally block, so it is not closed here.
            val inputStream = FileInputStream(logFile)
            val backData =
                doPostRequest(mUploadLogUrl, inputStream, getActionHeader()) ?: return false
            Log.d("上传日志测试", String(backData))
            return handleSendLogBackData(backData)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    private fun doPostRequest(
        url: String,
        inputData: InputStream,
        headerMap: Map<String, String>
    ): ByteArray? {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var connection: HttpURLConnection? = null
        var backData: ByteArray? = null
        try {
            val buffer = ByteArray(2048)
            var bytesRead: Int
            // Base64 is encoded with NO_WRAP so no line break ends up inside the Authorization
            // header value.
            val clearText = "$username:$password"
            val authEncBytes =
                Base64.encodeToString(clearText.toByteArray(), Base64.NO_WRAP) //encoding the clearText
            connection = URL(url).openConnection() as HttpURLConnection
            for (entry in headerMap.entries) {
                connection.addRequestProperty(entry.key, entry.value)
            }
            connection.readTimeout = 15000
            connection.connectTimeout = 15000
            connection.doInput = true
            connection.doOutput = true
            connection.requestMethod = "POST"

            connection.addRequestProperty("Authorization", "Basic $authEncBytes")

            // Getting the output stream opens the connection, so every header, timeout and the
            // method must already be set above.
            outputStream = connection.outputStream
            // Copies the file in 2048-byte chunks until read returns -1.
            while (inputData.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            // Any status other than 200 leaves backData null, and the response body is never read.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val bos = ByteArrayOutputStream()
                inputStream = connection.inputStream
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    bos.write(buffer, 0, bytesRead)
                }
                backData = bos.toByteArray()
            }
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Each close is tried on its own so one failure does not skip the rest; this includes
            // the caller's file stream.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputData.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            connection?.disconnect()
        }
        return backData
    }

    private fun handleSendLogBackData(backData: ByteArray?): Boolean {
        if (backData != null) {
            // The bytes are decoded with the platform's default charset.
            val message = String(backData)
            logI("上传日志:$message")
            try {
                // True only for a non-empty JSON object whose integer code is 200. For example,
                // {"code":500} or plain text returns false, and a parse error is caught and also
                // returns false.
                if (!TextUtils.isEmpty(message) && JSONObject(message).getInt("code") == 200) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
