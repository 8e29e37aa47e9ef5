/*
 * Connects LineModifyActivity's annotated fields to the views of its layout and sends taps on the
 * nine grid cells to its onViewClicked, in the form ButterKnife's binder uses. The constructor
 * fills every field from the source view and keeps each clickable cell in its own clickView field.
 * unbind then nulls the activity's fields, removes those listeners, and may be called only once. A
 * lookup throws during construction if a view id is missing from the layout or has the wrong type.
 */
package com.sellalio.lightbar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class LineModifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LineModifyActivity target;

  /**
   * Kept only so unbind can remove the listeners attached here.
   */
  private View clickViewR1;
  private View clickViewG1;
  private View clickViewB1;
  private View clickViewR2;
  private View clickViewG2;
  private View clickViewB2;
  private View clickViewR3;
  private View clickViewG3;
  private View clickViewB3;

  @UiThread
  public LineModifyActivity_ViewBinding(LineModifyActivity target) {
    // Short form that binds against the activity's whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineModifyActivity_ViewBinding(final LineModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the quoted field if the id is missing
    // or the view has another type. A layout change that drops or retypes a view therefore fails
    // here rather than later.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.tvRelease1 = Utils.findRequiredViewAsType(source, R.id.tv_release1, "field 'tvRelease1'", TextView.class);
    target.ivSetting1 = Utils.findRequiredViewAsType(source, R.id.iv_setting1, "field 'ivSetting1'", ImageView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivIron = Utils.findRequiredViewAsType(source, R.id.iv_iron, "field 'ivIron'", ImageView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.ivGreen = Utils.findRequiredViewAsType(source, R.id.iv_green, "field 'ivGreen'", ImageView.class);
    target.ivBlue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'ivBlue'", ImageView.class);
    target.llLines = Utils.findRequiredViewAsType(source, R.id.ll_lines, "field 'llLines'", PercentLinearLayout.class);
    // Clickable cells are first looked up without a type, so the same view can be stored in its
    // field and also given a listener. The description names the method as well, for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_R1, "field 'ivR1' and method 'onViewClicked'");
    target.ivR1 = Utils.castView(view, R.id.iv_R1, "field 'ivR1'", ImageView.class);
    clickViewR1 = view;
    // ButterKnife's debouncing listener runs doClick and then ignores further debounced clicks
    // until a reset it posts to the main thread has run. A quick double tap therefore toggles a
    // cell only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine cells share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_G1, "field 'ivG1' and method 'onViewClicked'");
    target.ivG1 = Utils.castView(view, R.id.iv_G1, "field 'ivG1'", ImageView.class);
    clickViewG1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_B1, "field 'ivB1' and method 'onViewClicked'");
    target.ivB1 = Utils.castView(view, R.id.iv_B1, "field 'ivB1'", ImageView.class);
    clickViewB1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_R2, "field 'ivR2' and method 'onViewClicked'");
    target.ivR2 = Utils.castView(view, R.id.iv_R2, "field 'ivR2'", ImageView.class);
    clickViewR2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_G2, "field 'ivG2' and method 'onViewClicked'");
    target.ivG2 = Utils.castView(view, R.id.iv_G2, "field 'ivG2'", ImageView.class);
    clickViewG2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_B2, "field 'ivB2' and method 'onViewClicked'");
    target.ivB2 = Utils.castView(view, R.id.iv_B2, "field 'ivB2'", ImageView.class);
    clickViewB2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_R3, "field 'ivR3' and method 'onViewClicked'");
    target.ivR3 = Utils.castView(view, R.id.iv_R3, "field 'ivR3'", ImageView.class);
    clickViewR3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_G3, "field 'ivG3' and method 'onViewClicked'");
    target.ivG3 = Utils.castView(view, R.id.iv_G3, "field 'ivG3'", ImageView.class);
    clickViewG3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_B3, "field 'ivB3' and method 'onViewClicked'");
    target.ivB3 = Utils.castView(view, R.id.iv_B3, "field 'ivB3'", ImageView.class);
    clickViewB3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineModifyActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.tvTitleText = null;
    target.llTitle = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivSetting = null;
    target.tvShow = null;
    target.tvRelease = null;
    target.llSetting = null;
    target.tvRelease1 = null;
    target.ivSetting1 = null;
    target.ivBack1 = null;
    target.layoutTitle = null;
    target.ivTop = null;
    target.ivIron = null;
    target.ivRed = null;
    target.ivGreen = null;
    target.ivBlue = null;
    target.llLines = null;
    target.ivR1 = null;
    target.ivG1 = null;
    target.ivB1 = null;
    target.ivR2 = null;
    target.ivG2 = null;
    target.ivB2 = null;
    target.ivR3 = null;
    target.ivG3 = null;
    target.ivB3 = null;

    // Each listener is removed before its reference is dropped. Otherwise a later tap would still
    // call onViewClicked on an activity whose view fields are now null.
    clickViewR1.setOnClickListener(null);
    clickViewR1 = null;
    clickViewG1.setOnClickListener(null);
    clickViewG1 = null;
    clickViewB1.setOnClickListener(null);
    clickViewB1 = null;
    clickViewR2.setOnClickListener(null);
    clickViewR2 = null;
    clickViewG2.setOnClickListener(null);
    clickViewG2 = null;
    clickViewB2.setOnClickListener(null);
    clickViewB2 = null;
    clickViewR3.setOnClickListener(null);
    clickViewR3 = null;
    clickViewG3.setOnClickListener(null);
    clickViewG3 = null;
    clickViewB3.setOnClickListener(null);
    clickViewB3 = null;
  }
}
