/*
 * Closes the achievement fragment's popup window when posted from the tab listener.
 */
package unnamed;

class DismissRunnable implements Runnable {
    final AchieveTabListener owner;

    DismissRunnable(AchieveTabListener owner) {
	this.owner = owner;
    }

    @Override
    public void run() {
	owner.fragment.popupWindow.dismiss();
    }
}
