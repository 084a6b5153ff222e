/*
 * Runs the shopping tab inside a fragment. The constructor binds the scroll view, search button,
 * banner, refresh layout, category tabs and goods list, and it publishes each scroll change on
 * RxBus2. The owner then supplies category tabs with setShopTitleList, goods with setFindShopGoods
 * and adverts with initBanner. onBannerStart and onBannerStop turn autoplay on and off, and
 * pull-to-refresh is passed to the listener given to setRefreshListner, which is told to finish
 * through setRefreshComplete.
 */
package com.altedor.dalverix.module.home.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.AppAdvertBean;
import com.altedor.dalverix.module.home.model.entity.base.FindShopping;
import com.altedor.dalverix.module.home.widget.ShoppingClassListAdapter;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.OScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class FindShoppingUi extends BaseUi
{
    private Banner banner;
    private SmartRefreshLayout smart_refresh_view;
    private XTabLayout find_shopping_class_name_tab;
    /**
     * Field initializers run after the super(...) call returns and before the rest of the
     * constructor body, so this lookup happens after BaseUi is constructed.
     */
    private OScrollView find_sport_scroll = (OScrollView) findViewById(R.id.find_sport_scroll);
    private ShoppingClassListAdapter adapterTraining;

    public FindShoppingUi(BaseFragment baseActivity)
    {
        super(baseActivity);
        find_sport_scroll.setScrollViewListener(new OScrollView.ScrollViewListener()
        {
            @Override
            public void onScrollChanged(OScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                // The event uses code 148 and a string payload such as "120==100" for y 120 and
                // old y 100; subscribers must split it on "==".
                RxBus2.getIntanceBus().post(148, y + "==" + oldy);
            }
        });
        findViewByIdAndSetClick(R.id.left_title_search);
        banner = (Banner) findViewById(R.id.list_banner);
        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
        find_shopping_class_name_tab = (XTabLayout) findViewById(R.id.find_shopping_class_name_tab);
        adapterTraining = ShoppingClassListAdapter.init((RecyclerView) findViewById(R.id.find_shopping_recyclerview));
    }

    /**
     * Receives the gc_id of the chosen category, not the tab position.
     */
    public interface ClassListClick
    {
        void onClassClick(String gcId);
    }

    public void setOnclick(View.OnClickListener onclick)
    {

    }


    public void setShopTitleList(List<FindShopping.ClassNames> titleList,ClassListClick listClick)
    {
        // A null list adds no tabs and no selection listener.
        if (titleList == null) return;
        for (int i = 0; i < titleList.size(); i++)
        {
            // Tabs are added in list order, so a tab's position is also its index in titleList,
            // and the listener relies on that.
            find_shopping_class_name_tab.addTab(find_shopping_class_name_tab.newTab());
            find_shopping_class_name_tab.getTabAt(i).setText(titleList.get(i).gc_name);
        }

        find_shopping_class_name_tab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(XTabLayout.Tab tab)
            {
                // The category callback fires 500 ms after a selection. It reads titleList at that
                // moment, so the list passed in must still hold that index. Each call to this
                // method appends more tabs and registers another listener.
                find_shopping_class_name_tab.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listClick.onClassClick(titleList.get(tab.getPosition()).gc_id);
                    }
                },500);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab)
            {

            }
        });
        PublicFunction.setXTabViewId(find_shopping_class_name_tab, R.id.common_tablayout_tab_id_1);
    }

    public void setFindShopGoods( List<FindShopping.FindShoppingGoods> list)
    {
        // Goods are handed to the adapter's addData; the banner is then passed to
        // PublicFunction.setFocus.
        adapterTraining.addData(list);
        PublicFunction.setFocus(banner);

    }


    public void initBanner(List<AppAdvertBean> list)
    {
//设置banner样式
        banner.setBannerStyle(1);
//设置图片加载器
        banner.setImageLoader(new ImageLoaderInterface<ImageView>()
        {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView)
            {
                // Every path is an element of the list passed to setImages, so the list must hold
                // AppAdvertBean items or this cast throws.
                AppAdvertBean mAppAdvertBean = (AppAdvertBean) path;
                ImageLoader.loadListCorners(mAppAdvertBean.adPic, imageView, 5);
            }

            @Override
            public ImageView createImageView(Context context)
            {
                ImageView iv = new ImageView(context);
                // Each banner image view gets the same fixed id.
                iv.setId(R.id.find_banner_item_root);
                return iv;
            }
        });
        banner.setImages(list);
//设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
//设置自动轮播
        banner.isAutoPlay(true);
//设置轮播时间
        banner.setDelayTime(5000);
        // A click opens the adUrl at the same position in the list, which is why the list given
        // here and the one passed to setImages are the same list. The banner's context is cast to
        // Activity.
        banner.setOnBannerListener((position)->
        {
            WebActivity.gotoWeb((Activity) banner.getContext(),
                    list.get(position).adUrl);
        });
//设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
//banner设置方法全部调用完毕时最后调用
        banner.start();
        // The loading view is hidden only once the banner is configured, not when the goods or
        // tabs arrive.
        getLoadingView().hide();

    }

    public void onBannerStart()
    {
        // These two calls pair up, so the owner can tie autoplay to its own start and stop
        // callbacks.
        banner.startAutoPlay();
    }

    public void onBannerStop()
    {
        banner.stopAutoPlay();
    }

    public void setRefreshListner(@NonNull OnRefreshListener onRefreshListener)
    {

        smart_refresh_view.setOnRefreshListener(onRefreshListener);

    }

    public void setRefreshComplete()
    {
        // Ends the refresh animation started by a pull; the owner calls it when its reload
        // finishes.
        smart_refresh_view.finishRefresh();
    }
}
