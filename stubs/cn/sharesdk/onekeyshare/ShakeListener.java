// Stand-in for ShareSDK onekeyshare (cn.sharesdk.onekeyshare), a service of its maker that no registry serves:
// tells its listener when the phone is shaken (the accelerometer), from start() until stop().
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
    private static final float SHAKE_SPEED = 3000f;
    private static final long INTERVAL_MS = 70;
    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private boolean listening;
    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null && !listening) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listening = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastTime;
        if (elapsed < INTERVAL_MS) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean first = lastTime == 0;
        double speed = Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ)) / elapsed * 10000;
        lastTime = now;
        lastX = x;
        lastY = y;
        lastZ = z;
        if (!first && speed >= SHAKE_SPEED && listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
