/*
 * Connects a FragmentMusic instance to the views of its inflated layout and later disconnects it.
 * The constructor looks up each required view in source by id, casts it and stores it in a field
 * of target. The four playback buttons also get a debouncing click listener that forwards each
 * click to target.onViewClicked, and each of those button views is kept in a field here so unbind
 * can detach its listener. unbind must follow construction and run only once: it nulls target's
 * view fields and the button views stored here.
 */
package com.sellalio.lightbar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;

public class FragmentMusic_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private FragmentMusic target;

  private View view7f090051;

  private View view7f090054;

  private View view7f090053;

  private View view7f090052;

  @UiThread
  public FragmentMusic_ViewBinding(final FragmentMusic target, View source) {
    this.target = target;

    View view;
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_songName, "field 'tvSongName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.ivPlayMode = Utils.findRequiredViewAsType(source, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the same untyped view is
    // both cast into the field and stored so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.button_last, "field 'buttonLast' and method 'onViewClicked'");
    target.buttonLast = Utils.castView(view, R.id.button_last, "field 'buttonLast'", Button.class);
    view7f090051 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to
    // target.onViewClicked. That method receives the clicked view, so it can tell the four buttons
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start, "field 'buttonStart' and method 'onViewClicked'");
    target.buttonStart = Utils.castView(view, R.id.button_start, "field 'buttonStart'", Button.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pause, "field 'buttonPause' and method 'onViewClicked'");
    target.buttonPause = Utils.castView(view, R.id.button_pause, "field 'buttonPause'", Button.class);
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMusic target = this.target;
    // Reads target into a local first so the check and the nulling below use the same reference; a
    // second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSongName = null;
    target.tvSinger = null;
    target.ivPlayMode = null;
    target.buttonLast = null;
    target.buttonStart = null;
    target.buttonPause = null;
    target.buttonNext = null;
    target.tvCurrent = null;
    target.seek = null;
    target.tvDuration = null;
    target.listView = null;

    // Listeners are removed so the buttons no longer hold a reference back to target through the
    // anonymous listener classes, which capture it.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
  }
}
