/*
 * Binds views from a layout root into fields of a Video4MActivity and sends clicks on three of
 * them to its onViewClicked method. The constructor looks up each required view by id and casts it
 * to its field's type. For the clickable views it keeps the found view in a private field, so that
 * unbind can later detach the listener it set. unbind clears every field it filled and then nulls
 * target, so it may run only once after construction; a second call throws IllegalStateException.
 */
package com.altedor.dalverix.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.MyGSYVideoPlayer;
import com.altedor.dalverix.widget.MyHorizontalselectedView;

public class Video4MActivity_ViewBinding<T extends Video4MActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null target as bindings already
   * cleared.
   */
  protected T target;

  /**
   * Holds the tvClose view only so that unbind can remove the click listener set on it in the
   * constructor.
   */
  private View view2131298649;

  private View view2131297931;

  private View view2131297300;

  @UiThread
  public Video4MActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted description appears in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyGSYVideoPlayer.class);
    target.horizonView = Utils.findRequiredViewAsType(source, R.id.horizon_view, "field 'horizonView'", MyHorizontalselectedView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // Found untyped first so that the same object can be cast into the field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131298649 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_control, "field 'rlControl' and method 'onViewClicked'");
    target.rlControl = Utils.castView(view, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    view2131297931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tvSportName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_skip, "field 'ivSkip' and method 'onViewClicked'");
    target.ivSkip = Utils.castView(view, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target has already been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.horizonView = null;
    target.tvTimer = null;
    target.rlVideo = null;
    target.tvClose = null;
    target.rlControl = null;
    target.tvSportName = null;
    target.ivSkip = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131298649.setOnClickListener(null);
    view2131298649 = null;
    view2131297931.setOnClickListener(null);
    view2131297931 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;

    this.target = null;
  }
}
