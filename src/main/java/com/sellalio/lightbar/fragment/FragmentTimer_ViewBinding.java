/*
 * Connects the views of an inflated timer layout to fields of a FragmentTimer and routes their
 * clicks to three handler methods on it. The constructor looks up each view by id under the given
 * root and casts it into the target field. For each clickable view it also keeps the view and
 * installs a debouncing listener: the two switch buttons and two time rows call onViewClicked, the
 * seven open check boxes call onViewClicked1, and the seven close check boxes call onViewClicked2.
 * unbind must come after the constructor and runs once: it nulls every field it set on the target
 * and strips the listeners, and a second call throws.
 */
package com.sellalio.lightbar.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;
import com.suke.widget.SwitchButton;

/**
 * Each instance serves one FragmentTimer from construction until unbind, and the target reference
 * is what marks whether it is still bound.
 */
public class FragmentTimer_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so null here means the bindings are
   * already cleared.
   */
  private FragmentTimer target;

  /**
   * Each field ending in View keeps the clickable view itself, so unbind can remove its listener
   * even after the fragment's own field has been nulled.
   */
  private View btnSwitchOpenView;

  private View llOpenTimeView;

  private View btnSwitchCloseView;

  private View llCloseTimeView;

  /**
   * The fourteen day check boxes follow the same pattern; the open and close groups differ only in
   * which handler their clicks reach.
   */
  private View cbOpen11View;

  private View cbOpen12View;

  private View cbOpen13View;

  private View cbOpen14View;

  private View cbOpen15View;

  private View cbOpen16View;

  private View cbOpen17View;

  private View cbClose11View;

  private View cbClose12View;

  private View cbClose13View;

  private View cbClose14View;

  private View cbClose15View;

  private View cbClose16View;

  private View cbClose17View;

  /**
   * Must run on the main thread, since it sets listeners on views; source is the root whose
   * subtree contains every id looked up below.
   */
  @UiThread
  public FragmentTimer_ViewBinding(final FragmentTimer target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // absent from source, so a layout missing any of these ids fails at bind time rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.btn_switch_open, "field 'btnSwitchOpen' and method 'onViewClicked'");
    // castView throws when the found view is not a SwitchButton; the same view object is stored
    // both in the target and in the local field.
    target.btnSwitchOpen = Utils.castView(view, R.id.btn_switch_open, "field 'btnSwitchOpen'", SwitchButton.class);
    btnSwitchOpenView = view;
    // DebouncingOnClickListener ignores further clicks from any debounced view until a re-enable
    // posted to the main thread has run, so a rapid double tap reaches the handler once. The
    // handler receives the clicked view and has to tell its four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The open-time row shares onViewClicked with the switches, so the handler, not the binding,
    // decides what a row click does.
    view = Utils.findRequiredView(source, R.id.ll_open_time, "field 'llOpenTime' and method 'onViewClicked'");
    target.llOpenTime = Utils.castView(view, R.id.ll_open_time, "field 'llOpenTime'", LinearLayout.class);
    llOpenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_close, "field 'btnSwitchClose' and method 'onViewClicked'");
    target.btnSwitchClose = Utils.castView(view, R.id.btn_switch_close, "field 'btnSwitchClose'", SwitchButton.class);
    btnSwitchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_time, "field 'llCloseTime' and method 'onViewClicked'");
    target.llCloseTime = Utils.castView(view, R.id.ll_close_time, "field 'llCloseTime'", LinearLayout.class);
    llCloseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Open check boxes report through onViewClicked1; this replaces any click listener already on
    // the box, and the box has already toggled its checked state by the time the handler runs.
    view = Utils.findRequiredView(source, R.id.cb_open11, "field 'cbOpen11' and method 'onViewClicked1'");
    target.cbOpen11 = Utils.castView(view, R.id.cb_open11, "field 'cbOpen11'", CheckBox.class);
    cbOpen11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open12, "field 'cbOpen12' and method 'onViewClicked1'");
    target.cbOpen12 = Utils.castView(view, R.id.cb_open12, "field 'cbOpen12'", CheckBox.class);
    cbOpen12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open13, "field 'cbOpen13' and method 'onViewClicked1'");
    target.cbOpen13 = Utils.castView(view, R.id.cb_open13, "field 'cbOpen13'", CheckBox.class);
    cbOpen13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open14, "field 'cbOpen14' and method 'onViewClicked1'");
    target.cbOpen14 = Utils.castView(view, R.id.cb_open14, "field 'cbOpen14'", CheckBox.class);
    cbOpen14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open15, "field 'cbOpen15' and method 'onViewClicked1'");
    target.cbOpen15 = Utils.castView(view, R.id.cb_open15, "field 'cbOpen15'", CheckBox.class);
    cbOpen15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open16, "field 'cbOpen16' and method 'onViewClicked1'");
    target.cbOpen16 = Utils.castView(view, R.id.cb_open16, "field 'cbOpen16'", CheckBox.class);
    cbOpen16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open17, "field 'cbOpen17' and method 'onViewClicked1'");
    target.cbOpen17 = Utils.castView(view, R.id.cb_open17, "field 'cbOpen17'", CheckBox.class);
    cbOpen17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // Close check boxes report through onViewClicked2, so that handler only has to tell the seven
    // boxes of its own group apart.
    view = Utils.findRequiredView(source, R.id.cb_close11, "field 'cbClose11' and method 'onViewClicked2'");
    target.cbClose11 = Utils.castView(view, R.id.cb_close11, "field 'cbClose11'", CheckBox.class);
    cbClose11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_close12, "field 'cbClose12' and method 'onViewClicked2'");
    target.cbClose12 = Utils.castView(view, R.id.cb_close12, "field 'cbClose12'", CheckBox.class);
    cbClose12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_close13, "field 'cbClose13' and method 'onViewClicked2'");
    target.cbClose13 = Utils.castView(view, R.id.cb_close13, "field 'cbClose13'", CheckBox.class);
    cbClose13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_close14, "field 'cbClose14' and method 'onViewClicked2'");
    target.cbClose14 = Utils.castView(view, R.id.cb_close14, "field 'cbClose14'", CheckBox.class);
    cbClose14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_close15, "field 'cbClose15' and method 'onViewClicked2'");
    target.cbClose15 = Utils.castView(view, R.id.cb_close15, "field 'cbClose15'", CheckBox.class);
    cbClose15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_close16, "field 'cbClose16' and method 'onViewClicked2'");
    target.cbClose16 = Utils.castView(view, R.id.cb_close16, "field 'cbClose16'", CheckBox.class);
    cbClose16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_close17, "field 'cbClose17' and method 'onViewClicked2'");
    target.cbClose17 = Utils.castView(view, R.id.cb_close17, "field 'cbClose17'", CheckBox.class);
    cbClose17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The two time labels are display only: they get no listener and no kept view, so unbind only
    // has to null their target fields.
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentTimer target = this.target;
    // A second call fails here because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the old view tree be collected while the fragment instance
    // itself lives on.
    target.btnSwitchOpen = null;
    target.llOpenTime = null;
    target.btnSwitchClose = null;
    target.llCloseTime = null;
    target.cbOpen11 = null;
    target.cbOpen12 = null;
    target.cbOpen13 = null;
    target.cbOpen14 = null;
    target.cbOpen15 = null;
    target.cbOpen16 = null;
    target.cbOpen17 = null;
    target.cbClose11 = null;
    target.cbClose12 = null;
    target.cbClose13 = null;
    target.cbClose14 = null;
    target.cbClose15 = null;
    target.cbClose16 = null;
    target.cbClose17 = null;
    target.tvOpenTime = null;
    target.tvCloseTime = null;

    // Each listener captures the target, so removing it stops the views from keeping the fragment
    // reachable and stops late clicks from reaching a fragment whose fields are now null.
    btnSwitchOpenView.setOnClickListener(null);
    btnSwitchOpenView = null;
    llOpenTimeView.setOnClickListener(null);
    llOpenTimeView = null;
    btnSwitchCloseView.setOnClickListener(null);
    btnSwitchCloseView = null;
    llCloseTimeView.setOnClickListener(null);
    llCloseTimeView = null;
    cbOpen11View.setOnClickListener(null);
    cbOpen11View = null;
    cbOpen12View.setOnClickListener(null);
    cbOpen12View = null;
    cbOpen13View.setOnClickListener(null);
    cbOpen13View = null;
    cbOpen14View.setOnClickListener(null);
    cbOpen14View = null;
    cbOpen15View.setOnClickListener(null);
    cbOpen15View = null;
    cbOpen16View.setOnClickListener(null);
    cbOpen16View = null;
    cbOpen17View.setOnClickListener(null);
    cbOpen17View = null;
    cbClose11View.setOnClickListener(null);
    cbClose11View = null;
    cbClose12View.setOnClickListener(null);
    cbClose12View = null;
    cbClose13View.setOnClickListener(null);
    cbClose13View = null;
    cbClose14View.setOnClickListener(null);
    cbClose14View = null;
    cbClose15View.setOnClickListener(null);
    cbClose15View = null;
    cbClose16View.setOnClickListener(null);
    cbClose16View = null;
    cbClose17View.setOnClickListener(null);
    cbClose17View = null;
  }
}
