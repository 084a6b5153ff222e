/*
 * Fills the view fields of a CardAdapter.ViewHolder from its item layout and clears them again.
 * The constructor resolves each of the ten fields by id, checking that the view has the expected
 * class. unbind sets each of them to null, and after that it nulls target. Because of this a
 * second unbind finds no target and throws IllegalStateException.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CardAdapter$ViewHolder_ViewBinding<T extends CardAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a repeated call.
   */
  protected T target;

  @UiThread
  public CardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view's class does not match. The quoted field
    // description is placed in that exception's message, so the item layout must contain every one
    // of these ids.
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'tvCardDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'ivSoldOut'", ImageView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvCardEffect = Utils.findRequiredViewAsType(source, R.id.tv_card_effect, "field 'tvCardEffect'", TextView.class);
    target.tvDayRemain = Utils.findRequiredViewAsType(source, R.id.tv_day_remain, "field 'tvDayRemain'", TextView.class);
    target.tvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardImage = null;
    target.tvCardName = null;
    target.tvCardDetail = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivSoldOut = null;
    target.llCard = null;
    target.tvCardEffect = null;
    target.tvDayRemain = null;
    target.tvMoneySymbol = null;

    // Cleared after the fields so that the guard above stops any later unbind.
    this.target = null;
  }
}
