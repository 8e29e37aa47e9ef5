package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for percent-support-extends' PercentLinearLayout, which no registry here serves:
 * the app only uses it as a LinearLayout container (layouts, findViewById, DrawerLayout drawers),
 * so it is a plain LinearLayout; the percent layout attributes are not supported.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
