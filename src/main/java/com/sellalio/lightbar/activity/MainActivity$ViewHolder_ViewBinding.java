/*
 * Binds the four views of MainActivity.ViewHolder (an ImageView, an EditText and two TextViews)
 * from a source view, and nulls them in unbind.
 */
package com.sellalio.lightbar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellalio.lightbar.R;

public class MainActivity$ViewHolder_ViewBinding implements Unbinder {
  private MainActivity.ViewHolder target;

  @UiThread
  public MainActivity$ViewHolder_ViewBinding(MainActivity.ViewHolder target, View source) {
    // Every lookup is required: construction throws if source lacks one of these ids or the view
    // has another type.
    this.target = target;

    target.ivPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'ivPen'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.ViewHolder target = this.target;
    // unbind may run only once; after it target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPen = null;
    target.etName = null;
    target.tvCancle = null;
    target.tvSure = null;
  }
}
