/*
 * Entry screen that marks this process as started normally, opens MainActivity and then removes
 * itself.
 */
package com.sellalio.lightbar.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sellalio.lightbar.AppMain;

/**
 * 启动页：标记应用已正常启动，然后打开主界面
 */
public class StartingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppMain.TAIGO_FLAG = 0;
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes this screen off the back stack, so pressing back in MainActivity does
        // not reopen it.
        finish();
    }
}
