/*
 * Gates Android log output behind a debug flag initialized once at class load, optionally
 * prefixing each message with the calling line number and method name. Info, debug, warning and
 * verbose output is dropped when the flag is off, while both error methods always log.
 */
package com.quariza.sdk;

import android.os.SystemProperties;
import android.util.Log;

/**
 * USDK调试工具
 */
public class Logger {
	//调试总开关
	public static boolean DEBUG_TAG = getDebugValue(); // 调试开关读取接口 
    //在输出内容前是否增加打印日志函数调用堆栈及代码行
    public static boolean DEBUG_STACK = false; // 是否添加 日志函数调用堆栈
    public static void i(String tag, String msg) {
        if (DEBUG_TAG) {
            Log.i(tag, appendStatck(msg));
        }
    }

    public static void d(String tag, String msg) { // 以级别为 debug 写入日志
        if (DEBUG_TAG) {
            Log.d(tag, appendStatck(msg));
        }
    }

    public static void w(String tag, String msg) { // 以级别为 warning 写入日志
        if (DEBUG_TAG) {
            Log.w(tag, appendStatck(msg));
        }
    }

    public static void e(String tag, String msg) { // 以级别为 error 写入日志
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg) { // 以级别为 verbos 写入日志
        if (DEBUG_TAG) {
            Log.v(tag, appendStatck(msg));
        }
    }
    
    /**
     * Debug is on unless persist.sys.me.debug is false and the build type is neither userdebug nor
     * eng; for example the property set false on a user build gives false.
     */
    private static boolean getDebugValue(){
        return SystemProperties.getBoolean("persist.sys.me.debug", true) ||
                "userdebug".equals(SystemProperties.get("ro.build.type")) ||
                "eng".equals(SystemProperties.get("ro.build.type"));
	}
    
    private static String appendStatck(String msg) {  
    	return DEBUG_STACK?getStackTraceString() + msg:msg; 
    }  
      
    private static String getStackTraceString() {  
        int lineNumber = Thread.currentThread().getStackTrace()[4]  
                .getLineNumber();  
        String methodName = Thread.currentThread().getStackTrace()[4]  
                .getMethodName();  
        return "(line " + lineNumber + ")" + methodName + "():";  
    } 

    // 把异常信息中的错误输出写进日志里
    public static int e(String tag, String msg, Exception e) { 
        return Log.e(tag, msg, e);
    }

}
