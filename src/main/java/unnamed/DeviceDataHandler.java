/*
 * Handles messages on the controller's handler, most of which carry byte frames from the connected
 * device. Message code 22 reloads the device names and searches again. Every frame that starts
 * with 0x5F 0x60 is checked by its third byte, and once its checksum passes it sets the device
 * name, shows a sport prompt, sets the binding-pending flag and asks for the battery level, or
 * applies a battery reading. After any non-null frame, devices whose brand prefix contains NH are
 * sent a start-measure command, unless binding is pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.DeviceConnectNoteTable;

public class DeviceDataHandler extends Handler {
    final DeviceCotroller20160729 controller;

    public DeviceDataHandler(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    private void showLowBatteryDialog() {
        // The lowBatteryDialog field holds this warning dialog. The text includes the current level, so
        // level 15 reads "...15% ...".
        controller.lowBatteryDialog = new ConfirmDialog2(controller,
                controller.getString(R.string.wanrntipWhensstartlow),
                controller.getString(R.string.howlongcantestwithapp)
                        + MyApplication.getInstance().batteryLevel + "% "
                        + controller.getResources().getString(
                        R.string.how), null);
        controller.lowBatteryDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is the raw frame and may be null, in which case the frame checks below are
        // skipped.
        byte[] value = (byte[]) msg.obj;
        int status = msg.what;
        // Code 22 still goes on to the frame checks if the message also carries bytes.
        if (msg.what == 22) {
            DeviceCotroller20160729.callInitBleDeviceNames(controller);
            DeviceCotroller20160729.callSearchDevice(controller);

        }
        if (value != null) {
            Logger.debug("devlog0901", "data="
                    + ProtocolUtils.bytesToString(value));
            if (value[0] == (byte) 0x5F && value[1] == (byte) 0x60
                    && value[2] == (byte) 0xA2) {
                if (ProtocolUtils.verifyChecksum(value)) {
                    // Copies as many bytes as nameBytes holds, starting at index 3. For a 16-byte
                    // buffer, that is value[3] through value[18].
                    for (int i = 0; i < controller.nameBytes.length; i++) {
                        controller.nameBytes[i] = value[i + 3];
                    }
                    // The name is decoded with the platform's default charset.
                    String dname = new String(controller.nameBytes);
                    MyApplication.getInstance().connection.deviceName = dname;
                    DeviceCotroller20160729.getDeviceNameInput(controller).setText(dname);
                    DeviceConnectNoteTable ta = new DeviceConnectNoteTable();
                    ta.setDeviceName(MyApplication.getInstance().connection.deviceName);
                    // The renamed record is passed to the database helper together with the
                    // trimmed address of the current connection.
                    DataBaseUtils.updataDeviceAddress(ta, MyApplication
                            .getInstance().connection.deviceAddress.trim());
                    Toast.makeText(controller,
                            controller.getString(R.string.sendnamesusess),
                            Toast.LENGTH_SHORT).show();
                    controller.bindCurrentDevice();

                }
            }
            if (value[0] == (byte) 0x5F && value[1] == (byte) 0x60
                    && value[2] == 0x02) {

                // A toast appears only when the checksum passes and the fourth byte is nonzero.
                if (ProtocolUtils.verifyChecksum(value) && value[3] != 0) {
                    Toast.makeText(controller,
                            controller.getString(R.string.please_set_sport), Toast.LENGTH_SHORT)
                            .show();
                }
            }
            // Matches only when byte 3 is 0 and byte 4 is decimal 20. Setting binding-pending here
            // stops the start-measure step at the end of this method.
            if (value[0] == (byte) 0x5F && value[1] == (byte) 0x60
                    && value[2] == (byte) 0xD5 && value[3] == 00 && value[4] == 20) {
                if (ProtocolUtils.verifyChecksum(value)) {
                    DeviceCotroller20160729.setBindingPending(controller, true);
                    Logger.debug("devlog0901", "收到蓝牙连接间隔");
                    DeviceCotroller20160729.callRequestBatteryLevel(controller);
                }
            }
            if (value[0] == (byte) 0x5F && value[1] == (byte) 0x60
                    && value[2] == (byte) 0x28
                    && ProtocolUtils.verifyChecksum(value)) {
                // bytesToInt combines bytes 3 and 4 into the level, which is stored for the whole
                // app and read by the pager adapter's update check.
                MyApplication.getInstance().batteryLevel = ProtocolUtils
                        .bytesToInt(value[3], value[4]);
                // A level above 100 shows a status message at size 20 instead of a number. A level
                // from 0 to 100 shows, for example, "85%" at size 46.
                if (MyApplication.getInstance().batteryLevel > 100) {
                    DeviceCotroller20160729.getStatusText(controller).setText(
                            controller.getString(R.string.statusthreelines));
                    DeviceCotroller20160729.getStatusText(controller).setTextSize(20);
                } else {
                    DeviceCotroller20160729.getStatusText(controller)
                            .setText(
                                    MyApplication.getInstance().batteryLevel + "%");
                    DeviceCotroller20160729.getStatusText(controller).setTextSize(46);
                }
                DeviceCotroller20160729.callShowConnecting(controller);
                // The progress bar is given the raw level against a maximum of 100.
                DeviceCotroller20160729.getBatteryProgress(controller)
                        .setCurCount(
                                MyApplication.getInstance().batteryLevel, 100);
                DeviceCotroller20160729.getStatusText(controller).setTypeface(
                        MyApplication.getInstance().mathFont);
                // A level below 20 opens the warning dialog, but not while one is already showing,
                // so repeated frames do not stack dialogs. A level of exactly 20 gets no warning
                // here, yet it still blocks updates in the pager adapter.
                if (ProtocolUtils.bytesToInt(value[3], value[4]) < 20) {
                    if (controller.lowBatteryDialog != null) {
                        if (!controller.lowBatteryDialog.isShowing()) {
                            showLowBatteryDialog();
                        }
                    } else {
                        showLowBatteryDialog();
                    }
                }
            }
            // Runs for every non-null frame, not only the ones matched above.
            if (!DeviceCotroller20160729.isBindingPending(controller)) {
                if (MyApplication.getInstance().brandPrefix.contains("NH")) {
                    DeviceCotroller20160729.callSendStartMeasure(controller);
                }
            }
        }
    }
}
