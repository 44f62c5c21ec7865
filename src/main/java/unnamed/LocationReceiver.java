/*
 * Location listener that copies the city of a fix into the shared static MyApplication.cityName,
 * which the crash handler also records.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalriro.flypowersmart.app.MyApplication;

/**
 * 实现收到定位信息的回调函数,在回调函数中通过BDLocation获取自己想要的定位数据
 */
public class LocationReceiver implements BDLocationListener {
    final MyApplication app;

    public LocationReceiver(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The city from this fix is stored in MyApplication.cityName.
        MyApplication.cityName = bdLocation.getCity();
        Logger.log("devtag0901", ";city=" + MyApplication.cityName);
        // Stopping the client here gives one fix per start, so refreshing the city needs another
        // start.
        app.locationClient.stop();
    }
}
