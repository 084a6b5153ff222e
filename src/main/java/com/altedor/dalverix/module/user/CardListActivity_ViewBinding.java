/*
 * Binds the card list activity's RecyclerView field to the view with id rv_card_list and clears it
 * on unbind; the type parameter lets subclasses of CardListActivity use the same binding.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CardListActivity_ViewBinding<T extends CardListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardListActivity_ViewBinding(T target, View source) {
    this.target = target;
    // Throws if rv_card_list is missing from source or isn't a RecyclerView.
    target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared last, so a second unbind sees null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvCardList = null;
    this.target = null;
  }
}
