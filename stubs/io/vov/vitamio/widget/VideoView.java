// Stand-in for Vitamio (io.vov.vitamio), a player library that no registry serves; it hands on to
// android.widget.VideoView, taking Vitamio's listeners as well as Android's.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
    private android.media.MediaPlayer.OnPreparedListener androidPrepared;
    private MediaPlayer.OnPreparedListener prepared;
    private MediaPlayer.OnBufferingUpdateListener buffering;
    private android.media.MediaPlayer player;

    public VideoView(Context context) {
        super(context);
        hook();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hook();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hook();
    }

    private void hook() {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                player = mp;
                bindBuffering();
                if (androidPrepared != null) {
                    androidPrepared.onPrepared(mp);
                }
                if (prepared != null) {
                    // Each callback gets a new wrapper around the Android player, so two calls
                    // never hand over the same object. Vitamio passes the view's one player to its
                    // listeners.
                    prepared.onPrepared(new MediaPlayer(mp));
                }
            }
        });
    }

    private void bindBuffering() {
        if (player == null || buffering == null) {
            return;
        }
        final MediaPlayer.OnBufferingUpdateListener l = buffering;
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                // A new wrapper is made for every buffering update, unlike Vitamio, whose listener
                // always receives the same player instance.
                l.onBufferingUpdate(new MediaPlayer(mp), percent);
            }
        });
    }

    @Override
    public void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener listener) {
        androidPrepared = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        prepared = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        buffering = listener;
        bindBuffering();
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(new MediaPlayer(mp));
            }
        });
    }
}
