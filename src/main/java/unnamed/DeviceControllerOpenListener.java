/*
 * Click handler that starts the device controller activity from the sport fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class DeviceControllerOpenListener implements android.view.View.OnClickListener {

    final SportFragmentNew fragment;

    public DeviceControllerOpenListener(SportFragmentNew fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The fragment's activity is the Intent's context, so the fragment must still be attached
        // when the click arrives.
        Intent intent = new Intent(fragment.getActivity(), DeviceCotroller20160729.class);
        fragment.startActivity(intent);
    }
}
