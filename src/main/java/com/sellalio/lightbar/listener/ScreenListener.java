/*
 * Registers one broadcast receiver for screen on, screen off and unlock (user present) and
 * forwards each action to the ScreenStateListener given to begin. Calling begin again replaces
 * both the listener and the receiver, so at most one receiver is registered per instance. The
 * owner calls unregisterListener to stop delivery.
 */
package com.sellalio.lightbar.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕亮、灭和解锁
 */
public class ScreenListener {
    private Context mContext;
    private ScreenStateListener mScreenStateListener;
    private BroadcastReceiver mScreenReceiver;

    public ScreenListener(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        // Drops the receiver from any earlier begin so that repeated calls never register twice on
        // the same context.
        unregisterListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    mScreenStateListener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    mScreenStateListener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    mScreenStateListener.onUserPresent();
                }
            }
        };
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void unregisterListener() {
        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            // Cleared so that a second call does nothing, instead of unregistering a receiver that
            // is no longer registered, which throws IllegalArgumentException.
            mScreenReceiver = null;
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
