/*
 * Callback that receives the ripple view raising the event.
 */
package unnamed;

import com.zalriro.flypowersmart.views.RippleView;

public interface OnRippleClickListener {

	void onRipple(RippleView sender);

}
