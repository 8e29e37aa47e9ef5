/*
 * Connects FragmentColor's view fields to the views under a given root and routes taps to three
 * handlers: iv_selector and ll_color_rgb go to onViewClicked, the twelve swatch rows ll_color_1 to
 * 6 and ll_classical_1 to 6 go to onViewClicked1, and iv_minusBrightness and iv_addBrightness go
 * to onViewClicked2. Each swatch row is bound with its civ_ image and its marker image. There is
 * only the constructor that takes an explicit root, so the fragment must pass the view holding all
 * these ids. unbind releases everything once, nulling the fields and then detaching the sixteen
 * listeners it kept views for.
 */
package com.sellalio.lightbar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.views.ColorfulColorPicker;
import com.sellalio.lightbar.views.GrayColorPicker;
import com.sellalio.lightbar.views.SeekBarColorPicker;
import com.sellalio.lightbar.views.YellowColorPicker;
import com.shehuan.niv.NiceImageView;
import com.suke.widget.SwitchButton;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FragmentColor_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is also the already-released check at the top of unbind.
   */
  private FragmentColor target;

  /**
   * Each of these View fields holds a view that has a listener, so unbind can detach it after the
   * fragment's own field for that view is gone.
   */
  private View ivSelectorView;

  private View llColor1View;

  private View llColor2View;

  private View llColor3View;

  private View llColor4View;

  private View llColor5View;

  private View llColor6View;

  private View llClassical1View;

  private View llClassical2View;

  private View llClassical3View;

  private View llClassical4View;

  private View llClassical5View;

  private View llClassical6View;

  private View llColorRgbView;

  private View ivMinusBrightnessView;

  private View ivAddBrightnessView;

  /**
   * Unlike the activity binding there is no one-argument form, so the caller must supply a root
   * that contains every id below; any missing id or wrong view class throws IllegalStateException
   * with the quoted description.
   */
  @UiThread
  public FragmentColor_ViewBinding(final FragmentColor target, View source) {
    this.target = target;

    View view;
    // iv_selector is one of only two views routed to onViewClicked; the other is ll_color_rgb
    // further down.
    view = Utils.findRequiredView(source, R.id.iv_selector, "field 'ivSelector' and method 'onViewClicked'");
    target.ivSelector = Utils.castView(view, R.id.iv_selector, "field 'ivSelector'", ImageView.class);
    ivSelectorView = view;
    // Shares one debounce gate with every other DebouncingOnClickListener, so a tap here that
    // lands before the main thread re-enables the gate after a tap on any other debounced view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the four picker views is followed by its own PercentRelativeLayout wrapper; both
    // lookups check the declared class, so changing either type in the layout breaks binding.
    target.mSeekBarColorPicker = Utils.findRequiredViewAsType(source, R.id.mSeekBarColorPicker, "field 'mSeekBarColorPicker'", SeekBarColorPicker.class);
    target.llSeekBarColorPicker = Utils.findRequiredViewAsType(source, R.id.llSeekBarColorPicker, "field 'llSeekBarColorPicker'", PercentRelativeLayout.class);
    target.mGrayColorPicker = Utils.findRequiredViewAsType(source, R.id.mGrayColorPicker, "field 'mGrayColorPicker'", GrayColorPicker.class);
    target.llGrayColorPicker = Utils.findRequiredViewAsType(source, R.id.llGrayColorPicker, "field 'llGrayColorPicker'", PercentRelativeLayout.class);
    target.mColorfulColorPicker = Utils.findRequiredViewAsType(source, R.id.mColorfulColorPicker, "field 'mColorfulColorPicker'", ColorfulColorPicker.class);
    target.llColorfulColorPicker = Utils.findRequiredViewAsType(source, R.id.llColorfulColorPicker, "field 'llColorfulColorPicker'", PercentRelativeLayout.class);
    target.mYellowColorPicker = Utils.findRequiredViewAsType(source, R.id.mYellowColorPicker, "field 'mYellowColorPicker'", YellowColorPicker.class);
    target.llYellowColorPicker = Utils.findRequiredViewAsType(source, R.id.llYellowColorPicker, "field 'llYellowColorPicker'", PercentRelativeLayout.class);
    // The civ_ image is looked up before its row, but order does not matter because every lookup
    // searches the whole source tree.
    target.civColor1 = Utils.findRequiredViewAsType(source, R.id.civ_color_1, "field 'civColor1'", NiceImageView.class);
    // First of six colour rows that share onViewClicked1 with the six classical rows; the handler
    // gets the tapped RelativeLayout, not an index.
    view = Utils.findRequiredView(source, R.id.ll_color_1, "field 'llColor1' and method 'onViewClicked1'");
    target.llColor1 = Utils.castView(view, R.id.ll_color_1, "field 'llColor1'", RelativeLayout.class);
    llColor1View = view;
    // The anonymous listener holds target, which is why unbind has to clear it from every row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // iv_checked_1 is the marker that belongs with row 1; rows 2 to 6 repeat the same civ_color,
    // ll_color and iv_checked triple.
    target.ivChecked1 = Utils.findRequiredViewAsType(source, R.id.iv_checked_1, "field 'ivChecked1'", ImageView.class);
    target.civColor2 = Utils.findRequiredViewAsType(source, R.id.civ_color_2, "field 'civColor2'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_color_2, "field 'llColor2' and method 'onViewClicked1'");
    target.llColor2 = Utils.castView(view, R.id.ll_color_2, "field 'llColor2'", RelativeLayout.class);
    llColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivChecked2 = Utils.findRequiredViewAsType(source, R.id.iv_checked_2, "field 'ivChecked2'", ImageView.class);
    target.civColor3 = Utils.findRequiredViewAsType(source, R.id.civ_color_3, "field 'civColor3'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_color_3, "field 'llColor3' and method 'onViewClicked1'");
    target.llColor3 = Utils.castView(view, R.id.ll_color_3, "field 'llColor3'", RelativeLayout.class);
    llColor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivChecked3 = Utils.findRequiredViewAsType(source, R.id.iv_checked_3, "field 'ivChecked3'", ImageView.class);
    target.civColor4 = Utils.findRequiredViewAsType(source, R.id.civ_color_4, "field 'civColor4'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_color_4, "field 'llColor4' and method 'onViewClicked1'");
    target.llColor4 = Utils.castView(view, R.id.ll_color_4, "field 'llColor4'", RelativeLayout.class);
    llColor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivChecked4 = Utils.findRequiredViewAsType(source, R.id.iv_checked_4, "field 'ivChecked4'", ImageView.class);
    target.civColor5 = Utils.findRequiredViewAsType(source, R.id.civ_color_5, "field 'civColor5'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_color_5, "field 'llColor5' and method 'onViewClicked1'");
    target.llColor5 = Utils.castView(view, R.id.ll_color_5, "field 'llColor5'", RelativeLayout.class);
    llColor5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivChecked5 = Utils.findRequiredViewAsType(source, R.id.iv_checked_5, "field 'ivChecked5'", ImageView.class);
    target.civColor6 = Utils.findRequiredViewAsType(source, R.id.civ_color_6, "field 'civColor6'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_color_6, "field 'llColor6' and method 'onViewClicked1'");
    target.llColor6 = Utils.castView(view, R.id.ll_color_6, "field 'llColor6'", RelativeLayout.class);
    llColor6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivChecked6 = Utils.findRequiredViewAsType(source, R.id.iv_checked_6, "field 'ivChecked6'", ImageView.class);
    // The classical rows repeat the triple, but their markers are the iv_classical_ fields rather
    // than iv_checked_, so the two sets of markers are separate fields.
    target.civClassical1 = Utils.findRequiredViewAsType(source, R.id.civ_classical_1, "field 'civClassical1'", NiceImageView.class);
    // These six rows also route to onViewClicked1, so that handler can receive any of twelve row
    // views.
    view = Utils.findRequiredView(source, R.id.ll_classical_1, "field 'llClassical1' and method 'onViewClicked1'");
    target.llClassical1 = Utils.castView(view, R.id.ll_classical_1, "field 'llClassical1'", RelativeLayout.class);
    llClassical1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivClassical1 = Utils.findRequiredViewAsType(source, R.id.iv_classical_1, "field 'ivClassical1'", ImageView.class);
    target.civClassical2 = Utils.findRequiredViewAsType(source, R.id.civ_classical_2, "field 'civClassical2'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_classical_2, "field 'llClassical2' and method 'onViewClicked1'");
    target.llClassical2 = Utils.castView(view, R.id.ll_classical_2, "field 'llClassical2'", RelativeLayout.class);
    llClassical2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivClassical2 = Utils.findRequiredViewAsType(source, R.id.iv_classical_2, "field 'ivClassical2'", ImageView.class);
    target.civClassical3 = Utils.findRequiredViewAsType(source, R.id.civ_classical_3, "field 'civClassical3'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_classical_3, "field 'llClassical3' and method 'onViewClicked1'");
    target.llClassical3 = Utils.castView(view, R.id.ll_classical_3, "field 'llClassical3'", RelativeLayout.class);
    llClassical3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivClassical3 = Utils.findRequiredViewAsType(source, R.id.iv_classical_3, "field 'ivClassical3'", ImageView.class);
    target.civClassical4 = Utils.findRequiredViewAsType(source, R.id.civ_classical_4, "field 'civClassical4'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_classical_4, "field 'llClassical4' and method 'onViewClicked1'");
    target.llClassical4 = Utils.castView(view, R.id.ll_classical_4, "field 'llClassical4'", RelativeLayout.class);
    llClassical4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivClassical4 = Utils.findRequiredViewAsType(source, R.id.iv_classical_4, "field 'ivClassical4'", ImageView.class);
    target.civClassical5 = Utils.findRequiredViewAsType(source, R.id.civ_classical_5, "field 'civClassical5'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_classical_5, "field 'llClassical5' and method 'onViewClicked1'");
    target.llClassical5 = Utils.castView(view, R.id.ll_classical_5, "field 'llClassical5'", RelativeLayout.class);
    llClassical5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivClassical5 = Utils.findRequiredViewAsType(source, R.id.iv_classical_5, "field 'ivClassical5'", ImageView.class);
    target.civClassical6 = Utils.findRequiredViewAsType(source, R.id.civ_classical_6, "field 'civClassical6'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_classical_6, "field 'llClassical6' and method 'onViewClicked1'");
    target.llClassical6 = Utils.castView(view, R.id.ll_classical_6, "field 'llClassical6'", RelativeLayout.class);
    llClassical6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.ivClassical6 = Utils.findRequiredViewAsType(source, R.id.iv_classical_6, "field 'ivClassical6'", ImageView.class);
    // ll_classical_color and ll_modify_color are bound as containers only and get no listener.
    target.llClassicalColor = Utils.findRequiredViewAsType(source, R.id.ll_classical_color, "field 'llClassicalColor'", PercentLinearLayout.class);
    target.llModifyColor = Utils.findRequiredViewAsType(source, R.id.ll_modify_color, "field 'llModifyColor'", PercentLinearLayout.class);
    // ll_color_rgb joins iv_selector as the only other view sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_color_rgb, "field 'llColorRgb' and method 'onViewClicked'");
    target.llColorRgb = Utils.castView(view, R.id.ll_color_rgb, "field 'llColorRgb'", LinearLayout.class);
    llColorRgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_switch gets no listener from this binding, so any toggle handling has to be registered
    // on it elsewhere.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    // iv_minusBrightness and iv_addBrightness both call onViewClicked2, which has to tell decrease
    // from increase by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_minusBrightness, "field 'ivMinusBrightness' and method 'onViewClicked2'");
    target.ivMinusBrightness = Utils.castView(view, R.id.iv_minusBrightness, "field 'ivMinusBrightness'", ImageView.class);
    ivMinusBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // sb_brightness sits between the two step buttons but gets no listener here; its changes do
    // not pass through this binding.
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_addBrightness, "field 'ivAddBrightness' and method 'onViewClicked2'");
    target.ivAddBrightness = Utils.castView(view, R.id.iv_addBrightness, "field 'ivAddBrightness'", ImageView.class);
    ivAddBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The three colour value labels are the last lookups; if any earlier lookup throws, they stay
    // unbound, while the fields and listeners set before the failure remain in place.
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvGreen = Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'tvGreen'", TextView.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'tvBlue'", TextView.class);
  }

  /**
   * May run only once; afterwards every bound field in the fragment is null and no bound view can
   * call back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentColor target = this.target;
    // A repeated call throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a throw later in this method still leaves the binding
    // marked as released.
    this.target = null;

    // Resets follow the same order as the constructor's lookups, covering views with and without
    // listeners alike.
    target.ivSelector = null;
    target.mSeekBarColorPicker = null;
    target.llSeekBarColorPicker = null;
    target.mGrayColorPicker = null;
    target.llGrayColorPicker = null;
    target.mColorfulColorPicker = null;
    target.llColorfulColorPicker = null;
    target.mYellowColorPicker = null;
    target.llYellowColorPicker = null;
    target.civColor1 = null;
    target.llColor1 = null;
    target.ivChecked1 = null;
    target.civColor2 = null;
    target.llColor2 = null;
    target.ivChecked2 = null;
    target.civColor3 = null;
    target.llColor3 = null;
    target.ivChecked3 = null;
    target.civColor4 = null;
    target.llColor4 = null;
    target.ivChecked4 = null;
    target.civColor5 = null;
    target.llColor5 = null;
    target.ivChecked5 = null;
    target.civColor6 = null;
    target.llColor6 = null;
    target.ivChecked6 = null;
    target.civClassical1 = null;
    target.llClassical1 = null;
    target.ivClassical1 = null;
    target.civClassical2 = null;
    target.llClassical2 = null;
    target.ivClassical2 = null;
    target.civClassical3 = null;
    target.llClassical3 = null;
    target.ivClassical3 = null;
    target.civClassical4 = null;
    target.llClassical4 = null;
    target.ivClassical4 = null;
    target.civClassical5 = null;
    target.llClassical5 = null;
    target.ivClassical5 = null;
    target.civClassical6 = null;
    target.llClassical6 = null;
    target.ivClassical6 = null;
    target.llClassicalColor = null;
    target.llModifyColor = null;
    target.llColorRgb = null;
    target.btnSwitch = null;
    target.ivMinusBrightness = null;
    target.sbBrightness = null;
    target.ivAddBrightness = null;
    target.tvRed = null;
    target.tvGreen = null;
    target.tvBlue = null;

    // Listeners are cleared through the kept views because the matching fragment fields, such as
    // ivSelector, were just nulled.
    ivSelectorView.setOnClickListener(null);
    ivSelectorView = null;
    // The twelve swatch rows are detached in the order they were bound, colour rows before
    // classical rows.
    llColor1View.setOnClickListener(null);
    llColor1View = null;
    llColor2View.setOnClickListener(null);
    llColor2View = null;
    llColor3View.setOnClickListener(null);
    llColor3View = null;
    llColor4View.setOnClickListener(null);
    llColor4View = null;
    llColor5View.setOnClickListener(null);
    llColor5View = null;
    llColor6View.setOnClickListener(null);
    llColor6View = null;
    llClassical1View.setOnClickListener(null);
    llClassical1View = null;
    llClassical2View.setOnClickListener(null);
    llClassical2View = null;
    llClassical3View.setOnClickListener(null);
    llClassical3View = null;
    llClassical4View.setOnClickListener(null);
    llClassical4View = null;
    llClassical5View.setOnClickListener(null);
    llClassical5View = null;
    llClassical6View.setOnClickListener(null);
    llClassical6View = null;
    llColorRgbView.setOnClickListener(null);
    llColorRgbView = null;
    // The brightness buttons are detached last; after this no view holds a listener that refers to
    // the fragment.
    ivMinusBrightnessView.setOnClickListener(null);
    ivMinusBrightnessView = null;
    ivAddBrightnessView.setOnClickListener(null);
    ivAddBrightnessView = null;
  }
}
