/*
 * Uncaught-exception handler that saves the crash so it can be uploaded later, then ends the
 * process. It writes the stack trace to a new timestamped log in the crash directory and zips
 * every log there into one archive. It then records app version, system, model, time and city in
 * the "config" preferences, sets isLog2Up, and exits.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.zalriro.flypowersmart.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    final MyApplication app;

    public CrashHandler(MyApplication app) {
        this.app = app;
    }

    /**
     * Keeps the error for SportFragmentNew, which uploads /sdcard/sportapp/crash.zip with the Log*
     * settings while isLog2Up is set, then deletes the zip and the logs in /sdcard/zalriro/crash.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File("/sdcard/zalriro/crash");
            dir.mkdirs();
            PrintStream log = new PrintStream(new File(dir, "crash_" + System.currentTimeMillis() + ".log"), "UTF-8");
            ex.printStackTrace(log);
            log.close();
            new File("/sdcard/sportapp").mkdirs();
            // The archive is rebuilt on each crash, replacing any earlier crash.zip. It holds
            // every file now in the crash directory, including older logs, each under its bare
            // file name.
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream("/sdcard/sportapp/crash.zip"));
            byte[] buffer = new byte[4096];
            for (File file : dir.listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream in = new FileInputStream(file);
                for (int n; (n = in.read(buffer)) > 0;) {
                    zip.write(buffer, 0, n);
                }
                in.close();
            }
            zip.close();
            // commit writes synchronously, so the values are stored before System.exit ends the
            // process. Logtime is formatted from seconds rather than milliseconds, and a null city
            // is stored as an empty string.
            app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    .putString("LogsoftVersion", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName)
                    .putString("LogPhoneSystem", "Android " + Build.VERSION.RELEASE)
                    .putString("LogphoneType", Build.MODEL)
                    .putString("Logtime", TimeUtils.formatDateTime(System.currentTimeMillis() / 1000))
                    .putString("Loglocationaddress", MyApplication.cityName == null ? "" : MyApplication.cityName)
                    .putBoolean("isLog2Up", true)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after both the normal path and a caught failure, so the process exits with
        // status 1 either way.
        System.exit(1);
    }
}
