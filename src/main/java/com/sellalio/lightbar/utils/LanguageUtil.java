/*
 * Applies the system default locale to the given context's resources in place, so strings looked
 * up afterward through those resources use that locale.
 */
package com.sellalio.lightbar.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 界面语言跟随系统语言
     */
    public static void setLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(Locale.getDefault());
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
