/*
 * Captures logcat output for chosen tags by running a logcat child process on a background thread,
 * keeping recent lines in memory and appending every line to a per-week file. startLogThread
 * creates or restarts the reader thread, which builds its command from the tags added by setTag,
 * so tags must be set before starting to take effect. The reader thread and getLogData share the
 * in-memory list under the LogManager's monitor. createLogFile uses stored preference values for
 * the week and day to decide whether the existing week file is deleted first. stopLogThread ends
 * the child process and closes the reader, which ends the read loop.
 */
package com.brivatia.sunlogin.manager;

import android.content.Context;

import com.brivatia.sunlogin.util.CloseUtils;
import com.brivatia.sunlogin.util.DateUtils;
import com.brivatia.sunlogin.util.LogUtil;
import com.brivatia.sunlogin.util.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class LogManager {

    /**
     * Keeps logcat lines read from a child process, mirrors them into a per-week file under
     * mLogPath, and holds the latest MAX_LOG_LINES lines in memory for getLogData.
     */
    private Context mContext;
    private String mClientName;

    private String mLogPath;
    private LogThread mLogThread = null;
    /**
     * Tags pile up across setTag calls with duplicates kept; each one becomes its own "-s tag:I"
     * pair, and an empty list gives a plain "logcat -v time" with no tag filter.
     */
    private ArrayList<String> mTagArray = new ArrayList<>();
    private ArrayList<String> mSunloginLog = new ArrayList<>();
    private static final int MAX_LOG_LINES = 1000;

    /**
     * When false, startLogThread and stopLogThread do nothing.
     */
    private boolean IS_LOGCAT = true; // 日志开关

    public LogManager(Context context, String clientName, String logPath) {
        mContext = context;
        mClientName = clientName;
        mLogPath = logPath;
    }

    public void setTag(String... tags) {
        mTagArray.addAll(Arrays.asList(tags));
    }

    public void startLogThread() {
        if (IS_LOGCAT) {
            // A Thread can be started only once, so an ended one is replaced by a new one.
            if (mLogThread == null || Thread.State.TERMINATED.equals(mLogThread.getState())) {
                mLogThread = new LogThread();
            }
            // Only a thread still in NEW state is started, so calling again while one runs never
            // starts a second reader.
            if (Thread.State.NEW.equals(mLogThread.getState())) {
                mLogThread.start();
            }
        }
    }

    public void stopLogThread() {
        if (IS_LOGCAT) {
            if (mLogThread != null) {
                mLogThread.stopRun();
            }
        }
    }

    /**
     * The loop runs under the same lock the reader thread takes, so a line added or removed at
     * index 0 cannot shift the indices mid-copy; each line ends with a newline, and an empty
     * buffer gives "".
     */
    public synchronized String getLogData() {
        int length = 0;
        if (mSunloginLog != null) {
            length = mSunloginLog.size();
        }
        StringBuilder logData = new StringBuilder(1000);
        for (int i = 0; i < length; i++) {
            String logCache = mSunloginLog.get(i);
            logData.append(logCache);
            logData.append("\n");
        }
        return logData.toString();
    }

    /**
     * Builds the same name as createLogFile, e.g. client "abc" in week 3 gives "abc_week3.log",
     * and creates parent directories but neither the file nor any deletion.
     */
    public String getLogPath() {
        int nowWeek = DateUtils.getWeek();
        File log = new File(mLogPath, mClientName + "_week" + nowWeek + ".log");
        if (!log.exists()) {
            log.getParentFile().mkdirs();
        }
        return log.getAbsolutePath();
    }

    class LogThread extends Thread {
        private Process mLogcatProc = null;
        private InputStream mInputStream = null;
        private BufferedReader mReader = null;
        private File mLogFile;
        private RandomAccessFile mLogWriter = null;

        public void stopRun() {
            // The process goes first: closing the reader waits for a readLine blocked on it.
            if (mLogcatProc != null) {
                mLogcatProc.destroy();
            }
            if (mReader != null) {
                CloseUtils.closeQuietly(mReader);
            }
        }

        @Override
        public void run() {
            // 需要释放java字节流相关句柄
            int nowWeek = DateUtils.getWeek();
            try {
                mLogFile = createLogFile();
                mLogWriter = new RandomAccessFile(mLogFile, "rw");

                mLogcatProc = Runtime.getRuntime().exec(getFilter());
                mInputStream = mLogcatProc.getInputStream();
                mReader = new BufferedReader(new InputStreamReader(mInputStream));
                String line;
                while ((line = mReader.readLine()) != null) {
                    int nextWeek = DateUtils.getWeek();
                    // On a week change the old writer is closed before createLogFile opens the new
                    // week's file, which may delete a stale file with that week number.
                    if (nextWeek != nowWeek) {
                        CloseUtils.closeQuietly(mLogWriter);
                        mLogFile = createLogFile();
                        mLogWriter = new RandomAccessFile(mLogFile, "rw");
                        nowWeek = nextWeek;
                    }
                    // Only the latest MAX_LOG_LINES lines are kept; the oldest goes first.
                    synchronized (LogManager.this) {
                        if (mSunloginLog.size() >= MAX_LOG_LINES) {
                            mSunloginLog.remove(0);
                        }
                        mSunloginLog.add(line); // 记录日志
                    }
                    // 写入日志文件
                    mLogWriter.seek(mLogFile.length());
                    mLogWriter.write(("\n" + line).getBytes(StandardCharsets.UTF_8));
                }
                mLogcatProc.waitFor(); // 等待命令执行完成，否则文件流未关闭完毕
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether the loop ended normally, through stopRun, or by an exception, so
                // the child process and all streams are released in every case.
                CloseUtils.closeQuietly(mReader, mLogWriter, mInputStream);
                if (mLogcatProc != null) {
                    mLogcatProc.destroy();
                }
            }
        }
    }

    /**
     * Deletes the week file if either stored value is missing or the stored day differs from
     * today, e.g. a stored day of yesterday removes it and logging restarts; today's date is then
     * saved under both keys.
     */
    private File createLogFile() {
        int nowWeek = DateUtils.getWeek();
        String weekDefault = SPUtils.getString("weekday_" + nowWeek, null, mContext);
        String dayDefault = SPUtils.getString("current_day", null, mContext);
        File log = new File(mLogPath, mClientName + "_week" + nowWeek + ".log");
        if (!log.exists()) {
            log.getParentFile().mkdirs();
        }
        if ((weekDefault == null) || (dayDefault == null)) {
            if (log.exists()) {
                LogUtil.i("SunloginClientSDK", "delete file, result:" + log.delete());
            }
        }
        if (dayDefault != null) {
            if (!DateUtils.getDate().equals(dayDefault)) {
                if (log.exists()) {
                    LogUtil.i("SunloginClientSDK", "delete file, result:" + log.delete());
                }
            }
        }
        SPUtils.putString("weekday_" + nowWeek, DateUtils.getDate(), mContext);
        SPUtils.putString("current_day", DateUtils.getDate(), mContext);
        return log;
    }

    /**
     * Tags "A" and "B" give: logcat -v time -s A:I -s B:I.
     */
    private String[] getFilter() {
        ArrayList<String> logcatCmd = new ArrayList<>();
        logcatCmd.add("logcat");
        logcatCmd.add("-v");
        logcatCmd.add("time");
        for (String tagCache : mTagArray) {
            logcatCmd.add("-s");
            logcatCmd.add(tagCache + ":I");
        }
        return logcatCmd.toArray(new String[logcatCmd.size()]);
    }
}
