/*
 * Gathers file-system helpers: creating nested directories, deleting files and trees outright or
 * by age, zipping a file or folder tree, checking free external storage, and hashing a file to an
 * MD5 hex string. The methods keep no state and do not depend on each other, except that delete
 * dispatches to deleteSingleFile and deleteDirectory, and md5sum formats its result with
 * toHexString. Most failures are caught and printed or logged rather than thrown, and callers see
 * them only as false, 0 or null.
 */
package com.quariza.shadowalkservice.utils

import android.os.Environment
import android.os.StatFs
import android.util.Log

import com.orhanobut.logger.Logger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * 文件、目录、压缩文件操作类
 */
object FileUtil {
    /**
     * 创建目录
     * @param path
     */
    fun createDir(path: String) {
        // Rebuilds the path one segment at a time and calls mkdir at each level in order, so a
        // parent always exists before its child is made. Levels that already exist are skipped.
        val pListStr: List<String> = path.split(File.separator)
        var tempStr: String = ""
        for (s in pListStr) {
            tempStr += File.separator + s
            val dirFile: File = File(tempStr)
            if (!dirFile.exists()) dirFile.mkdir()
        }
    }

    /**
     * Returns 0 when the path is missing, is a directory, or cannot be opened; otherwise returns
     * the stream's available() count. The stream is closed in finally either way.
     */
    fun getFileSize(file: File): Long {
        var inputStream: FileInputStream? = null
        var size: Long = 0
        try {
            if (file.exists() && file.isFile) {
                inputStream = FileInputStream(file)
                size = inputStream.available().toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return size
    }

    /**
     * 删除指定目录中超过指定天数的文件
     * @param dirPath
     */
    fun delFile(dirPath: String, intervalDays: Int) {
        // Looks only at direct children, files and directories alike. Period with
        // PeriodType.days() counts whole elapsed days, and an entry is deleted only when that
        // count is strictly greater than intervalDays. With 7, an entry 8 days old is removed and
        // one 7 days and some hours old stays. Any exception ends the loop and is only printed.
        try {
            val file = File(dirPath)
            if (file.isDirectory) {
                val files = file.listFiles()
                for (file1 in files) {
                    val lastModified = file1.lastModified()
                    val lastModifiedDate = DateTime(lastModified)
                    val now = DateTime.now()
                    val period = Period(lastModifiedDate, now, PeriodType.days())
                    //比较两个时间
                    if (period.days > intervalDays) file1.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on type: a file goes to deleteSingleFile and a directory to the recursive
     * deleteDirectory. A missing path is logged and returns false.
     */
    fun delete(delFile: String): Boolean {
        var result = false
        val file: File = File(delFile)
        if (!file.exists()) {
            Logger.e("删除文件失败:$delFile" + "不存在！", 0)
        } else {
            result = if (file.isFile) deleteSingleFile(
                delFile
            ) else deleteDirectory(
                delFile
            )
        }
        return result
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    private fun deleteSingleFile(filePath: String): Boolean {
        // Checks existence and type again itself, so deleteDirectory can pass it each child path
        // directly.
        var flag = false
        val file: File = File(filePath)
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                Log.e(
                    "--Method--",
                    "Copy_Delete.deleteSingleFile: 删除单个文件$filePath"
                            + "成功！"
                )
                flag = true
            } else {
                Logger.e("删除单个文件" + filePath + "失败！", 0)
            }
        } else {
            Logger.e("删除单个文件失败：" + filePath + "不存在！", 0)
        }
        return flag
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param path 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    private fun deleteDirectory(path: String): Boolean {
        // 如果path不以文件分隔符结尾，自动添加文件分隔符
        var filePath = path
        // The trailing separator only changes the text in log messages; File treats both forms as
        // the same path.
        if (!filePath.endsWith(File.separator)) filePath = filePath + File.separator
        val dirFile: File = File(filePath)
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory) {
            Logger.e("删除目录失败：" + filePath + "不存在！", 0)
            return false
        }
        var flag = true
        // 删除文件夹下的所有文件(包括子目录)
        val files: Array<File> = dirFile.listFiles()
        // Works depth first, so subdirectories are emptied and removed before their parent. The
        // loop stops at the first failure, and entries already deleted stay deleted, so a false
        // result can leave a partly emptied tree.
        for (i in files.indices) {
            // 删除子文件
            if (files[i].isFile) {
                flag = deleteSingleFile(files[i].absolutePath)
                if (!flag) break
            } else if (files[i].isDirectory) {
                flag = deleteDirectory(files[i].absolutePath)
                if (!flag) break
            }
        }
        if (!flag) {
            Logger.e("删除目录失败！", 0)
            return false
        }

        // 删除当前目录
        return if (dirFile.delete()) {
            Log.e(
                "--Method--",
                "Copy_Delete.deleteDirectory: 删除目录"
                        + filePath + "成功！"
            )
            true
        } else {
            Logger.e("删除目录：" + filePath + "失败！", 0);
            false
        }
    }

    /**
     * 清空指定目录中文件
     * @param dirPath
     */
    fun delDir(dirPath: String) {
        // Unlike deleteDirectory, this removes only files. Every subdirectory is emptied by
        // recursion but kept, and so is dirPath itself. The results of delete are ignored and
        // exceptions are printed.
        try {
            val file = File(dirPath)
            if (file.isDirectory) {
                val files = file.listFiles()
                if (null != files) {
                    for (file1 in files) {
                        if (file1.isFile) {
                            file1.delete()
                        } else {
                            delDir(file1.absolutePath)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delFile(dirPath: String) {
        try {
            File(dirPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //压缩文件夹
    fun zipFolder(srcFileString: String?, zipFileString: String) {
        // The archive path is zipFileString plus ".zip". Entry names are relative to the source's
        // parent, so zipping /data/x/logs gives entries such as logs/a.txt, and the archive root
        // is the source folder's own name.
        var outZip: ZipOutputStream? = null
        try {
            val zipPath = zipFileString + ".zip"
            val zipFile = File(zipPath)
            if (!zipFile.exists()) zipFile.createNewFile()
            //创建ZIP
            outZip = ZipOutputStream(FileOutputStream(File(zipPath)))
            //创建文件
            val file = File(srcFileString)
            //压缩
            zipFiles(file.parent + File.separator, file.name, outZip)
            //完成和关闭
            outZip.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs after finish on success and also after a failure, so the archive stream is
            // closed on both paths.
            outZip?.close()
        }
    }

    //压缩文件
    fun zipFiles(folderString: String, fileString: String, zipOutputStream: ZipOutputStream?) {
        // A null stream makes the call do nothing. folderString stays fixed through the recursion
        // while fileString grows by "/" plus each child name, so every entry name is a path
        // relative to folderString.
        if (zipOutputStream == null) return
        try {
            val file = File(folderString + fileString)
            if (file.isFile) {
                val zipEntry = ZipEntry(fileString)
                val inputStream = FileInputStream(file)
                zipOutputStream.putNextEntry(zipEntry)
                var len: Int
                // Copies the file in 4096-byte chunks until read returns -1.
                val buffer = ByteArray(4096)
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    zipOutputStream.write(buffer, 0, len)
                }
                inputStream.close()
                zipOutputStream.closeEntry()
            } else {
                val fileList = file.list()
                //如果没有子文件, 则添加进去即可
                if (fileList.isEmpty()) {
                    // An empty directory still gets an entry whose name ends in a separator, so it
                    // is kept in the archive. A non-empty directory gets no entry of its own, only
                    // entries for its files.
                    zipOutputStream.putNextEntry(ZipEntry(fileString + File.separator))
                    zipOutputStream.closeEntry()
                }
                //如果有子文件, 遍历子文件
                for (i in fileList) {
                    zipFiles(folderString, fileString + "/" + i, zipOutputStream)
                }
            }
        } catch (e: Exception) {
            // A failure on one entry is printed and ends that branch only; the caller's loop goes
            // on with the next sibling.
            e.printStackTrace()
        }
    }

    fun isEnoughForDownload(downloadSize: Long): Boolean {
        val path: String = Environment.getExternalStorageDirectory().absolutePath
        val stat: StatFs = StatFs(path)
        val blockCounts: Long = stat.blockCount.toLong()
        Log.e("ray", "blockCounts$blockCounts")
        val avCounts: Long = stat.availableBlocks.toLong()
        Log.e("ray", "avCounts$avCounts")
        val blockSize: Long = stat.blockSize.toLong()
        Log.e("ray", "blockSize$blockSize")
        // Both factors are Long before multiplying, so large volumes do not overflow Int. For
        // example, 4096-byte blocks with 1,000,000 available give 4,096,000,000 bytes.
        val spaceLeft: Long = blockSize * avCounts
        Log.e("ray", "spaceLeft$spaceLeft")
        Log.e("ray", "downloadSize$downloadSize")
        // A free size exactly equal to downloadSize counts as enough.
        return spaceLeft >= downloadSize
    }

    fun fileIsExists(fileName: String): Boolean {
        // Any exception thrown while checking is treated as the file not existing.
        try {
            val f = File(fileName)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    fun md5sum(filename: String?): String? {
        var inputStream: InputStream? = null
        try {
            // Reads 1024 bytes at a time until read returns -1, and feeds the digest only the
            // bytes actually read. It returns 32 lowercase hex characters. A missing file or any
            // read error prints "error" and returns null.
            inputStream = FileInputStream(filename)
            var buffer = ByteArray(1024)
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            var numRead = 0
            while (numRead != -1) {
                numRead = inputStream.read(buffer)
                if (numRead > 0) digest.update(buffer, 0, numRead)
            }
            return toHexString(digest.digest())
        } catch (e: Exception) {
            println("error")
            return null
        } finally {
            inputStream?.close()
        }
    }

    @Throws(IOException::class)
    private fun toHexString(b: ByteArray): String {
        val HEX_CHAR_TABLE = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )
        // Writes two characters per byte, high nibble first. The mask maps the signed byte into
        // 0..255, so byte -1 becomes 255 and gives "ff", and 0x0a gives "0a".
        val hexChars = CharArray(b.size * 2)
        for ((i, item) in b.withIndex()) {
            val ind: Int = item.toInt() and 0xff
            hexChars[i * 2] = HEX_CHAR_TABLE[ind / 0x10]
            hexChars[i * 2 + 1] = HEX_CHAR_TABLE[ind % 0x10]
        }
        return hexChars.joinToString("")
    }
}
