/*
 * Editor action listener that sends the typed device name to the device whenever the name field
 * reports an editor action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class EditorDoneListener implements TextView.OnEditorActionListener {
    final DeviceCotroller20160729 controller;

    public EditorDoneListener(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        DeviceCotroller20160729.callSendDeviceName(controller);
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs.
        return false;
    }
}
