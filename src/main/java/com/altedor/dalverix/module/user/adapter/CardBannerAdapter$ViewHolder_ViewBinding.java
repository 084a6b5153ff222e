/*
 * Fills the six view fields of a CardBannerAdapter.ViewHolder from its item layout and later
 * clears them. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's class name plus "_ViewBinding". The constructor runs every lookup once, and unbind
 * releases the references again.
 */
package com.altedor.dalverix.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CardBannerAdapter$ViewHolder_ViewBinding<T extends CardBannerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardBannerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. If the id is
    // absent, the call throws, and the quoted field text goes into the error message.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvValidDay = Utils.findRequiredViewAsType(source, R.id.tv_valid_day, "field 'tvValidDay'", TextView.class);
    target.tvDayEffect = Utils.findRequiredViewAsType(source, R.id.tv_day_effect, "field 'tvDayEffect'", TextView.class);
    target.tvBuyContinue = Utils.findRequiredViewAsType(source, R.id.tv_buy_continue, "field 'tvBuyContinue'", TextView.class);
    target.llCardEffect = Utils.findRequiredViewAsType(source, R.id.ll_card_effect, "field 'llCardEffect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the holder from keeping the row's views reachable.
    target.tvCity = null;
    target.tvTotal = null;
    target.tvValidDay = null;
    target.tvDayEffect = null;
    target.tvBuyContinue = null;
    target.llCardEffect = null;

    this.target = null;
  }
}
