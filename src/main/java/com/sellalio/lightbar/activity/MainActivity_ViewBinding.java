/*
 * Connects MainActivity's view fields to views in its layout and routes taps to three handlers:
 * iv_back and iv_right go to onViewClicked1; ll_color, ll_mode, ll_music, ll_mic and ll_timer go
 * to onViewClicked0; ll_about, ll_explain, ll_modify_line, iv_add and ll_shark go to
 * onViewClicked2. Every lookup is required, so binding fails fast if the layout lacks any id or
 * declares a different view class. unbind reverses the binding once, first nulling the activity's
 * fields and then detaching the twelve listeners through the view references it kept.
 */
package com.sellalio.lightbar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;
import com.suke.widget.SwitchButton;
import com.zhy.android.percent.support.PercentLinearLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value also marks this binding as already released, which is how a
   * second unbind is detected.
   */
  private MainActivity target;

  /**
   * Each of these View fields keeps a clicked view so unbind can remove its listener after the
   * activity's matching field has been nulled.
   */
  private View ivBackView;

  private View ivRightView;

  private View llColorView;

  private View llModeView;

  private View llMusicView;

  private View llMicView;

  private View llTimerView;

  private View llAboutView;

  private View llExplainView;

  private View llModifyLineView;

  private View ivAddView;

  private View llSharkView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the target's fields are assigned directly, so they
   * must be visible from this package.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout missing the view fails here rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked1'");
    // castView checks that the found view is an ImageView and throws with the field description
    // otherwise.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept apart from target.ivBack because unbind nulls that field before it detaches this
    // listener.
    ivBackView = view;
    // DebouncingOnClickListener shares one gate across all debounced views: after one click,
    // further clicks are dropped until the main thread has run the re-enable it posts, so a fast
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, which is how one handler can serve several
        // views.
        target.onViewClicked1(p0);
      }
    });
    // iv_right shares onViewClicked1 with iv_back, so that handler has to tell the two apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked1'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // Views that get no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvTitleText'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // First of five rows sharing onViewClicked0, together with ll_mode, ll_music, ll_mic and
    // ll_timer.
    view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onViewClicked0'");
    target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    llColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mode, "field 'llMode' and method 'onViewClicked0'");
    target.llMode = Utils.castView(view, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    llModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_music, "field 'llMusic' and method 'onViewClicked0'");
    target.llMusic = Utils.castView(view, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
    llMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mic, "field 'llMic' and method 'onViewClicked0'");
    target.llMic = Utils.castView(view, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    llMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
    target.tvMic = Utils.findRequiredViewAsType(source, R.id.tv_mic, "field 'tvMic'", TextView.class);
    target.ivTimer = Utils.findRequiredViewAsType(source, R.id.iv_timer, "field 'ivTimer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_timer, "field 'llTimer' and method 'onViewClicked0'");
    target.llTimer = Utils.castView(view, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    llTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked0(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // Each row's icon and label are bound separately from the clickable row, so only the ll_ row
    // itself receives taps.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.contentFragmentUser = Utils.findRequiredViewAsType(source, R.id.content_fragment_user, "field 'contentFragmentUser'", FrameLayout.class);
    // First of five views sharing onViewClicked2: ll_about, ll_explain, ll_modify_line and,
    // further down, iv_add and ll_shark.
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked2'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_explain, "field 'llExplain' and method 'onViewClicked2'");
    target.llExplain = Utils.castView(view, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    llExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_line, "field 'llModifyLine' and method 'onViewClicked2'");
    target.llModifyLine = Utils.castView(view, R.id.ll_modify_line, "field 'llModifyLine'", LinearLayout.class);
    llModifyLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.ivTitleText = Utils.findRequiredViewAsType(source, R.id.iv_title_text, "field 'ivTitleText'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'llTitle1'", LinearLayout.class);
    // Both drawer_content views must be PercentLinearLayout instances in the layout, or the type
    // check throws.
    target.drawerContentRight = Utils.findRequiredViewAsType(source, R.id.drawer_content_right, "field 'drawerContentRight'", PercentLinearLayout.class);
    target.drawerContentLeft = Utils.findRequiredViewAsType(source, R.id.drawer_content_left, "field 'drawerContentLeft'", PercentLinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lvGroup = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'lvGroup'", RecyclerView.class);
    // iv_add is bound after the drawer views but still routes to onViewClicked2 like the items
    // above it.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked2'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shark, "field 'llShark' and method 'onViewClicked2'");
    target.llShark = Utils.castView(view, R.id.ll_shark, "field 'llShark'", LinearLayout.class);
    llSharkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // Last lookup; an exception anywhere in this constructor leaves the fields and listeners set
    // before it still attached to the activity.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
  }

  /**
   * May be called only once; afterwards the activity's bound fields are null and no bound view
   * calls back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even a throw partway through leaves this binding marked
    // as released.
    this.target = null;

    // Nulls every field the constructor assigned, including those without listeners, so the
    // activity holds no bound views after this.
    target.ivBack = null;
    target.ivRight = null;
    target.tvTitleText = null;
    target.tvRelease = null;
    target.ivSetting = null;
    target.llColor = null;
    target.ivColor = null;
    target.tvColor = null;
    target.ivMode = null;
    target.llMode = null;
    target.tvMode = null;
    target.ivMusic = null;
    target.llMusic = null;
    target.tvMusic = null;
    target.ivMic = null;
    target.llMic = null;
    target.tvMic = null;
    target.ivTimer = null;
    target.llTimer = null;
    target.tvTimer = null;
    target.llBottom = null;
    target.llSetting = null;
    target.contentFragmentUser = null;
    target.llAbout = null;
    target.llExplain = null;
    target.llModifyLine = null;
    target.ivTitleIcon = null;
    target.ivTitleText = null;
    target.llTitle = null;
    target.llTitle1 = null;
    target.drawerContentRight = null;
    target.drawerContentLeft = null;
    target.drawerLayout = null;
    target.llBack = null;
    target.lvGroup = null;
    target.ivAdd = null;
    target.llShark = null;
    target.btnSwitch = null;

    // Listeners are removed through the kept references because the activity fields are already
    // null; this drops each view's link back to the activity through its anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llColorView.setOnClickListener(null);
    llColorView = null;
    llModeView.setOnClickListener(null);
    llModeView = null;
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    llMicView.setOnClickListener(null);
    llMicView = null;
    llTimerView.setOnClickListener(null);
    llTimerView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llExplainView.setOnClickListener(null);
    llExplainView = null;
    llModifyLineView.setOnClickListener(null);
    llModifyLineView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llSharkView.setOnClickListener(null);
    llSharkView = null;
  }
}
