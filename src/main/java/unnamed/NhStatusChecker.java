/*
 * Runnable that picks the next command by brand prefix: a prefix containing "NH" gets a
 * start-measure command, and any other prefix gets a battery-level request.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;

public class NhStatusChecker implements Runnable {
    final DeviceCotroller20160729 controller;

    public NhStatusChecker(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // contains matches anywhere in the prefix, so a prefix such as "ANHX" also counts as NH.
        if (!MyApplication.getInstance().brandPrefix.contains("NH")) {
            Logger.debug("devlog0901", "BU是NH");
            DeviceCotroller20160729.callRequestBatteryLevel(controller);
        } else {
            Logger.debug("devlog0901", "是NH");
            DeviceCotroller20160729.callSendStartMeasure(controller);
        }
    }
}
