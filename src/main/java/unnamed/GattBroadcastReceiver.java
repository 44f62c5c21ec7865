/*
 * Routes broadcast actions to a DeviceConnection controller and, for most actions, then notifies
 * the controller's listener. Connection events manage a delayed message 0 on the controller's
 * reconnect handler. Data and command actions write bytes, copy intent extras into controller
 * fields, post an EventBus event or clear a locale flag. A data-available broadcast without a
 * payload stops early, so the listener is not notified.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalriro.flypowersmart.app.MyApplication;

class GattBroadcastReceiver extends BroadcastReceiver
{
  final DeviceConnection controller;

  GattBroadcastReceiver(DeviceConnection controller)
  {
    super();

    this.controller = controller;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String characteristic = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
    if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(intent.getAction())) {
      Log.d("App.TAG", " connect is succed");
      // Cancels any message 0 queued by an earlier disconnect, so no delayed message fires after a
      // success, and restarts the attempt count at zero.
      if (this.controller.reconnectHandler.hasMessages(0))
        this.controller.reconnectHandler.removeMessages(0);

      this.controller.reconnectCount = 0;
    }
    else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(intent.getAction()))
    {
      // schedule a reconnect attempt unless one is already pending
      if (!this.controller.reconnectHandler.hasMessages(0))
        this.controller.reconnectHandler.sendEmptyMessageDelayed(0, 2000L);
    }
    else
    {
      if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(intent.getAction())) {
        this.controller.onServicesDiscovered();
      }
      else {
        if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
          // Returning here skips the listener callback at the end, unlike every other action.
          if (intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA") == null) {
            return;
          }
        }

        // These checks are separate ifs rather than else-ifs, so a data-available broadcast with a
        // payload matches none and falls through to the listener.
        if ("SEND_DATA".equals(intent.getAction())) {
          byte[] data = intent.getByteArrayExtra("DATA");

          if (MyApplication.getInstance().connection != null) {
            MyApplication.getInstance().connection.writeValue(AppConstants.serviceUuid, AppConstants.writeUuid, data);
          }
        }
        if ("SEND_ACTIONDATA".equals(intent.getAction())) {
          byte[] data = intent.getByteArrayExtra("DATA");
          // The extras are stored on the controller before sendActionData runs. SHOW defaults to
          // true when the extra is absent.
          controller.typeId = intent.getStringExtra("TYPEID");
          controller.type = intent.getStringExtra("TYPE");
          controller.classId = intent.getStringExtra("CLASSID");
          controller.planId = intent.getStringExtra("PLANID");
          controller.historyId = intent.getStringExtra("HISTORYID");
          controller.show = intent.getBooleanExtra("SHOW", true);
          Log.w("MyUnity", "进来了进来了======" + controller.typeId);
          controller.sendActionData(data);
        }
        if ("FINISHED".equals(intent.getAction())) {
          Log.w("MyUnity", "finish进来了进来了");
          EventBus.getDefault().post(new ListItem("", 1, 60));
        }
        if ("NOTSHOWTOAST".equals(intent.getAction())) {
          MyApplication.isChinaLocale = false;
          Log.w("NOTSHOWTOAST", "finish进来了进来了");
        }
      }
    }

    // Needs controller.device to be non-null.
    this.controller.listener.onBroadcastHandled(context, intent, this.controller.device.getAddress(), characteristic);
  }
}
