/*
 * Supplies the two pages of the device controller's pager and handles taps on their panels. Page 0
 * inflates the connection panels and page 1 the tip and help panels. Each panel is stored on the
 * controller through its static setters, so the controller can show or hide it later. This adapter
 * is set as the click listener on every panel. A tap either shows a dialog and records in the
 * controller's currentPage which panel opened it, or starts another activity.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;
import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.pageactivity.AnzhuangActivity;
import com.zalriro.flypowersmart.pageactivity.RumenActivity;

public class ControllerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    final DeviceCotroller20160729 controller;

    public ControllerPagerAdapter(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem adds the page view itself to the container, so the key object removed
        // here is that view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is fixed at two, matching the only positions that instantiateItem builds, 0
        // and 1.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stays null for any position other than 0 or 1.
        View returnView = null;
        if (position == 0) {
            returnView = View.inflate(controller.getApplicationContext(),
                    R.layout.pager_device_first, null);
            // The panels are stored on the controller before their listeners are attached, because
            // the getters below read them back from the controller.
            DeviceCotroller20160729.setConnectLayout(controller, (RelativeLayout) returnView.findViewById(R.id.device_connect));
            DeviceCotroller20160729.setDisconnectLayout(controller, (RelativeLayout) returnView.findViewById(R.id.device_disconnect));
            DeviceCotroller20160729.setScanLayout(controller, (RelativeLayout) returnView.findViewById(R.id.device_detect_update));
            DeviceCotroller20160729.setSearchLayout(controller, (RelativeLayout) returnView.findViewById(R.id.device_search_note));
            DeviceCotroller20160729.setPairLayout(controller, (RelativeLayout) returnView.findViewById(R.id.device_connetc_again));
            DeviceCotroller20160729.setResultLayout(controller, (RelativeLayout) returnView.findViewById(R.id.resolve_result));

            // When isChinaCountry is false, the result panel is made invisible. It still takes its
            // layout space and still gets its click listener below.
            if (!MyApplication.getInstance().isChinaCountry) {
                DeviceCotroller20160729.getResultLayout(controller).setVisibility(View.INVISIBLE);
            }
            DeviceCotroller20160729.getConnectLayout(controller).setOnClickListener(this);
            DeviceCotroller20160729.getDisconnectLayout(controller).setOnClickListener(this);
            DeviceCotroller20160729.getScanLayout(controller).setOnClickListener(this);
            DeviceCotroller20160729.getSearchLayout(controller).setOnClickListener(this);
            DeviceCotroller20160729.getPairLayout(controller).setOnClickListener(this);
            DeviceCotroller20160729.getResultLayout(controller).setOnClickListener(this);

            // The same view is added to the container and returned, so the identity check in
            // isViewFromObject matches it.
            container.addView(returnView);
        } else if (position == 1) {
            returnView = View.inflate(controller.getApplicationContext(),
                    R.layout.pager_device_two, null);
            DeviceCotroller20160729.setTipLayout(controller, (RelativeLayout) returnView.findViewById(R.id.firsttip));
            DeviceCotroller20160729.setHelpLayout(controller, (RelativeLayout) returnView.findViewById(R.id.devicreusehelp));
            DeviceCotroller20160729.getTipLayout(controller).setOnClickListener(this);
            DeviceCotroller20160729.getHelpLayout(controller).setOnClickListener(this);

            container.addView(returnView);
        }
        return returnView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key object returned by instantiateItem is the page view, so plain identity is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The dialog cases take no action themselves. They set currentPage to a code for the panel
        // that opened the dialog: 2 for connect, 3 for disconnect, 4 for the search note and 5 for
        // pairing again.
        switch (v.getId()) {
            case R.id.device_connetc_again:
                DeviceCotroller20160729.showDialog(controller,"", ResourceUtils.getString(controller.getApplicationContext(), R.string.setupbledevice), false);
                // The characteristic ff93 under ff90 is selected only when the current data
                // characteristic is not "0003" and a connection exists.
                if (!AppConstants.dataCharacteristic.contentEquals("0003") && MyApplication.getInstance().connection!=null) {
                    MyApplication.getInstance().connection.selectCharacteristic("ff90",
                            "ff93");
                }
                controller.currentPage = 5;
                break;

            case R.id.device_connect:
                DeviceCotroller20160729.showDialog(controller,"", controller.getString(R.string.disconnectdevice), false);
                controller.currentPage = 2;
                break;
            case R.id.device_disconnect:
                DeviceCotroller20160729.showDialog(controller,"", controller.getString(R.string.device_disconnect_confirm), false);
                controller.currentPage = 3;
                break;
            case R.id.device_detect_update:
                // A battery level from 0 to 20 inclusive blocks the update screen and shows a
                // short toast. For example, 20 shows the toast, while 21, or any negative level,
                // starts DeviceUpdateActivity.
                if (MyApplication.getInstance().batteryLevel <= 20 && MyApplication.getInstance().batteryLevel >= 0) {
                    ToastUtils.show(controller.getApplicationContext(), R.string.zaojiang, Toast.LENGTH_SHORT);
                } else {
                    intent = new Intent(controller.getApplicationContext(), DeviceUpdateActivity.class);
                    // The activity is started for a result with request code 0, so the outcome
                    // comes back to the controller's onActivityResult.
                    controller.startActivityForResult(intent, 0);
                }
                break;

            case R.id.device_search_note:
                DeviceCotroller20160729.showDialog(controller, "", ResourceUtils.getString(controller.getApplicationContext(), R.string.resolvesuccess), false);
                controller.currentPage = 4;
                break;
            case R.id.firsttip:
                intent = new Intent(controller.getApplicationContext(), RumenActivity.class);
                controller.startActivity(intent);
                break;
            case R.id.devicreusehelp:
                intent = new Intent(controller.getApplicationContext(), AnzhuangActivity.class);
                controller.startActivity(intent);
                break;
            // Opens WebActivity with a page address, a localized title and the sign extra
            // "question".
            case R.id.resolve_result:// 分析成绩
                intent = new Intent(controller.getApplicationContext(),
                        WebActivity.class);
                intent.putExtra("url", "http://mp.weixin.qq.com/s/2eu_yEATVBw70vu9E-JpAA");
                intent.putExtra("title", controller.getString(R.string.analyse_result));
                intent.putExtra("sign", "question");
                controller.startActivity(intent);
                break;
        }
    }
}
