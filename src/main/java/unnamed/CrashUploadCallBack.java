/*
 * Handles the result of uploading a crash log from the sport screen. A failure is logged and
 * handed to the base handler. A success deletes the uploaded log file, clears the isLog2Up
 * preference through the fragment's application context, and then deletes the files in the crash
 * directory.
 */
package unnamed;

import android.util.Log;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

import java.io.File;

/**
 * 上传异常回调
 *
 */
public class CrashUploadCallBack extends ResultHandler {

    final SportFragmentNew fragment;
    private final File logFile;

    public CrashUploadCallBack(SportFragmentNew fragment, File file) {
        this.fragment = fragment;
        this.logFile = file;
    }

    @Override
    public void onError() {
        Log.e("CrashHandler", "上传失败");
        super.onError();
    }

    // 上传成功后删除本地错误日志
    @Override
    public void onSuccess(String data) {
        Log.e("CrashHandler", "上传成功");
        logFile.delete();
        PreferenceUtils.putBoolean(SportFragmentNew.getAppContext(fragment), "isLog2Up", false);

        // Every file in /sdcard/zalriro/crash is deleted as well, not only the uploaded one.
        File dir = new File("/sdcard/zalriro/crash");
        File[] subLogFiles = dir.listFiles();

        // listFiles returns null when the directory is missing or cannot be read, and the null
        // test in the loop condition then skips deletion.
        for (int i = 0; subLogFiles != null && i < subLogFiles.length; i++) {
            Log.e("CrashHandler", "子文件=" + subLogFiles[i]);
            subLogFiles[i].delete();
        }
    }
}
