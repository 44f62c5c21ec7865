/*
 * Forwards a Bluetooth GATT service's broadcasts to MyUnity. Data broadcasts of 20, 6 or 5 bytes
 * are wrapped in a Message and passed to MyUnity's handler, which does the frame parsing. A
 * disconnect hides the record button. Service discovery shows the button, shows a toast, enables
 * notifications on the notify characteristic and sends a command through MyApplication.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MyUnity;
import com.zalriro.flypowersmart.app.MyApplication;

public class MyUnityReceiver extends BroadcastReceiver {
    final MyUnity unity;

    public MyUnityReceiver(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
            String characteristic = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
            byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
            // Logging and the length checks below read data with no null check, so every data
            // broadcast must carry EXTRA_DATA.
            Logger.debug("Unity3D", "硬件返回的数据===" + ProtocolUtils.showData(data));

            // Frames of any other length are dropped here. The handler acts only on 20-byte
            // frames; 6- and 5-byte frames reach it but match neither of its branches, because obj
            // is non-null.
            if (data.length == 20) {
                Message message = Message.obtain();
                message.obj = data;
                unity.handler.sendMessage(message);
            }
            if (data.length == 6) {
                Message message = Message.obtain();
                message.obj = data;
                unity.handler.sendMessage(message);
            }
            if (data.length == 5) {
                Message message = Message.obtain();
                message.obj = data;
                unity.handler.sendMessage(message);
            }
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            unity.hideRecordButton();
        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            unity.showRecordButton();
            Toast.makeText(unity, ResourceUtils.getString(unity.getApplicationContext(), R.string.unity_start), Toast.LENGTH_SHORT).show();

            // Notifications are switched on before the command below is sent. If the connection is
            // null, the command is still sent.
            if (MyApplication.getInstance().connection != null) {
                MyApplication.getInstance().connection.setNotification(AppConstants.serviceUuid, AppConstants.notifyUuid, true);
            }

            MyApplication.getInstance().sendData(6, (byte) 0x03, (byte) 0x03);
        }
    }
}
