/*
 * Shows the about screen: the back icon closes it, and a text line shows the installed version
 * name, or is hidden when the package lookup fails.
 */
package com.sellalio.lightbar.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellalio.lightbar.R;

public class AboutActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		TextView tvVersion = findViewById(R.id.tv_version);
		try
		{
			// Reads this app's own versionName from the package manager and formats it into the
			// ui_version string; a NameNotFoundException skips this and hides the view instead.
			tvVersion.setText(getString(R.string.ui_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			tvVersion.setVisibility(View.GONE);
		}
	}
}
