/*
 * Holds the running loading animation, if any, and lets callers cancel it; repeated stop calls are
 * no-ops.
 */
package com.sellalio.lightbar.utils;

import android.view.animation.Animation;

/**
 * 连接中的加载动画
 */
public class Anim {
    private static Animation sLoading;

    public static void stopAnim() {
        if (sLoading != null) {
            sLoading.cancel();
            sLoading = null;
        }
    }
}
