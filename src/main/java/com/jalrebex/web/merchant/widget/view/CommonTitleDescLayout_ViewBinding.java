/*
 * Butter Knife binder that fills the four view fields of a CommonTitleDescLayout from a source
 * view and clears them again in unbind.
 */
package com.jalrebex.web.merchant.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrebex.web.merchant.R;

public class CommonTitleDescLayout_ViewBinding implements Unbinder {
  private CommonTitleDescLayout target;

  public CommonTitleDescLayout_ViewBinding(CommonTitleDescLayout target) {
    // The layout serves as both the target and the view hierarchy that is searched.
    this(target, target);
  }

  public CommonTitleDescLayout_ViewBinding(CommonTitleDescLayout target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type, and the quoted field
    // name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_right_desc, "field 'tvRightDesc'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonTitleDescLayout target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightDesc = null;
    target.ivRightArrow = null;
    target.ivBadge = null;
  }
}
