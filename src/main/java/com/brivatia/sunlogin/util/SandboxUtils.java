/*
 * Finds the directory holding the app's native libraries. It takes the package's directory from
 * the installed resource path and picks a subfolder of its lib folder, falling back to
 * /data/data/<package>/lib/ when any step fails.
 */
package com.brivatia.sunlogin.util;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;

public class SandboxUtils {
	private static String TAG = "SunloginSandbox";
	private static String DATA_APP_PATH = "/data/data/";
	
	/**
	 * get the dynamic library location under sandbox
	 */
	public static String getSandboxLibPath(Context context) {
		String resPath = context.getPackageResourcePath();
		String pkgName = context.getPackageName();
		int libDirIndex = resPath.indexOf(pkgName);
		if (libDirIndex == -1) {
			LogUtil.i(TAG, "[SandboxUtils] "
					+ "index of " + pkgName + " == -1.");
			return getDefaultSandboxLibPath(pkgName);
		} else {
			LogUtil.i(TAG, "[SandboxUtils] app resource path: " + resPath);
			// For example, a resource path of /data/app/com.x-1/base.apk with package com.x finds
			// com.x at index 10, the next slash at index 17, and so gives the sandbox path
			// /data/app/com.x-1; with no slash after the name, the whole path is used.
			int posSplit = resPath.indexOf("/", libDirIndex);
			String sandboxPath;
			File libDir;
			File[] files;
			if (posSplit > libDirIndex) { 
				sandboxPath = resPath.substring(0, posSplit);  
			} else {
				sandboxPath = resPath;
			}
			LogUtil.i(TAG, "[SandboxUtils] app sandbox path: " + sandboxPath);
			libDir = new File(sandboxPath, "lib");
			boolean isFolder = libDir.exists() && libDir.isDirectory();
			if (isFolder) {
				// Only the first directory returned by listFiles is used, and that order is
				// unspecified, so with several subfolders the choice is not fixed.
				files = searchSubFolder(sandboxPath + "/lib");
				if (files != null && files.length > 0) {
					String libsPath = files[0].getAbsolutePath() + "/";
					LogUtil.i(TAG, "[SandboxUtils] app library path: " + libsPath);
					return libsPath;
				}
			}	
			return getDefaultSandboxLibPath(pkgName);
		}
	}
	
	private static String getDefaultSandboxLibPath(String pkgName) {
		return DATA_APP_PATH + pkgName + "/lib/";
	}
	
	/**
	 * Returns only the subdirectories of parent, or null if it cannot be listed or an exception
	 * occurs.
	 */
	private static File[] searchSubFolder(String parent) {
		try {
			File src = new File(parent);
			return src.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					if (pathname.isDirectory()) {
						LogUtil.i(TAG, "folder:" + pathname.getAbsolutePath());
						return true;
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
	}
}
