/*
 * Wraps shell commands run through ShellProcess to check, launch and kill helper executables,
 * optionally as root. Process lookups first filter plain ps output through grep and fall back to
 * ps -Af output only when nothing matches. LaunchExternalProcess ties the file helpers together:
 * it tries to make the source binary executable in place, and otherwise copies it to a target
 * directory, marks the copy executable and runs that.
 */
package com.brivatia.sunlogin.util;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class ProcessHelper {
	public static final String FILTER_INPUTAGENT = "orayinput";
	public static final String FILTER_SCREENAGENT = "orayscreen";
	
	/**
	 * Returns whether the file is executable after the attempt, not whether setExecutable
	 * succeeded; a missing file is left as is, and any exception gives false.
	 */
	public static boolean setExecutable(String filePath, boolean executable) {
		try {
			File file = new File(filePath);
			if (file.exists()) {
				file.setExecutable(executable);
			}
			return file.canExecute();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean canExecutable(String filePath) {
		try {
			File file = new File(filePath);
			return file.canExecute();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void copyProcess(String srcFile, String dstFile) {
		ShellProcess.execCommand("cp " + srcFile + " " + dstFile, false);
	}

	/**
	 * filter narrows the listing through grep, while keyword must appear in a returned line; ps
	 * -Af is queried only when the plain ps listing has no such line.
	 */
	public static boolean searchProcess(String keyword, String filter, boolean root) {
		boolean bStartProcess = searchProcessImpl(keyword, filter, root);
		if (!bStartProcess) {
			return searchProcessImplWithAf(keyword, filter, root);
		}else{
			return bStartProcess;
		}
	}
	
	private static boolean searchProcessImpl(String keyword, String filter, boolean root) {
		HashMap<String, String> ret = ShellProcess.execCommand("ps | grep " + filter, root);
		if (ret.isEmpty()) {
			return false;
		}
		//find process matching the keyword
		for (String pid : ret.keySet()) {
			String line = ret.get(pid);
			if (!TextUtils.isEmpty(line) && line.contains(keyword)) {
				return true;
			}
		}
		return false;
	}
	
	private static boolean searchProcessImplWithAf(String keyword, String filter, boolean root) {
		HashMap<String, String> ret = ShellProcess.execCommand("ps -Af | grep " + filter, root);
		if (ret.isEmpty()) {
			return false;
		}
		//find process matching the keyword
		for (String pid : ret.keySet()) {
			String line = ret.get(pid);
			if (!TextUtils.isEmpty(line) && line.contains(keyword)) {
				return true;
			}
		}
		return false;
	}
	
	private static String getProcessId(String keyword, String filter, boolean root) {
		HashMap<String, String> ret = ShellProcess.execCommand("ps | grep " + filter, root);
		if (ret.isEmpty()) {
			return null;
		}
		//find process matching the keyword
		for (String pid : ret.keySet()) {
			// The map key of the first matching entry is returned as the pid; with several
			// matches, HashMap iteration order decides which one is returned.
			String line = ret.get(pid);
			if (!TextUtils.isEmpty(line) && line.contains(keyword)) {
				return pid;
			}
		}
		return null;
	}
	
	private static String getProcessIdWithAf(String keyword, String filter, boolean root) {
		HashMap<String, String> ret = ShellProcess.execCommand("ps -Af | grep " + filter, root);
		if (ret.isEmpty()) {
			return null;
		}
		//find process matching the keyword
		for (String pid : ret.keySet()) {
			String line = ret.get(pid);
			if (!TextUtils.isEmpty(line) && line.contains(keyword)) {
				return pid;
			}
		}
		return null;
	}
	
	/**
	 * Kills at most one process, and returns true once a kill was issued, whatever the kill
	 * command printed.
	 */
	public static boolean searchAndKillProcess(String keyword, String filter, boolean root) {
		String pid = getProcessId(keyword, filter, root);
		if (pid != null) {
			killCommand(pid, root);
			return true;
		}
		pid = getProcessIdWithAf(keyword, filter, root);
		if (pid != null) {
			killCommand(pid, root);
			return true;
		}
		return false;
	}

	public static String killCommand(String pid, boolean root) {
		String command = "kill -9" + " " + pid;
		return ShellProcess.executeCommand(command, root);
	}

	public static String chmodCommand(String path, boolean root) {
		String command = "chmod 777" + " " + path;
		return ShellProcess.executeCommand(command, root);
	}

	public static void executeCommand(String command, boolean root) {
		LogUtil.i("SunloginClientSDK", "execCommand >>>" + command);
		ShellProcess.execCommand(command, root);
	}

	public static void executeCommandNoResult(String command, boolean root) {
		ShellProcess.executeCommandNoResult(command, root);
	}

	public static void LaunchExternalProcess(String sourcePath, String targetPath, String srcFileName, String cmd, boolean root) {
		// Paths are joined by plain concatenation, so sourcePath and targetPath must end with a
		// separator, and cmd must start with a space if it carries arguments.
		if (!ProcessHelper.canExecutable(sourcePath + srcFileName)) {
			ProcessHelper.setExecutable(sourcePath + srcFileName, true);
		}
		if (ProcessHelper.canExecutable(sourcePath + srcFileName)) {
			ProcessHelper.executeCommand(sourcePath + srcFileName + cmd,
					root);
		} else {
			// The copy and the chmod are not checked before the copy is run.
			ProcessHelper.copyProcess(sourcePath + srcFileName,
					targetPath + srcFileName);
			ProcessHelper.setExecutable(targetPath + srcFileName, true);
			ProcessHelper.executeCommand(targetPath + srcFileName + cmd,
					root);
		}
	}
}
