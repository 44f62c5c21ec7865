/*
 * Runnable that CourseInfoCallback2.onError schedules to switch the owning activity's
 * loading-state view to its error display.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.PersonmainActiviity1;

class DelayedLoadRunnable implements Runnable {
    final CourseInfoCallback2 owner;
  
    DelayedLoadRunnable(CourseInfoCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    	PersonmainActiviity1.getLoadingStateView(owner.activity).showError();
    }
}
