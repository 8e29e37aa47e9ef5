/*
 * Binds FragmentMode's annotated fields to views of its inflated layout and routes the four
 * plus/minus buttons to onViewClicked. The wheel, labels and seek bars are only looked up, and the
 * fragment sets their listeners itself. A lookup fails if a required view is missing or has the
 * wrong type. unbind nulls every field and listener so that no view outlives the fragment's view.
 */
package com.sellalio.lightbar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.sellalio.lightbar.R;

public class FragmentMode_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  private FragmentMode target;

  /**
   * Each button view is kept only so unbind can clear the click listener set on it.
   */
  private View ivMinusSpeedView;

  private View ivAddSpeedView;

  private View ivMinusBrightnessView;

  private View ivAddBrightnessView;

  @UiThread
  public FragmentMode_ViewBinding(final FragmentMode target, View source) {
    this.target = target;

    // Plain lookups for views that take no click; the description text names the field in the
    // failure message.
    target.wpMode = Utils.findRequiredViewAsType(source, R.id.wp_mode, "field 'wpMode'", WheelPicker.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'sbSpeed'", SeekBar.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tvBrightness'", TextView.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
    View view;
    // Looked up untyped first so the same view can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_minusSpeed, "field 'ivMinusSpeed' and method 'onViewClicked'");
    target.ivMinusSpeed = Utils.castView(view, R.id.iv_minusSpeed, "field 'ivMinusSpeed'", ImageView.class);
    ivMinusSpeedView = view;
    // Forwards to onViewClicked, which switches on the view id; the debouncing listener drops
    // clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addSpeed, "field 'ivAddSpeed' and method 'onViewClicked'");
    target.ivAddSpeed = Utils.castView(view, R.id.iv_addSpeed, "field 'ivAddSpeed'", ImageView.class);
    ivAddSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minusBrightness, "field 'ivMinusBrightness' and method 'onViewClicked'");
    target.ivMinusBrightness = Utils.castView(view, R.id.iv_minusBrightness, "field 'ivMinusBrightness'", ImageView.class);
    ivMinusBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addBrightness, "field 'ivAddBrightness' and method 'onViewClicked'");
    target.ivAddBrightness = Utils.castView(view, R.id.iv_addBrightness, "field 'ivAddBrightness'", ImageView.class);
    ivAddBrightnessView = view;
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
    FragmentMode target = this.target;
    // A second unbind throws, so a double release shows up instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpMode = null;
    target.tvSpeed = null;
    target.sbSpeed = null;
    target.tvBrightness = null;
    target.sbBrightness = null;
    target.ivMinusSpeed = null;
    target.ivAddSpeed = null;
    target.ivMinusBrightness = null;
    target.ivAddBrightness = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous listener classes.
    ivMinusSpeedView.setOnClickListener(null);
    ivMinusSpeedView = null;
    ivAddSpeedView.setOnClickListener(null);
    ivAddSpeedView = null;
    ivMinusBrightnessView.setOnClickListener(null);
    ivMinusBrightnessView = null;
    ivAddBrightnessView.setOnClickListener(null);
    ivAddBrightnessView = null;
  }
}
