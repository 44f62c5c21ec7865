// Stand-in for the Unity player (com.unity3d.player), an engine that no registry serves: a plain
// view in place of the 3D scene. It takes the calls the app makes and shows the last message the
// app sent to the scene.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static volatile String lastMessage = "";
    private final Bundle settings = new Bundle();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public UnityPlayer(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    /** Sends a message to a method of a scene object. */
    public static void UnitySendMessage(String gameObject, String method, String value) {
        lastMessage = gameObject + "." + method + "(" + value + ")";
        Log.d("UnityPlayer", lastMessage);
    }

    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
    }

    public View getView() {
        return this;
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void resume() {
        running = true;
        invalidate();
    }

    public void pause() {
        running = false;
    }

    public void quit() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(lastMessage, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
