/*
 * Binds a view holder's fields to views found under a source view, and later clears them. The
 * constructor must run first. It looks up a tips text, then a row for each of red, green and blue
 * (header text, minus image, seek bar, plus image and value text), and finally the root layout,
 * storing each view in the holder. unbind() then nulls those same fields and the stored target,
 * and it can succeed only once.
 */
package com.sellalio.lightbar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FragmentColor$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind(), which is how a second call is
   * detected.
   */
  private FragmentColor.ViewHolder target;

  @UiThread
  public FragmentColor$ViewHolder_ViewBinding(FragmentColor.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under source or the view is not of the given
    // class. The quoted string names the field in that error message.
    target.ivPpColorTips = Utils.findRequiredViewAsType(source, R.id.iv_pp_color_tips, "field 'ivPpColorTips'", TextView.class);
    target.tvHeadRed = Utils.findRequiredViewAsType(source, R.id.tv_headRed, "field 'tvHeadRed'", TextView.class);
    target.ivMinusRed = Utils.findRequiredViewAsType(source, R.id.iv_minusRed, "field 'ivMinusRed'", ImageView.class);
    target.sbRed = Utils.findRequiredViewAsType(source, R.id.sb_red, "field 'sbRed'", SeekBar.class);
    target.ivAddRed = Utils.findRequiredViewAsType(source, R.id.iv_addRed, "field 'ivAddRed'", ImageView.class);
    target.tvValueRed = Utils.findRequiredViewAsType(source, R.id.tv_valueRed, "field 'tvValueRed'", TextView.class);
    target.tvHeadGreen = Utils.findRequiredViewAsType(source, R.id.tv_headGreen, "field 'tvHeadGreen'", TextView.class);
    target.ivMinusGreen = Utils.findRequiredViewAsType(source, R.id.iv_minusGreen, "field 'ivMinusGreen'", ImageView.class);
    target.sbGreen = Utils.findRequiredViewAsType(source, R.id.sb_green, "field 'sbGreen'", SeekBar.class);
    target.ivAddGreen = Utils.findRequiredViewAsType(source, R.id.iv_addGreen, "field 'ivAddGreen'", ImageView.class);
    target.tvValueGreen = Utils.findRequiredViewAsType(source, R.id.tv_valueGreen, "field 'tvValueGreen'", TextView.class);
    target.tvHeadBlue = Utils.findRequiredViewAsType(source, R.id.tv_headBlue, "field 'tvHeadBlue'", TextView.class);
    target.ivMinusBlue = Utils.findRequiredViewAsType(source, R.id.iv_minusBlue, "field 'ivMinusBlue'", ImageView.class);
    target.sbBlue = Utils.findRequiredViewAsType(source, R.id.sb_blue, "field 'sbBlue'", SeekBar.class);
    target.ivAddBlue = Utils.findRequiredViewAsType(source, R.id.iv_addBlue, "field 'ivAddBlue'", ImageView.class);
    target.tvValueBlue = Utils.findRequiredViewAsType(source, R.id.tv_valueBlue, "field 'tvValueBlue'", TextView.class);
    target.loginRootLayout = Utils.findRequiredViewAsType(source, R.id.login_root_layout, "field 'loginRootLayout'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentColor.ViewHolder target = this.target;
    // A second call to unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulls the same seventeen fields that the constructor set, dropping the holder's references
    // to the views.
    target.ivPpColorTips = null;
    target.tvHeadRed = null;
    target.ivMinusRed = null;
    target.sbRed = null;
    target.ivAddRed = null;
    target.tvValueRed = null;
    target.tvHeadGreen = null;
    target.ivMinusGreen = null;
    target.sbGreen = null;
    target.ivAddGreen = null;
    target.tvValueGreen = null;
    target.tvHeadBlue = null;
    target.ivMinusBlue = null;
    target.sbBlue = null;
    target.ivAddBlue = null;
    target.tvValueBlue = null;
    target.loginRootLayout = null;
  }
}
