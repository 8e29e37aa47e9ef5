/*
 * Binds FragmentMic's annotated fields to views in the inflated layout and wires the three
 * clickable views to its onViewClicked. The constructor runs on the UI thread during
 * ButterKnife.bind and fails if a required view is missing or has another type. unbind reverses
 * every assignment and listener so the fragment keeps no view references after its view is
 * destroyed.
 */
package com.sellalio.lightbar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.views.Progress.ArcProgress;

public class FragmentMic_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private FragmentMic target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View ivWaveView;

  private View llInMicView;

  private View llOutMicView;

  @UiThread
  public FragmentMic_ViewBinding(final FragmentMic target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ArcProgress.class);
    View view;
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_wave, "field 'ivWave' and method 'onViewClicked'");
    target.ivWave = Utils.castView(view, R.id.iv_wave, "field 'ivWave'", ImageView.class);
    ivWaveView = view;
    // The debouncing listener forwards clicks to the fragment and drops repeated clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInMic = Utils.findRequiredViewAsType(source, R.id.iv_inMic, "field 'ivInMic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_inMic, "field 'llInMic' and method 'onViewClicked'");
    target.llInMic = Utils.castView(view, R.id.ll_inMic, "field 'llInMic'", LinearLayout.class);
    llInMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOutMic = Utils.findRequiredViewAsType(source, R.id.iv_outMic, "field 'ivOutMic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_outMic, "field 'llOutMic' and method 'onViewClicked'");
    target.llOutMic = Utils.castView(view, R.id.ll_outMic, "field 'llOutMic'", LinearLayout.class);
    llOutMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgStyle = Utils.findRequiredViewAsType(source, R.id.rg_style, "field 'rgStyle'", RadioGroup.class);
    target.sbSensitivity = Utils.findRequiredViewAsType(source, R.id.sb_sensitivity, "field 'sbSensitivity'", SeekBar.class);
    target.tvSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tvSensitivity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMic target = this.target;
    // A second call throws instead of passing silently, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.ivWave = null;
    target.ivInMic = null;
    target.llInMic = null;
    target.ivOutMic = null;
    target.llOutMic = null;
    target.rgStyle = null;
    target.sbSensitivity = null;
    target.tvSensitivity = null;

    // Detaching the listeners drops the references the anonymous listener classes hold to the
    // fragment.
    ivWaveView.setOnClickListener(null);
    ivWaveView = null;
    llInMicView.setOnClickListener(null);
    llInMicView = null;
    llOutMicView.setOnClickListener(null);
    llOutMicView = null;
  }
}
