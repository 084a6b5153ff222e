/*
 * Connects UserWalletActivity's annotated fields and click handler to the views under a given root
 * view. The constructor looks up each view by id and casts it to its field's type. Each of the
 * four clickable views gets a DebouncingOnClickListener that forwards to target.onViewClicked.
 * Those views are also kept in the view-prefixed fields so unbind can detach their listeners.
 * unbind clears the fields, the listeners and then target, so a second call throws
 * IllegalStateException.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.RecyclerBanner.BannerLayout;
import com.renrira.widget.CommonSettingItemView;
import com.zhouwei.mzbanner.MZBannerView;

public class UserWalletActivity_ViewBinding<T extends UserWalletActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeat call is
   * detected.
   */
  protected T target;

  /**
   * Each of the four view-prefixed fields holds one clickable view (this one tv_check_to_buy, then
   * layout_balance, layout_my_card and layout_deposit) so that unbind can remove its listener.
   */
  private View view2131298642;

  private View view2131297331;

  private View view2131297340;

  private View view2131297337;

  @UiThread
  public UserWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description, so a
    // layout mismatch shows up at bind time rather than at first use.
    target.bannerCard = Utils.findRequiredViewAsType(source, R.id.banner_card, "field 'bannerCard'", MZBannerView.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", BannerLayout.class);
    // Clickable views are found once and then cast into the field, because the same view object
    // also receives the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.layout_my_card, "field 'layoutMyCard' and method 'onViewClicked'");
    target.layoutMyCard = Utils.castView(view, R.id.layout_my_card, "field 'layoutMyCard'", CommonSettingItemView.class);
    view2131297340 = view;
    // The debouncing listener drops clicks that follow too quickly, then hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_balance, "field 'layoutBalance' and method 'onViewClicked'");
    target.layoutBalance = Utils.castView(view, R.id.layout_balance, "field 'layoutBalance'", CommonSettingItemView.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_deposit, "field 'layoutDeposit' and method 'onViewClicked'");
    target.layoutDeposit = Utils.castView(view, R.id.layout_deposit, "field 'layoutDeposit'", CommonSettingItemView.class);
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_to_buy, "field 'tvCheckToBuy' and method 'onViewClicked'");
    target.tvCheckToBuy = Utils.castView(view, R.id.tv_check_to_buy, "field 'tvCheckToBuy'", TextView.class);
    view2131298642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlToBuy = Utils.findRequiredViewAsType(source, R.id.rl_to_buy, "field 'rlToBuy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerCard = null;
    target.recyclerBanner = null;
    target.layoutMyCard = null;
    target.layoutBalance = null;
    target.layoutDeposit = null;
    target.tvCheckToBuy = null;
    target.rlToBuy = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference target.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131298642.setOnClickListener(null);
    view2131298642 = null;

    // Cleared last; its null value marks the binding as released.
    this.target = null;
  }
}
