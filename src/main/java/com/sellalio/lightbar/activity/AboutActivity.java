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
		String version = getVersionName();
		if (version.isEmpty())
		{
			tvVersion.setVisibility(View.GONE);
		}
		else
		{
			tvVersion.setText(getString(R.string.ui_version, version));
		}
	}

	private String getVersionName()
	{
		try
		{
			String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			return name == null ? "" : name;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}
}
