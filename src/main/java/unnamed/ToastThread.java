/*
 * Shows a long save-failed toast off the main thread; Looper.prepare gives the thread the looper
 * Toast needs, and Looper.loop then blocks to process it.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread {
    final ToastOwner owner;

    ToastThread(ToastOwner owner) {
        this.owner = owner;
    }

    public void run() {
        Looper.prepare();
        Toast.makeText(owner.context, R.string.save_failed_try_again, Toast.LENGTH_LONG)
                .show();
        Looper.loop();
    }
}
