/*
 * Dispatches the sport fragment's messages: 99 shows the week-target popup, 100 moves the seek
 * bar's circle button, 101 may resume from a break point, 102 sends the start command, and 1010
 * closes the popup and runs the update check. Built without a Looper, it runs on the thread that
 * creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.umeng.update.UmengUpdateAgent;

public class SportFragmentHandler extends Handler {

    /**
     * Grows by 2 on each message 100 and is never reset, so the fifth such message sets Y to 10.
     */
    private int buttonY;
    final SportFragmentNew fragment;

    public SportFragmentHandler(SportFragmentNew sportFragmentNew) {
        buttonY = 0;
        fragment = sportFragmentNew;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 99:
                SportFragmentNew.showWeekTargetPopup(fragment, SportFragmentNew.isDataLoading(fragment));
                break;

            case 100:
                SportFragmentNew.getSeekBarView(fragment).setmCircleButtonY(buttonY += 2);
                break;

            case 101:
                // Resumes only with a live connection and not on first launch; otherwise the
                // message is dropped.
                if (SportFragmentNew.getApp(fragment).connection != null && !SportFragmentNew.getApp(fragment).isFirstLaunch) {
                    SportFragmentNew.resumeBreakPoint(fragment);
                    break;
                }
                break;

            case 102:
                SportFragmentNew.sendStartCommand(fragment);
                break;

            case 1010:
                if (!SportFragmentNew.isRefreshPending(fragment)) {
                    SportFragmentNew.getPopupWindow(fragment).dismiss();
                    UmengUpdateAgent.update(MyApplication.getInstance());
                }
                break;
        }
    }
}
