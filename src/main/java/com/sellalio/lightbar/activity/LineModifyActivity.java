/*
 * Lets the user give each of three lines (R, G, B) one of three colours through a 3×3 grid of
 * tappable cells, then saves the result. The grid state lives in switchRGB. A tap goes to
 * onViewClicked, which turns the view id into a grid index. changeSelUI then toggles that cell and
 * works out which cells of the later rows may be chosen. Finally updateViews redraws every cell
 * and the three bars from that state and recomputes RLine, GLine and BLine. Row 2 opens only after
 * a pick in row 1 and row 3 only after a pick in row 2, so the three picks fall in different
 * columns. ivTop is enabled only when every row has a pick; tapping it copies the three values
 * into Consts and closes the screen.
 */
package com.sellalio.lightbar.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellalio.lightbar.AppMain;
import com.sellalio.lightbar.R;
import com.sellalio.lightbar.utils.Consts;
import com.sellalio.lightbar.utils.DisplayUtils;
import com.sellalio.lightbar.utils.LanguageUtil;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.ManageUtil;
import com.sellalio.lightbar.utils.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

public class LineModifyActivity extends FragmentActivity{
	private String TAG = "LineModifyActivity:";
	@BindView(R.id.tv_show)
	TextView tvShow;
	@BindView(R.id.tv_release)
	TextView tvRelease;
	@BindView(R.id.tv_release1)
	TextView tvRelease1;
	@BindView(R.id.iv_setting1)
	ImageView ivSetting1;
	@BindView(R.id.iv_back1)
	ImageView ivBack1;
	@BindView(R.id.layout_title)
	RelativeLayout layoutTitle;
	@BindView(R.id.ll_title)
	LinearLayout llTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_titleText)
	TextView tvTitleText;
	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.ll_setting)
	LinearLayout llSetting;
	@BindView(R.id.iv_iron)
	ImageView ivIron;
	@BindView(R.id.iv_red)
	ImageView ivRed;
	@BindView(R.id.iv_green)
	ImageView ivGreen;
	@BindView(R.id.iv_blue)
	ImageView ivBlue;
	@BindView(R.id.ll_lines)
	PercentLinearLayout llLines;
	@BindView(R.id.iv_top)
	ImageView ivTop;
	
	@BindView(R.id.iv_setting)
	ImageView ivSetting;
	@BindView(R.id.iv_R1)
	ImageView ivR1;
	@BindView(R.id.iv_G1)
	ImageView ivG1;
	@BindView(R.id.iv_B1)
	ImageView ivB1;
	
	@BindView(R.id.iv_R2)
	ImageView ivR2;
	@BindView(R.id.iv_G2)
	ImageView ivG2;
	@BindView(R.id.iv_B2)
	ImageView ivB2;
	
	@BindView(R.id.iv_R3)
	ImageView ivR3;
	@BindView(R.id.iv_G3)
	ImageView ivG3;
	@BindView(R.id.iv_B3)
	ImageView ivB3;

	/**
	 * Style codes stored in RLine, GLine and BLine and copied to Consts. Each code is the column
	 * index + 1 (red column 0 → 1, green → 2, blue → 3); 0 means the row has no pick yet.
	 */
	private final static int Red_Style = 1;
	private final static int Green_Style = 2;
	private final static int Blue_Style = 3;
	
	/**
	 * Row-major 3×3 grid: index / 3 is the row (0 → RLine, 1 → GLine, 2 → BLine) and index % 3 is
	 * the colour column (red, green, blue). Only row 1 starts out choosable.
	 */
	private int[] switchRGB = {0, 0, 0, -1, -1, -1, -1, -1, -1};//0可洗择，-1 不可选择，1 已选状态(click run again)
	/**
	 * initViews replaces this with the bound views, in the same order as switchRGB. Until then it
	 * holds nine nulls, so updateViews must not run before initViews.
	 */
	private ImageView[] imageViews = new ImageView[9];
	/**
	 * Last tapped grid index; onViewClicked keeps the old value for an id its switch does not
	 * list.
	 */
	private int selIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LanguageUtil.setLanguage(this);
		View v = View.inflate(this, R.layout.activity_line, null);
		setContentView(v);
		// Must follow setContentView, because the binding searches the window's decor view and
		// throws if a required view is missing. It also wires the nine grid cells to
		// onViewClicked.
		ButterKnife.bind(this);
		DisplayUtils.setStatusBarColor(this, R.color.colorMain);
		// Paired with removeActivity in onDestroy.
		ManageUtil.addActivity(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (AppMain.TAIGO_FLAG == -1)
		{
			ManageUtil.protectApp(this);
		}
		// Runs last because it reads the fields filled by ButterKnife.bind.
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ManageUtil.removeActivity(this);
	}
	
	private void initViews()
	{
		tvTitleText.setText(getString(R.string.setting_up));
		tvRelease.setVisibility(View.INVISIBLE);
		// This order must match the switchRGB indices and the index each id gets in onViewClicked.
		imageViews = new ImageView[]{ivR1, ivG1, ivB1, ivR2, ivG2, ivB2, ivR3, ivG3, ivB3};
		ivBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		ivTop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A disabled view gets no clicks, and updateViews enables ivTop only when every
				// row has a pick, so each value copied here is 1, 2 or 3.
				Consts.RLine = RLine;
				Consts.GLine = GLine;
				Consts.BLine = BLine;
				ToastUtil.show(LineModifyActivity.this, getString(R.string.Change_successful));
				finish();
			}
		});
		// Draws the starting state: row 1 choosable, rows 2 and 3 disabled, ivTop disabled.
		updateViews();
	}
	/**
	 * Current pick per row. These initial values do not last, because updateViews, reached from
	 * onCreate, starts by setting all three to 0.
	 */
	private int RLine = Red_Style, GLine = Green_Style, BLine = Blue_Style;
	private void updateViews()
	{
		// Rebuilt from switchRGB on every call: first clear all three picks and reset the bars to
		// their plain image, then fill them in from each selected cell.
		RLine = 0;GLine = 0;BLine = 0;
		ivRed.setImageResource(R.mipmap.iron_bar_nor);
		ivGreen.setImageResource(R.mipmap.iron_bar_nor);
		ivBlue.setImageResource(R.mipmap.iron_bar_nor);
		// Each cell's image depends on its state (-1 disabled, 0 normal, 1 selected) and its
		// column; setEnabled(false) also stops the cell from getting taps.
		for (int i = 0; i < switchRGB.length; i++)
		{
			int state = switchRGB[i];
			ImageView imageView = imageViews[i];
			if (state == -1)
			{
				imageView.setEnabled(false);
				int column = i % 3;
				if (column == 0)
				{
					imageView.setImageResource(R.mipmap.red_dis);
				}
				else if (column == 1)
				{
					imageView.setImageResource(R.mipmap.green_dis);
				}
				else
				{
					imageView.setImageResource(R.mipmap.blue_dis);
				}
			}
			else if (state == 0)
			{
				imageView.setEnabled(true);
				int column = i % 3;
				if (column == 0)
				{
					imageView.setImageResource(R.mipmap.red_nor);
				}
				else if (column == 1)
				{
					imageView.setImageResource(R.mipmap.green_nor);
				}
				else
				{
					imageView.setImageResource(R.mipmap.blue_nor);
				}
			}
			else
			{//=1
				imageView.setEnabled(true);
				int column = i % 3;
				if (column == 0)
				{
					imageView.setImageResource(R.mipmap.red_sel);
				}
				else if (column == 1)
				{
					imageView.setImageResource(R.mipmap.green_sel);
				}
				else
				{
					imageView.setImageResource(R.mipmap.blue_sel);
				}
				// A selected cell also colours its row's bar: row 1 (i < 3) sets ivRed and RLine,
				// row 3 (i > 5) sets ivBlue and BLine, and row 2 sets ivGreen and GLine. For
				// example, a pick at index 5 (row 2, column 2) gives ivGreen the blue bar and sets
				// GLine to 3.
				if (i < 3)
				{
					if (column == 0)
					{
						ivRed.setImageResource(R.mipmap.iron_bar_red);
						RLine = Red_Style;
					}
					else if (column == 1)
					{
						ivRed.setImageResource(R.mipmap.iron_bar_green);
						RLine = Green_Style;
					}
					else
					{
						ivRed.setImageResource(R.mipmap.iron_bar_blue);
						RLine = Blue_Style;
					}
				}
				else if (i > 5)
				{
					if (column == 0)
					{
						ivBlue.setImageResource(R.mipmap.iron_bar_red);
						BLine = Red_Style;
					}
					else if (column == 1)
					{
						ivBlue.setImageResource(R.mipmap.iron_bar_green);
						BLine = Green_Style;
					}
					else
					{
						ivBlue.setImageResource(R.mipmap.iron_bar_blue);
						BLine = Blue_Style;
					}
				}
				else {
					if (column == 0)
					{
						ivGreen.setImageResource(R.mipmap.iron_bar_red);
						GLine = Red_Style;
					}
					else if (column == 1)
					{
						ivGreen.setImageResource(R.mipmap.iron_bar_green);
						GLine = Green_Style;
					}
					else
					{
						ivGreen.setImageResource(R.mipmap.iron_bar_blue);
						GLine = Blue_Style;
					}
				}
			}
		}
		// Confirm stays disabled until all three rows have a pick.
		if (RLine == 0 || BLine == 0 || GLine == 0)
		{
			ivTop.setImageResource(R.mipmap.icon_plug_nor);
			ivTop.setEnabled(false);
		}
		else
		{
			ivTop.setImageResource(R.mipmap.icon_plug_sel);
			ivTop.setEnabled(true);
		}
		Lg.e("RLine:" + RLine + ",GLine:" + GLine + ",BLine:" + BLine);
	}

	@OnClick({R.id.iv_R1, R.id.iv_G1, R.id.iv_B1, R.id.iv_R2, R.id.iv_G2, R.id.iv_B2, R.id.iv_R3, R.id.iv_G3, R.id.iv_B3})
	public void onViewClicked(View view)
	{
		// Maps each view id to its row-major grid index; for example iv_G2 is row 1, column 1, so
		// index 4.
		switch (view.getId()) {
			case R.id.iv_R1:
				selIndex = 0;
				break;
			case R.id.iv_G1:
				selIndex = 1;
				break;
			case R.id.iv_B1:
				selIndex = 2;
				break;
			case R.id.iv_R2:
				selIndex = 3;
				break;
			case R.id.iv_G2:
				selIndex = 4;
				break;
			case R.id.iv_B2:
				selIndex = 5;
				break;
			case R.id.iv_R3:
				selIndex = 6;
				break;
			case R.id.iv_G3:
				selIndex = 7;
				break;
			case R.id.iv_B3:
				selIndex = 8;
				break;
		}
		changeSelUI(selIndex);
	}

	private void changeSelUI(int selIndex)
	{
		// A normal cell becomes selected and a selected cell goes back to normal. A disabled cell
		// cannot reach here, since updateViews disables its view.
		if (switchRGB[selIndex] == 0)
		{
			switchRGB[selIndex] = 1;
		}
		else
		{
			switchRGB[selIndex] = 0;
		}
		int selColumn = selIndex % 3;
		// A tap in row 1 resets everything after it: the other row-1 cells go back to normal, row
		// 2 is rebuilt and row 3 is disabled.
		if (selIndex < 3)
		{//属于第一组选中
			for (int i = 0; i < 3; i++)
			{
				if (i == selIndex) continue;
				switchRGB[i] = 0;
			}
			for (int i = 3; i < 6; i++)
			{
				int column = i % 3;
				// If row 1 now has a pick in column c, row 2 offers the two other columns; if the
				// tap cleared the pick, all of row 2 is disabled. For example, picking index 0
				// (red) leaves indices 4 and 5 choosable and disables 3.
				if (column == selColumn || switchRGB[selIndex] == 0)
				{//类型相同的置为disable; 取消了第一组的选择时第二组全部disable
					switchRGB[i] = -1;
				}
				else
				{
					switchRGB[i] = 0;
				}
			}
			// Row 3 waits for a pick in row 2, so every change in row 1 disables it.
			for (int i = 6; i < switchRGB.length; i++)
			{
				switchRGB[i] = -1;
			}
		}
	
		if (selIndex >= 3 && selIndex < 6)
		{//属于第二组选中
			int lastSelIndex = -1;
			int lastIndex = -1;
			// lastSelIndex is checked before the tapped cell is skipped, so it sees that cell's
			// new state. lastIndex ends as the last other row-2 cell that is not disabled, which
			// is the one colour still unused.
			for (int i = 3; i < 6; i++)
			{//判断是否有存在选中的
				if (switchRGB[i] == 1) lastSelIndex = i;
				if (i == selIndex) continue;
				if (switchRGB[i] == -1) continue;
				switchRGB[i] = 0;
				lastIndex = i;
			}
			// Row 3 then offers only lastIndex's column. Example: row 1 picked red, so index 3 is
			// disabled; a tap on index 4 (green) gives lastSelIndex 4 and lastIndex 5, so only
			// index 8 (blue) in row 3 is choosable. If lastIndex stayed -1, then -1 % 3 is -1 in
			// Java, no column matches, and all of row 3 stays disabled.
			if (lastSelIndex != -1)
			{//已经有选中的
				for (int i = 6; i < switchRGB.length; i++)
				{
					switchRGB[i] = -1;
					if (i % 3 == lastIndex % 3)
					{//类型相同的置为可选
						switchRGB[i] = 0;
					}
				}
			}
			else
			{//之前没有选中的
				for (int i = 6; i < switchRGB.length; i++)
				{
					switchRGB[i] = -1;
				}
			}
		}
		// A tap in row 3 skips both blocks above, so only its own toggle changes before this
		// redraw.
		updateViews();
	}
}
