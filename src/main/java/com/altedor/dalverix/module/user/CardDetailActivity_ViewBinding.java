/*
 * Butter Knife binding for CardDetailActivity. The constructor looks up each view in source and
 * assigns it to the activity's fields. It gives the three clickable views debouncing listeners
 * that all call the same onViewClicked, which branches on the view id. unbind nulls the fields,
 * detaches the listeners and clears target, so a second call throws.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Raw views kept only so unbind can remove their click listeners after the activity's fields
     * have been nulled.
     */
    private View ivSelectView;
    private View tvBuyAgreementView;
    private View tvCardStatusView;

    @UiThread
    public CardDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type; the quoted text names the field in the error.
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'tvCardDetail'", TextView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.wbPrivilege = Utils.findRequiredViewAsType(source, R.id.wb_privilege, "field 'wbPrivilege'", WebView.class);

        View view;
        // For each clickable view the lookup and the cast are separate, so the uncast view is the
        // one that gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
        target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        ivSelectView = view;
        // Debouncing drops rapid repeat clicks, which helps guard the tick toggle from flipping
        // twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_buy_agreement, "field 'tvBuyAgreement' and method 'onViewClicked'");
        target.tvBuyAgreement = Utils.castView(view, R.id.tv_buy_agreement, "field 'tvBuyAgreement'", TextView.class);
        tvBuyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvCardPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_card_price_old, "field 'tvCardPriceOld'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_card_status, "field 'tvCardStatus' and method 'onViewClicked'");
        target.tvCardStatus = Utils.castView(view, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
        tvCardStatusView = view;
        // A debounced click on the status button still reaches onViewClicked, which decides
        // whether to start a purchase.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvCardName = null;
        target.tvCardDetail = null;
        target.ivCard = null;
        target.wbPrivilege = null;
        target.ivSelect = null;
        target.tvBuyAgreement = null;
        target.tvCardPrice = null;
        target.tvCardPriceOld = null;
        target.tvCardStatus = null;

        // Removing listeners means the views no longer refer to this binding or its activity once
        // unbound.
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        tvBuyAgreementView.setOnClickListener(null);
        tvBuyAgreementView = null;
        tvCardStatusView.setOnClickListener(null);
        tvCardStatusView = null;

        // Clearing target marks the binding as released and makes any later unbind fail.
        this.target = null;
    }
}
