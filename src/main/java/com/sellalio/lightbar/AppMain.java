package com.sellalio.lightbar;

import android.app.Application;

public class AppMain extends Application {
    /**
     * -1 until StartingActivity has run in this process; a process restored straight into
     * another screen still has -1 and is sent back to StartingActivity (ManageUtil.protectApp).
     */
    public static int TAIGO_FLAG = -1;
}
