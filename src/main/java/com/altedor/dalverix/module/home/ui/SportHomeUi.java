/*
 * Drives the sports home page. Every view is bound once in the constructor, then each setter turns
 * one server result (nearest store, encouragement text, appointment orders, training-plan status,
 * body-change service status, advert and coupon popups) into visibility, text, colors and images.
 * The plan card area is shared by two tabs: setPlanItemTitle records which tab is active, and
 * setPlanStatus or setDenatutionStatus rewrites the same views for that tab. The host click
 * listener stored by setOnclick is reused by those status setters to turn the first plan card's
 * click on or off, so setOnclick should run before them. planImage remembers which image set is
 * loaded, so repeated refreshes skip reloading images.
 */
package com.altedor.dalverix.module.home.ui;

import android.app.Activity;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.adapter.HomeOrderListAdapter;
import com.altedor.dalverix.module.home.model.entity.AppAdvertBean;
import com.altedor.dalverix.module.home.model.entity.OrderStatus;
import com.altedor.dalverix.module.home.model.entity.PlanStatus;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.model.entity.AppointmentBean;
import com.altedor.dalverix.module.user.model.entity.ChangeBodyBean;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.dialog.AdvertDialog;
import com.altedor.dalverix.widget.dialog.CouponsDialog;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.DragMViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SportHomeUi extends BaseUi {

    /**
     * Tab ids accepted by setPlanItemTitle; they match the literal 1 and 2 compared there.
     */
    public static final int Type_Plan = 1;
    public static final int Type_Denatution = 2;


    private DragMViewHelper mViewGroup;
    private ImageView scan;
    private TextView home_bestir;
    private ConstraintLayout home_page_new_user;
    private SmartRefreshLayout smart_refresh_view;
    private RecyclerView home_page_order_list;
    private HomeOrderListAdapter orderListAdapter;
    private TextView home_page_item_plan;
    private TextView home_page_item_denatution;
    private TextView home_page_item_denatution_line;
    private TextView home_page_item_plan_line;
    private ConstraintLayout plan_item_1;
    private ConstraintLayout plan_item_2;
    private ImageView plan_item_1_iv;
    private ImageView plan_item_2_iv;
    private TextView home_page_plan_title;
    private TextView home_page_plan_days;
    private TextView to_pre_plan;
    private TextView to_make_plan;
    private TextView plan_item_1_des_1;
    private TextView plan_item_1_des_2;
    private TextView plan_item_2_des_1;
    private TextView plan_item_2_des_2;
    private ConstraintLayout store_layout;
    private ImageView store_icon_card;
    private TextView store_name_value;
    private TextView store_distance;
    private TextView store_status;
    private TextView store_address;
    private ImageView store_btn;
    /**
     * Kept so the status setters can later attach or remove it on plan_item_1, which setOnclick
     * itself does not register.
     */
    private View.OnClickListener mOnclick;
    /**
     * Backing list handed to the order adapter; it is cleared and refilled on each
     * setHomeOrderList call.
     */
    private List<AppointmentBean> orderList;
    /**
     * Direction passed to the drag helper's slide; it is flipped after each slide so the next tap
     * slides the other way.
     */
    private boolean isReverse;
    private int mPlanType = Type_Plan;
    private CouponsDialog fatTipsDialog;
    private AdvertDialog advertDialog;
    /**
     * Set once the advert dialog is first shown; it blocks any further advert popup for the life
     * of this object.
     */
    private boolean isShowAdvert = false;
    /**
     * Tag of the image set currently in the plan card: -1 for none, 0 to 3 for plan states (1 also
     * covers status 4), and 10 to 13 for body-change states. Each branch reloads images only when
     * the tag differs. For example, two refreshes with plan status 2 load the rest image once.
     */
    private int planImage = -1;

    public SportHomeUi(BaseFragment fragment) {
        super(fragment);
        orderList = new ArrayList<>();
        scan = (ImageView) findViewById(R.id.home_page_scan);
        mViewGroup = (DragMViewHelper) findViewById(R.id.sport_home_root);

        // This listener toggles the slide only until setOnclick runs, because a view holds one
        // click listener and setOnclick replaces it with the host's.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewGroup.testSmoothSlide(isReverse);
                isReverse = !isReverse;
            }
        });

        home_bestir = (TextView) findViewById(R.id.home_bestir);
        home_page_new_user = (ConstraintLayout) findViewById(R.id.home_page_new_user);
        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
        home_page_order_list = (RecyclerView) findViewById(R.id.home_page_order_list);
        // The adapter is bound once here and receives new rows from setHomeOrderList.
        orderListAdapter = HomeOrderListAdapter.init(home_page_order_list);

        home_page_item_plan = (TextView) findViewById(R.id.home_page_item_plan);
        home_page_item_denatution = (TextView) findViewById(R.id.home_page_item_denatution);
        home_page_item_plan_line = (TextView) findViewById(R.id.home_page_item_plan_line);
        home_page_item_denatution_line = (TextView) findViewById(R.id.home_page_item_denatution_line);


        plan_item_1 = (ConstraintLayout) findViewById(R.id.plan_item_1);
        plan_item_2 = (ConstraintLayout) findViewById(R.id.plan_item_2);
        plan_item_1_iv = (ImageView) findViewById(R.id.plan_item_1_iv);
        plan_item_2_iv = (ImageView) findViewById(R.id.plan_item_2_iv);
        home_page_plan_title = (TextView) findViewById(R.id.home_page_plan_title);
        home_page_plan_days = (TextView) findViewById(R.id.home_page_plan_days);
        to_pre_plan = (TextView) findViewById(R.id.to_pre_plan);
        to_make_plan = (TextView) findViewById(R.id.to_make_plan);
        plan_item_1_des_1 = (TextView) findViewById(R.id.plan_item_1_des_1);
        plan_item_1_des_2 = (TextView) findViewById(R.id.plan_item_1_des_2);
        plan_item_2_des_1 = (TextView) findViewById(R.id.plan_item_2_des_1);
        plan_item_2_des_2 = (TextView) findViewById(R.id.plan_item_2_des_2);

        store_layout = (ConstraintLayout) findViewById(R.id.store_layout);
        store_icon_card = (ImageView) findViewById(R.id.store_icon_card);
        store_name_value = (TextView) findViewById(R.id.store_name_value);
        store_distance = (TextView) findViewById(R.id.store_distance);
        store_status = (TextView) findViewById(R.id.store_status);
        store_address = (TextView) findViewById(R.id.store_address);
        store_btn = (ImageView) findViewById(R.id.store_btn);

    }

    /**
     * Registers the host listener on every tappable view except plan_item_1. That card's listener
     * depends on the current status, and setPlanStatus and setDenatutionStatus set it from the
     * saved field.
     */
    public void setOnclick(View.OnClickListener mOnclick) {
        this.mOnclick = mOnclick;
        scan.setOnClickListener(mOnclick);
        findViewById(R.id.home_page_new_user).setOnClickListener(mOnclick);
        home_page_item_plan.setOnClickListener(mOnclick);
        home_page_item_denatution.setOnClickListener(mOnclick);
        to_make_plan.setOnClickListener(mOnclick);
        plan_item_2.setOnClickListener(mOnclick);
        to_pre_plan.setOnClickListener(mOnclick);
        store_layout.setOnClickListener(mOnclick);
        store_btn.setOnClickListener(mOnclick);
        plan_item_1_iv.setOnClickListener(mOnclick);
    }

    /**
     * Only the first store in the list is shown; a null bean, a null list or an empty list hides
     * the whole store card.
     */
    public void addStoreList(StoreListBean bean) {
        if (null != bean && null != bean.list && bean.list.size() > 0) {
            store_layout.setVisibility(View.VISIBLE);
            store_name_value.setText(bean.list.get(0).storeInfo.storeName);
            store_distance.setText(bean.list.get(0).distance);
            ImageLoader.loadListCorners(bean.list.get(0).storeInfo.storeImage, store_icon_card, 5);
            store_status.setText(bean.list.get(0).status.content);
            store_address.setText(bean.list.get(0).storeInfo.detailedAddress);
        } else {
            store_layout.setVisibility(View.GONE);
        }
    }

    /**
     * A null status leaves the previous encouragement text in place.
     */
    public void setEncourage(OrderStatus status) {
        if (null != status) {
            home_bestir.setText(status.encourageContent);
        }
    }

    /**
     * Expects a non-null page. When the page has no items, a single placeholder bean with
     * orderIsNull set is passed instead, so the adapter always receives at least one row to draw
     * its empty state.
     */
    public void setHomeOrderList(BasePageList<AppointmentBean> list) {
        orderList.clear();
        if (null != list.list && list.list.size() > 0) {
            orderList.addAll(list.list);
        } else {
            orderList = new ArrayList<>();
            AppointmentBean bean = new AppointmentBean();
            bean.orderIsNull = true;
            orderList.add(bean);
        }
        orderListAdapter.addData(orderList);
    }

    /**
     * Marks tab 1 (plan) or 2 (body change) as selected by switching text colors and underline
     * visibility. Only the stored type is read back by getPlanType; no content is reloaded here.
     * Values outside 1 and 2 leave both tabs unselected.
     */
    public void setPlanItemTitle(@IntRange(from = 1, to = 2) int planType) {
        mPlanType = planType;
        home_page_item_plan.setTextColor(planType == 1 ? 0xff333333 : 0xff999999);
        home_page_item_denatution.setTextColor(planType == 2 ? 0xff333333 : 0xff999999);
        home_page_item_plan_line.setVisibility(planType == 1 ? View.VISIBLE : View.INVISIBLE);
        home_page_item_denatution_line.setVisibility(planType == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    public int getPlanType() {
        return mPlanType;
    }

    public void setPlanStatus(PlanStatus status) {
        if (null == status) {
            return;
        }
        // Negative day counts are shown as 0. For example, today = -3 and days = 30 in status 2
        // shows day 0 of 30 with the rest-day label.
        int today = status.today > 0 ? status.today : 0;
        // Statuses 1 and 4 both mean no plan is running. The card is not clickable, the title is
        // hidden, the day counter is hidden and the make-plan button appears. Status 4 also shows
        // the previous-plan link.
        plan_item_1.setOnClickListener(status.planStatus != 1 && status.planStatus != 4 ? mOnclick : null);
        home_page_plan_title.setVisibility(status.planStatus == 1 || status.planStatus == 4 ? View.GONE : View.VISIBLE);
        home_page_plan_title.setText(status.planStatus == 1 || status.planStatus == 4 ? "训练计划" : status.planName);
        home_page_plan_title.setTextSize(status.planStatus == 1 || status.planStatus == 4 ? 18 : 22);
        home_page_plan_days.setVisibility(status.planStatus == 1 || status.planStatus == 4 ? View.GONE : View.VISIBLE);
        to_make_plan.setVisibility(status.planStatus != 1 && status.planStatus != 4 ? View.GONE : View.VISIBLE);
        to_pre_plan.setVisibility(status.planStatus == 4 ? View.VISIBLE : View.GONE);
        // Only status 3 has two tasks, so the second card and the coloured task labels are used
        // only then. Other statuses use white text over the card image.
        plan_item_2.setVisibility(status.planStatus == 3 ? View.VISIBLE : View.GONE);
        if (status.planStatus == 3) {
            plan_item_1_des_1.setTextColor(0xff52b4be);
            plan_item_1_des_2.setTextColor(0xff333333);
            plan_item_2_des_1.setTextColor(0xff9f5488);
            plan_item_2_des_2.setTextColor(0xff333333);
        } else {
            plan_item_1_des_1.setTextColor(0xffffffff);
            plan_item_1_des_2.setTextColor(0xffffffff);

        }
        // An unknown status keeps the text and images from the previous call, apart from the
        // visibility and colors set above.
        switch (status.planStatus) {
            case 0:
                home_page_plan_days.setText("第0/" + status.days + "天 " + " 准备日");
                if (planImage != 0) {
                    ImageLoader.loadListCorners(R.mipmap.home_page_plan_unstart, plan_item_1_iv, 5);
                    planImage = 0;
                }

                plan_item_1_des_1.setText("热身准备");
                plan_item_1_des_2.setText("新的计划，即将开始");
                break;
            case 1:
            case 4:
                if (planImage != 1) {
                    ImageLoader.loadCorners(R.mipmap.home_page_plan_default, plan_item_1_iv, 5,
                            true, true, false, false);
                    planImage = 1;
                }

                plan_item_1_des_1.setText("根据评测结果");
                plan_item_1_des_2.setText("为您推荐合适的训练计划");
                break;
            case 2:
                home_page_plan_days.setText("第" + today + "/" + status.days + "天 " + " 休息日");
                if (planImage != 2) {
                    ImageLoader.loadListCorners(R.mipmap.home_page_plan_rest, plan_item_1_iv, 5);
                    planImage = 2;
                }
                plan_item_1_des_1.setText("今日休息");
                plan_item_1_des_2.setText("好好放松一下吧");
                break;
            case 3:
                home_page_plan_days.setText("第" + today + "/" + status.days + "天 " + " 训练日");
                if (planImage != 3) {
                    ImageLoader.loadListCorners(R.mipmap.home_page_plan_plan_1, plan_item_1_iv, 5);
                    ImageLoader.loadListCorners(R.mipmap.home_page_plan_plan_2, plan_item_2_iv, 5);
                    planImage = 3;
                }
                plan_item_1_des_1.setText("任务一");
                // Assumes planDetail holds at least two entries when status is 3; the first two
                // titles fill the two task cards.
                plan_item_1_des_2.setText(status.planDetail.get(0).title);
                plan_item_2_des_1.setText("任务二");
                plan_item_2_des_2.setText(status.planDetail.get(1).title);
                break;
            default:
                break;
        }
    }

    /**
     * A null bean means no body-change service: the title and day counter are hidden, the default
     * image is shown and both descriptions are cleared. Otherwise plan_item_1 is clickable for
     * every status except 1, and only status 3 shows the second card.
     */
    public void setDenatutionStatus(ChangeBodyBean bean) {
        home_page_plan_title.setVisibility(null == bean ? View.GONE : View.VISIBLE);
        home_page_plan_days.setVisibility(null == bean ? View.GONE : View.VISIBLE);
        to_pre_plan.setVisibility(View.GONE);
        to_make_plan.setVisibility(View.GONE);
        plan_item_1.setOnClickListener(null != bean && bean.service_status == 1 ? null : mOnclick);
        plan_item_2.setVisibility(null != bean && bean.service_status == 3 ? View.VISIBLE : View.GONE);
        if (null == bean) {
            if (planImage != 10) {
                ImageLoader.loadListCorners(R.mipmap.home_page_denatution_default, plan_item_1_iv, 5);
                planImage = 10;
            }
            plan_item_1_des_1.setText("");
            plan_item_1_des_2.setText("");
            return;
        }
        home_page_plan_title.setText(bean.project_name);
        // As with plans, only status 3 uses two cards with coloured labels; other statuses use
        // white text.
        if (bean.service_status == 3) {
            plan_item_1_des_1.setTextColor(0xff65b58a);
            plan_item_1_des_2.setTextColor(0xff333333);
            plan_item_2_des_1.setTextColor(0xffa96464);
            plan_item_2_des_2.setTextColor(0xff333333);
        } else {
            plan_item_1_des_1.setTextColor(0xffffffff);
            plan_item_1_des_2.setTextColor(0xffffffff);

        }
        // The day text takes bean.cycle as the current day; for example, cycle 5 with status 3
        // shows day 5 with the in-service label. An unknown status leaves the earlier text and
        // images in place.
        switch (bean.service_status) {
            case 1:
                home_page_plan_days.setText("第" + bean.cycle + "天 " + " 未开始");
                if (planImage != 11) {
                    ImageLoader.loadListCorners(R.mipmap.home_page_denatution_unstart, plan_item_1_iv, 5);
                    planImage = 11;
                }
                plan_item_1_des_1.setText("热身准备");
                plan_item_1_des_2.setText("新的启程，即将开始");
                break;
            case 2:
                home_page_plan_days.setText("第" + bean.cycle + "天 " + " 服务完成");
                if (planImage != 12) {
                    ImageLoader.loadListCorners(R.mipmap.home_page_denatution_finish, plan_item_1_iv, 5);
                    planImage = 12;
                }
                plan_item_1_des_1.setText("恭喜完成！");
                plan_item_1_des_2.setText("看看自己有哪些变化");
                break;
            case 3:
                home_page_plan_days.setText("第" + bean.cycle + "天 " + " 服务中");
                if (planImage != 13) {
                    ImageLoader.loadListCorners(R.mipmap.home_page_denatution_plan_1, plan_item_1_iv, 5);
                    ImageLoader.loadListCorners(R.mipmap.home_page_denatution_plan_2, plan_item_2_iv, 5);
                    planImage = 13;
                }
                plan_item_1_des_1.setText("我的餐单");
                plan_item_1_des_2.setText("营养师配餐方案");
                plan_item_2_des_1.setText("运动计划");
                plan_item_2_des_2.setText("教练制定运动方案");
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the coupon dialog only on the first call; the field is never cleared, so
     * later calls, even with another advert, do nothing. The coupon button and image open the
     * advert link in the web screen and close the dialog; the close button only closes it.
     */
    public void showCouponsTips(final AppAdvertBean appAdvertBean) {
        if (null == fatTipsDialog) {
            fatTipsDialog = new CouponsDialog(scan.getContext());
            fatTipsDialog.setImageUrl(appAdvertBean.adPic);
            fatTipsDialog.setText(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    switch (v.getId()) {
                        case R.id.homepage_coupons_btn
                                :
                        case R.id.img:
                            // The view's context is cast to Activity, so this UI must be hosted in
                            // an activity context.
                            WebActivity.gotoWeb((Activity) scan.getContext(), appAdvertBean.adUrl);
                            fatTipsDialog.dismiss();
                            break;
                        case R.id.homepage_coupons_close:
                            fatTipsDialog.dismiss();
                            break;
                    }
                }
            });
            fatTipsDialog.show();
        }
    }

    /**
     * Shows the advert at most once per instance, and isShowAdvert stops repeats independently of
     * the dialog reference. The image and read button open the link and dismiss the dialog; the
     * close button only dismisses it.
     */
    public void showAdvertTips(final AppAdvertBean appAdvertBean) {
        if (isShowAdvert) {
            return;
        }
        if (null == advertDialog) {
            advertDialog = new AdvertDialog(scan.getContext());
            advertDialog.setImageUrl(appAdvertBean.adPic);
            advertDialog.setText(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    switch (v.getId()) {
                        case R.id.homepage_advert_img
                                :
                        case R.id.homepage_advert_read:
                            WebActivity.gotoWeb((Activity) scan.getContext(), appAdvertBean.adUrl);
                            advertDialog.dismiss();
                            break;
                        case R.id.homepage_advert_close:
                            advertDialog.dismiss();
                            break;
                    }
                }
            });
            advertDialog.show();
            isShowAdvert = true;
        }
    }

    /**
     * True removes the new-user banner from layout (GONE); false shows it.
     */
    public void setNewUserInvisible(boolean isInvisible) {
        home_page_new_user.setVisibility(isInvisible ? View.GONE : View.VISIBLE);
    }

    /**
     * The host's listener reloads the data and then calls setRefreshComplete, which ends the
     * layout's refresh indicator.
     */
    public void setRefreshListner(@NonNull OnRefreshListener listner) {
        smart_refresh_view.setOnRefreshListener(listner);
    }

    public void setRefreshComplete() {
        smart_refresh_view.finishRefresh();
    }
}
