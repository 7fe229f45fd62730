/*
 * Downloads a URL into a file on the calling thread with OkHttp, reporting progress through a
 * network interceptor that wraps the response body in ProgressResponseBody. While the request is
 * in flight, its Call sits in callMap keyed by URL, so cancelDownload can cancel it from another
 * thread and hasUrl can tell whether it is running. The entry is removed when the download ends,
 * whether it succeeds or fails. Server certificates are checked by the platform's default trust
 * manager inside a TLS SSLContext.
 */
package com.quariza.shadowalkservice.download

import com.quariza.shadowalkservice.http.interceptor.LoggerInterceptor
import com.quariza.shadowalkservice.utils.FileUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * 下载工具类，支持下载进度监听
 */
object DownloadUtil {

    private const val CONNECT_TIME_OUT = 10000L
    private const val READ_TIME_OUT = 60000L
    private const val WRITE_TIME_OUT = 60000L

    /**
     * Keyed by URL, so two concurrent downloads of the same URL share one slot: the later put
     * replaces the earlier Call, and whichever finishes first removes the entry.
     */
    private val callMap = ConcurrentHashMap<String, Call>()

    private fun getContentLength(downloadUrl: String): Long {
        val client = OkHttpClient()
        val request: Request = Request.Builder().url(downloadUrl).build()
        try {
            val response: Response = client.newCall(request).execute()
            if (response.isSuccessful) {
                return response.body().contentLength().also { response.body().close() }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * @param url              下载连接
     * @param filePath         储存下载文件的目录
     * @param fileName         储存下载文件的名字
     * @param progress         下载进度监听
     */
    fun downLoadFile(
        url: String,
        filePath: String,
        fileName: String,
        progress: (Int) -> Unit = { _ -> }
    ): Boolean {
        // Blocks until the body is written and returns true only for a successful response whose
        // body was copied fully. It returns false for an unsuccessful status, an I/O error or a
        // cancellation, because a cancellation surfaces as an exception.
        val builder = OkHttpClient.Builder()
        // A new client is built on each call, so every download gets an interceptor bound to its
        // own progress callback.
        builder.sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(OkHostnameVerifier.INSTANCE)
            .addInterceptor(LoggerInterceptor())
            .addNetworkInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalResponse = chain.proceed(chain.request())
                    //包装响应体并返回
                    return originalResponse.newBuilder()
                        .body(
                            ProgressResponseBody(
                                originalResponse.body(),
                                object : ProgressResponseBody.ProgressListener {
                                    // Only the second argument is forwarded to progress, and
                                    // bytesRead is dropped; what that Int holds is set by
                                    // ProgressResponseBody.
                                    override fun update(bytesRead: Long, contentLength: Int) {
                                        progress(contentLength)
                                    }
                                })
                        ).build()
                }
            })
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)//读取超时
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.MILLISECONDS)

        val client = builder.build()
        FileUtil.createDir(filePath)

        // filePath and fileName are joined with no separator, so filePath must end with one, e.g.
        // "/sdcard/dl/" + "a.apk". trim removes leading and trailing characters at or below a
        // space.
        val file = File("$filePath$fileName".trim { it <= ' ' })

        // Identity encoding asks the server not to compress, so the bytes written are the file as
        // served.
        val request = Request.Builder().url(url)
            .header("Accept-Encoding", "identity")
            .header("Accept-Language" , "zh-CN")
            .header("Charset" , "UTF-8")
            .header("Accept" , "application/json")
            .header("content-type" , "application/json")
            .build()

        val call = client.newCall(request)
        // Registered before execute so that cancelDownload can reach the call while execute
        // blocks.
        callMap[url] = call

        try {
            val response = call.execute()
            // Closing releases the connection when the body will not be read.
            if (!response.isSuccessful) return false.also { response.close() }
            return writeFile(url, file, response)
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            callMap.remove(url)
        }
        return false

    }

    private fun writeFile(url: String, file: File, response: Response): Boolean {
        var inputStream: InputStream? = null
        // Each pass writes exactly the len bytes just read, so a short final read is not padded.
        val buf = ByteArray(10 * 1024)
        var os: OutputStream? = null
        try {
            inputStream = response.body().byteStream()
            os = FileOutputStream(file)
            var len: Int = 0
            while (-1 != inputStream!!.read(buf).also { len = it }) {
                os.write(buf, 0, len)
            }
            os.flush()
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            callMap.remove(url)
        }
        return false
    }


    /**
     * Cancelling makes the blocked execute or read in downLoadFile throw, which that method turns
     * into false; removing the entry here makes hasUrl false at once.
     */
    fun cancelDownload(url: String) {
        val call = callMap[url]
        if (call != null) {
            call.cancel()
        }
        callMap.remove(url)
    }


    fun hasUrl(url: String): Boolean {
        return callMap.containsKey(url)
    }

    //创建SSLContext对象，并使用我们指定的信任管理器初始化
    // Checks server certificates against the platform's default trust store
    private val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore initializes the factory with the system's default CA certificates.
            init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory returns no X509TrustManager.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }
    /**
     * sslSocketFactory in downLoadFile receives this context's factory together with the same
     * trustManager, so the two stay consistent.
     */
    private val sslContext = SSLContext.getInstance("TLS").apply {
        this.init(null, arrayOf<TrustManager>(trustManager), null)
    }
}
