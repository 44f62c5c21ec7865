/*
 * Holds only a final reference to a CreditActivity and has no behaviour.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

public class CreditActivityHolder {
	
	final CreditActivity activity;
	
	public CreditActivityHolder(CreditActivity activity){
		this.activity = activity;
	}
}
