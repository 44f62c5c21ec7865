/*
 * Tells the information list view that its refresh has finished; as a Runnable it can be posted to
 * run after a delay.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Information;

public class InformationHideRunnable implements Runnable {
    final NewExchange_Information information;
    
    public InformationHideRunnable(NewExchange_Information information) {

        this.information = information;
    }

    @Override
    public void run() {
        NewExchange_Information.getListView(information).onRefreshComplete();
    }
}
