/*
 * Animates the fragment's progress view from 0 up to the fragment's target percent in steps of
 * 0.01, one step every 20 ms. It then clears the fragment's reference to this thread.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

/**
 * 进度条更新线程
 *
 */
public class ProgressThread extends Thread {

    final SportFragmentNew fragment;
    private float percent;

    public ProgressThread(SportFragmentNew fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        percent = 0;
        // The target is re-read on each pass. Float steps drift, so the last drawn step can fall
        // short of the target. For example, a target of 0.5 takes about 51 steps, roughly one
        // second, and the call after the loop sets the exact value.
        while (percent <= SportFragmentNew.getTargetPercent(fragment)) {
            SportFragmentNew.getProgressView(fragment).setPercent(percent);
            percent += 0.01f;
            try {
                sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        SportFragmentNew.getProgressView(fragment).setPercent(SportFragmentNew.getTargetPercent(fragment));
        SportFragmentNew.setProgressThread(fragment, null);// 更新完毕，线程置空
    }
}
