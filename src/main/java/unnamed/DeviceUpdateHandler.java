/*
 * Handles two kinds of messages for DeviceUpdateActivity. A what of 1111 carries a percent string
 * that is checked against the shown percent text and may set state 2. Any other what carries a
 * byte array that either sets the device model or, while writing, goes to the firmware block
 * sender with the loaded firmware and file path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceUpdateHandler extends Handler {
    final DeviceUpdateActivity activity;

    public DeviceUpdateHandler(DeviceUpdateActivity activity_) {
        activity = activity_;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // State 2 is set only if the screen isn't finished, the shown percent still equals obj
        // plus "%", and obj is neither "100" nor "99".
        if(message.what == 1111) {
            if(!DeviceUpdateActivity.isFinished(activity) && DeviceUpdateActivity.getPercentText(activity).getText().toString().equalsIgnoreCase((String)message.obj + "%") && !((String)message.obj).equalsIgnoreCase("100") && !((String)message.obj).equalsIgnoreCase("99")) {
                DeviceUpdateActivity.setState(activity, 2);
                DeviceUpdateActivity.updateState(activity, DeviceUpdateActivity.getState(activity));
            }
        } else {
            // Every message other than 1111 must carry a byte[]. A null array is ignored, and an
            // array shorter than three bytes throws on the header index checks.
            byte[] data = (byte[])message.obj;
            if(data != null) {
                // Reply with header 5F 60 30 carries the device info
                if(data[0] == 95 && data[1] == 96 && data[2] == 48 && ProtocolUtils.isValid(data)) {
                    // substring(4, 10) keeps six characters, positions 4 through 9, of the string
                    // form of the bytes, and throws if that string is shorter than ten characters.
                    DeviceUpdateActivity.setDeviceModel(activity, activity.bytesToString(data).substring(4, 10));
                } else if(DeviceUpdateActivity.isWriting(activity) && DeviceUpdateActivity.getState(activity) != 3 && DeviceUpdateActivity.getFirmwareData(activity) != null) {
                    DeviceUpdateActivity.sendFirmwareBlocksFor(activity, data, DeviceUpdateActivity.getFirmwareData(activity), DeviceUpdateActivity.getFilePath(activity));
                }
            }
        }

    }
}
