/*
 * Fills the view fields of MainActivity.ViewHolderDevice from a source view, in ButterKnife's
 * binder form, and clears them again in unbind. It sets no click handlers, so unbind only drops
 * the field references; calling it a second time throws.
 */
package com.sellalio.lightbar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;

public class MainActivity$ViewHolderDevice_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null once unbound.
   */
  private MainActivity.ViewHolderDevice target;

  @UiThread
  public MainActivity$ViewHolderDevice_ViewBinding(MainActivity.ViewHolderDevice target,
      View source) {
    // source must contain every id below, including the list lv_scanDevice. A missing or wrongly
    // typed view throws IllegalStateException during construction.
    this.target = target;

    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvRelease1 = Utils.findRequiredViewAsType(source, R.id.tv_release1, "field 'tvRelease1'", TextView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.ivSetting1 = Utils.findRequiredViewAsType(source, R.id.iv_setting1, "field 'ivSetting1'", ImageView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.lvScanDevice = Utils.findRequiredViewAsType(source, R.id.lv_scanDevice, "field 'lvScanDevice'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.ViewHolderDevice target = this.target;
    // A second call fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.tvRelease1 = null;
    target.tvTitleText = null;
    target.tvRelease = null;
    target.ivSetting1 = null;
    target.ivBack1 = null;
    target.ivBack = null;
    target.layoutTitle = null;
    target.lvScanDevice = null;
  }
}
