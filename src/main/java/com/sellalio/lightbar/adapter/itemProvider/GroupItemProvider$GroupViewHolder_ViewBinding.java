/*
 * Binds the eight child views of a GroupViewHolder by id from a root view. It writes each view
 * into the matching holder field in the constructor and sets them all back to null in unbind. It
 * keeps the holder as its target so unbind can reach it. The target is cleared on the first
 * unbind, so a binding can be released only once.
 */
package com.sellalio.lightbar.adapter.itemProvider;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;

public class GroupItemProvider$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as released.
   */
  private GroupItemProvider.GroupViewHolder target;

  @UiThread
  public GroupItemProvider$GroupViewHolder_ViewBinding(GroupItemProvider.GroupViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is missing from the view or is not of
    // the given class. The quoted field name is used in that error message.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.ivPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'ivPen'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rlLamp = Utils.findRequiredViewAsType(source, R.id.rl_lamp, "field 'rlLamp'", RelativeLayout.class);
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupItemProvider.GroupViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding holds no reference to the holder
    // once unbind starts.
    this.target = null;

    target.ivArrow = null;
    target.ivLight = null;
    target.tvName = null;
    target.ivRefresh = null;
    target.ivPen = null;
    target.ivAdd = null;
    target.rlLamp = null;
    target.lvDevice = null;
  }
}
