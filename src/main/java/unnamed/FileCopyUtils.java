/*
 * Copies one file's bytes to another path in 1 KB chunks and returns the destination File whatever
 * the outcome.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtils {
    public static File copyFile(File originFile, File toFile) {

        InputStream is = null;

        OutputStream os = null;

        try {
            // The output is opened before the input, so a missing source still creates or
            // truncates toFile.
            os = new FileOutputStream(toFile);
            is = new FileInputStream(originFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (os != null) {
                // The nested finally still closes the input when closing the output throws.
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return toFile;

    }

}
