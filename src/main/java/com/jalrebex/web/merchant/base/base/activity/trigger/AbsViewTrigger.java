/*
 * Base for parcelable page actions that carry a parcelable model of type T; subclasses implement
 * applyTo and their own parcel format around the protected model field.
 */
package com.jalrebex.web.merchant.base.base.activity.trigger;

import android.os.Parcelable;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;

import pageaction.PageAction;

public abstract class AbsViewTrigger<T extends Parcelable>
    extends BaseParcelableModel
    implements PageAction {

  public static final String KEY_VIEW_ACTION_TRIGGER = "KEY_VIEW_ACTION_TRIGGER";
  protected T model;

  public T getModel() {
    return model;
  }

  public void setModel(T model) {
    this.model = model;
  }
}
