/*
 * Sends bind and unbind requests for a hardware device over HTTP, using the shared cookie store
 * from ProtocolUtils. BindDeviceCallback handles the bind reply asynchronously and records the
 * outcome in bindingState. The unbind reply is ignored.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class HardwareBinder {

    /**
     * Removes every colon, so "AA:BB:CC" becomes "AABBCC". A null input becomes an empty string.
     */
    public static String stripColons(String deviceId) {

        if (deviceId != null) {

            deviceId = deviceId.replaceAll(":", "");

        } else {

            deviceId = "";

        }

        return deviceId;

    }

    /**
     * Starts at 0 and is changed only by BindDeviceCallback. bindHardware does not reset it, so a
     * value from an earlier request remains until the new reply arrives.
     */
    static int bindingState = 0;

    public static void bindHardware(Context context, String deviceId) {

        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(ProtocolUtils.cookieStore);

        RequestParams params = new RequestParams();

        // The server gets the MAC without colons, but the callback receives the original deviceId,
        // so the saved preference keeps the colons.
        params.addBodyParameter("mac", stripColons(deviceId));

        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.example/HardwareController/bindHardware", params,
                new BindDeviceCallback(context, deviceId));

    }

    public static void unbindHardware() {

        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(ProtocolUtils.cookieStore);

        // Unbind sends no parameters; the server identifies the device only through the session
        // cookies.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/HardwareController/unbind",
                new UnbindDeviceCallback());

    }
}
