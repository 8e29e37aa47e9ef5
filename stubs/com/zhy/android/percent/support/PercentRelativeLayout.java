package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for percent-support-extends' PercentRelativeLayout, which no registry here serves:
 * the app only uses it as a RelativeLayout container (layouts, findViewById, visibility),
 * so it is a plain RelativeLayout; the percent layout attributes are not supported.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
