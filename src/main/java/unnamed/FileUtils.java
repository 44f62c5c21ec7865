/*
 * File helpers that reset a per-member break-point counter and delete its cache file, copy a file
 * into a directory, and save a bitmap as a PNG in the cache directory. Errors are printed and not
 * rethrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalriro.flypowersmart.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static void clearBreakPointCache(Context context) {
        String tempTimestamp = TimeUtils.getTimeStamp();
        // The path is built from AppConstants.breakPointPath, the current timestamp and
        // ".zalriro". That file is deleted only if it exists.
        String temp_BreakPointPath = AppConstants.breakPointPath + tempTimestamp + ".zalriro";
        File breakPointfile = new File(temp_BreakPointPath);
        // A null currentMemberId gives the key prefix "null".
        String token = String.valueOf(MyApplication.getInstance().currentMemberId);
        // The counter key is scoped to the member. For example, member 42 gives
        // "42_BREAK_POINT_NUM".
        PreferenceUtils.putInt(context, token + "_BREAK_POINT_NUM", 0);
        if (breakPointfile.exists()) {
            breakPointfile.delete();
        }
    }

    public static void copyFile(File source, File targetDir) {

        FileInputStream is = null;

        FileOutputStream os = null;

        try {

            is = new FileInputStream(source);

            // targetDir is treated as a directory. The copy keeps source's name inside it.
            os = new FileOutputStream(targetDir + "/" + source.getName());

            byte[] buffer = new byte[1024];

            int length;

            while ((length = is.read(buffer)) != -1) {

                os.write(buffer, 0, length);

            }

            // The finally block also passes both streams to ProtocolUtils.close, which covers
            // paths where an exception skips these calls.
            is.close();

            os.close();

        } catch (FileNotFoundException e1) {

            e1.printStackTrace();

        } catch (IOException e1) {

            e1.printStackTrace();

        } finally {

            ProtocolUtils.close(is);

            ProtocolUtils.close(os);

        }

    }

    public static void saveBitmap(String name, Bitmap bm) {
        File f = new File(AppConstants.CACHE_DIR, name);
        // An existing file is deleted first. Otherwise the parent directories are created, so the
        // first save into a new cache directory works.
        if (f.exists()) {
            f.delete();
        } else {
            File parent = f.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 90 has no effect on the output. The
            // boolean result of compress is not checked.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Logged only after compress, flush and close have all returned without an exception.
            Logger.d("photo", "=====存储成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
