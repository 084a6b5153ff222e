/*
 * Static helpers that build a string-to-string parameter map, send it through the service
 * interface obtained from HttpUtils, and apply SwitchSchedulers.applySchedulers() before
 * subscribing. Most methods register their subscription with the caller's HttpResult through
 * disposable() and report the outcome through its success or fail callbacks, tagged with a request
 * code. queryPayOrder, queryPayGymOthers and the no-argument getUserAccount keep no such handle
 * and report to no caller. The two payment-status polls share one static retry counter. User
 * identity comes from UserRepository.userId in some methods and from UserRepository.mUser in
 * others.
 */
package com.altedor.dalverix.module.pay.model;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.altedor.dalverix.base.network.HttpServerApi;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.http.HttpUtils;
import com.renrira.rxjava.RxBus2;
import com.renrira.rxjava.SwitchSchedulers;
import com.renrira.utils.ContextUtils;
import com.renrira.utils.ValidateUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;

public class PayModel {

    public static final int password = 0;
    public static final int passwordIgore = 1;
    /**
     * Retry count shared by queryPayOrder and queryPayGymOthers; being static, it persists across
     * calls, and a poll in either method advances the same number.
     */
    private static int queryOrderStatusTimes = 0;
    /**
     * Retry limit for both polls. Starting from 0, repeated failures raise the counter to 1, 2 and
     * 3, each followed by a new request; the response to the fourth request finds the counter at
     * 3, resets it to 0 and stops, so at most four requests go out.
     */
    private static int maxQueryTimes = 3;

    /**
     * get the recharge so i can pay
     */
    public static void getPayList(@NonNull HttpResult result) {
        // The anonymous HashMap subclass has no initializer, so the amount list is requested with
        // no parameters; both callbacks use the fixed request code 0.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getAmountList(new HashMap<String, String>() {
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(0, mResponse);
                }, throwable -> {
                    result.loadFailImpl(0, throwable);
                }));
    }

    /**
     * get pay order info
     *
     * @param result        results
     */
    public static void getPayOrderInfo(final int payChannel, final int mRechargeType, final String mGoods_id, @NonNull HttpResult result) {
        // The int arguments are turned into strings by concatenation with "", and the same
        // concatenation turns a null goods id into the text "null". orderContent is always the
        // fixed value shown. The success callback receives an extra true argument that the other
        // lookups in this class do not pass.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getPayAndOrderInfo(new HashMap<String, String>() {
                    {
                        put("payChannel", "" + payChannel);
                        put("rechargeType", "" + mRechargeType);
                        put("goodsId", "" + mGoods_id);
                        put("userId", UserRepository.userId);
                        put("orderContent", "gym_android");
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(0, mResponse, true);
                }, throwable -> {
                    result.loadFailImpl(0, throwable);
                }));
    }

    /**
     * payClasses only decides whether order_source is sent: for 9 or 10 the map gets order_source
     * = "2", for any other value the key is left out entirely. payMode and orderSn are always
     * sent, with a null orderSn becoming "null".
     */
    public static void getPayAndOrderInfoOthers(final int payMode,  final int payClasses, final String orderSn, @NonNull HttpResult result) {
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
            .getPayAndOrderInfo_New(new HashMap<String, String>() {
                {
                    put("payMode", "" + payMode);
                    put("orderSn", "" + orderSn);
                    if(payClasses == 10 || payClasses == 9){
                        put("order_source", "2");
                    }
                }
            }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(0, mResponse, true);
                }, throwable -> {
                    result.loadFailImpl(0, throwable);
                }));
    }

    /**
     * query order info
     */
    public static void queryOrderInfo(int mRequestCode, final String id, @NonNull HttpResult result) {
        // mRequestCode is handed unchanged to whichever callback fires, so one HttpResult can
        // serve several requests and tell their outcomes apart. This lookup keys the order by
        // "orderId", while the team, training and month lookups below key it by "id".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getOrderDetail(new HashMap<String, String>() {
                    {
                        put("orderId", id);
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void gymOrderInfoDetail(int mRequestCode, final String id, @NonNull HttpResult result) {
        // Same shape as queryOrderInfo, but the identifier goes out under the key "id" to the
        // gymOrderInfoDetail endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .gymOrderInfoDetail(new HashMap<String, String>() {
                    {
                        put("id", id);
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void queryOrderInfoTeam(int mRequestCode, final String id, @NonNull HttpResult result) {
        // Team-order lookup: the identifier is sent as "id", and the caller's request code comes
        // back with either outcome.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .queryOrderInfoTeam(new HashMap<String, String>() {
                    {
                        put("id", id);
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void queryOrderInfoTraining(int mRequestCode, final String id, @NonNull HttpResult result) {
        // Training-order lookup with the same "id" key and request-code pass-through as the team
        // variant.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .queryOrderInfoTraining(new HashMap<String, String>() {
                    {
                        put("id", id);
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void queryOrderInfoMonth(int mRequestCode, final String id, @NonNull HttpResult result) {
        // Monthly-order lookup; only the endpoint differs from the team and training variants.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .queryOrderInfoMonth(new HashMap<String, String>() {
                    {
                        put("id", id);
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void getRefundDetail(int mRequestCode, final String orderSn, @NonNull HttpResult result) {
        // Refund details are looked up by order serial number under the key "orderSn", not by the
        // "orderId" or "id" keys used by the other lookups.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getRefundDetail(new HashMap<String, String>() {
                    {
                        put("orderSn", orderSn);
                    }
                }).compose(SwitchSchedulers.applySchedulers())
                .subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }


    /**
     * 请求后台是否支付成功
     */
    public static void queryPayOrder(final String orderId, final int paychannel) {
        // No disposable is registered and no HttpResult is involved, so nothing can cancel this
        // poll and the caller learns nothing directly. Each retry is a new request started from
        // inside the previous request's callback.
        HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .queryPayGYM(new HashMap<String, String>() {
                    {
                        put("orderSn", orderId);
                        put("payChannel", "" + paychannel);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
            // A successful response while retries remain refreshes the cached user account. A
            // response that is not successful, like an error in the throwable branch, counts one
            // retry and calls this method again with the same arguments.
            if (queryOrderStatusTimes < maxQueryTimes && mResponse.isSuccess()) {
                UserRepository.refreshUserAccount();
            } else if (queryOrderStatusTimes < maxQueryTimes) {
                queryOrderStatusTimes++;
                queryPayOrder(orderId, paychannel);
            } else if (queryOrderStatusTimes >= maxQueryTimes) {
                // Once the limit is reached the counter goes back to 0, so the next poll started
                // by any caller again gets its full set of retries.
                queryOrderStatusTimes = 0;
            }
        }, throwable -> {
            if (queryOrderStatusTimes < maxQueryTimes) {
                queryOrderStatusTimes++;
                queryPayOrder(orderId, paychannel);
            } else if (queryOrderStatusTimes >= maxQueryTimes) {
                queryOrderStatusTimes = 0;
            }
        });
    }

    /**
     * 请求后台是否支付成功
     */
    public static void queryPayGymOthers(final String orderId, final int paychannel) {
        // Mirrors queryPayOrder against the queryPayGymOthers endpoint, with the same parameters
        // and the same shared counter. A poll here and one in queryPayOrder running at the same
        // time move toward the limit together.
        HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .queryPayGymOthers(new HashMap<String, String>() {
                    {
                        put("orderSn", orderId);
                        put("payChannel", "" + paychannel);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
            // Same branch order as queryPayOrder: refresh on success while below the limit,
            // otherwise count a retry and re-query.
            if (queryOrderStatusTimes < maxQueryTimes && mResponse.isSuccess()) {
                UserRepository.refreshUserAccount();
            } else if (queryOrderStatusTimes < maxQueryTimes) {
                queryOrderStatusTimes++;
                queryPayGymOthers(orderId, paychannel);
            } else if (queryOrderStatusTimes >= maxQueryTimes) {
                // Reset at the limit, so later polls start from zero.
                queryOrderStatusTimes = 0;
            }
        }, throwable -> {
            if (queryOrderStatusTimes < maxQueryTimes) {
                queryOrderStatusTimes++;
                queryPayGymOthers(orderId, paychannel);
            } else if (queryOrderStatusTimes >= maxQueryTimes) {
                queryOrderStatusTimes = 0;
            }
        });
    }

    public static void queryShopOrderInfo(int mRequestCode, final String orderId, @NonNull HttpResult result) {
        // Shop-order lookup keyed by "orderId", still sent through the API server rather than the
        // shop server.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getShopOrderDetail(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void queryShopOrderHistoryDetail(int mRequestCode, final String orderId, @NonNull HttpResult result) {
        // Same request shape as queryShopOrderInfo but aimed at the order-history detail endpoint.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getShopOrderHistoryDetail(new HashMap<String, String>() {
                    {
                        put("orderId", orderId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }


    public static void getUserPlan(int mRequestCode, @NonNull HttpResult result) {
        // UserRepository.mUser is dereferenced while the map is built, so it must be set before
        // this is called, or the call throws before any request is made.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserPlan(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    /**
     * 获取我的消费记录
     */
    public static void getWalletBillFlow(int mRequestCode, final int billType, final int page, @NonNull HttpResult result, RefreshLayout mRefresh) {
        // Pages are fixed at 10 entries; page is sent exactly as given and is not checked or
        // adjusted here. The RefreshLayout is passed to both callbacks along with the result, and
        // the success callback also gets a false flag.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getWalletBillFlow(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("billType", "" + billType);
                        put("page", "" + page);
                        put("size", "10");
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    // mRefresh reaches the callback untouched; whatever is done to the refresh
                    // view happens inside HttpResult.
                    result.loadSuccessImpl(mRequestCode, mRefresh, mResponse, false);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, mRefresh, throwable);
                }));
    }


    public static void toBalancePay(final int mRequestCode, final String mOrderSn, final @IntRange(from = 0, to = 1) int passwordIgore, final int mType,
                                    final String trimPaypwd, @NonNull HttpResult result) {
        // The passwordIgore parameter hides the static field of the same name, so the caller's
        // value decides whether igorePassword is sent. Example: mType 5 with passwordIgore 1 sends
        // type = "2" and igorePassword = "1"; any other mType sends type = "1".
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .toBalancePay(new HashMap<String, String>() {
                    {
                        put("orderSn", mOrderSn);
                        put("userId", UserRepository.userId);
                        if (mType == 5) {
                            put("type", "2");
                        } else {
                            put("type", "1");
                        }
                        if (passwordIgore == 1) {
                            put("igorePassword", "1");
                        }
                        // The payment password is added only when ValidateUtil.isNotEmpty accepts
                        // it, so an ignore-password payment can leave payPwd out.
                        if (ValidateUtil.isNotEmpty(trimPaypwd)) {
                            put("payPwd", "" + trimPaypwd);
                        }
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    // The account refresh starts before the caller is notified. The success
                    // callback runs for every response, including ones whose isSuccess() is false,
                    // so callers must check that flag themselves.
                    if (mResponse.isSuccess()) {
                        UserRepository.refreshUserAccount();
                    }
                    result.loadSuccessImpl(mRequestCode, mResponse, true);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }


    public static void getUserAccount() {
        // Fire-and-forget: nothing is returned, no disposable is kept, and the error handler is
        // empty, so a failed request leaves the stored account as it was.
        HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserAccount(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                     // The response is handled on a new thread, and storing the account runs on a
                     // second thread started from it.
                     new Thread(() -> {
                        if (mResponse.isSuccess() && mResponse.data != null) {
                             new Thread(() -> {
                                // addAccount runs before the RxBus2 post on the same thread, so a
                                // subscriber reacting to the event can read the newly stored
                                // account.
                                new UserRepository(ContextUtils.getContext()).addAccount(mResponse.data);
                                RxBus2.getIntanceBus().post(104, 10);
                            }).start();
                        }
                    }).start();
        }, throwable -> {

        });
    }

    public static void getUserAccount(int mRequestCode, final HttpResult httpResult) {
        // The disposable is registered, but the empty error handler means a failed request reaches
        // neither callback. A response that is unsuccessful or has null data produces no callback
        // either.
        httpResult.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserAccount(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    new Thread(() -> {
                        if (mResponse.isSuccess() && mResponse.data != null) {
                            // loadSuccessImpl runs on the background thread created above, not on
                            // the scheduler chosen by SwitchSchedulers. The account is stored only
                            // after the callback returns, so the repository may not yet hold the
                            // new data while the callback runs.
                            httpResult.loadSuccessImpl(mRequestCode, mResponse);
                            new Thread(() -> {
                                new UserRepository(ContextUtils.getContext()).addAccount(mResponse.data);
                                RxBus2.getIntanceBus().post(104, 10);
                            }).start();
                        }
                    }).start();

                }, throwable -> {
                }));
    }

    public static void getUserCredit(@NonNull HttpResult result) {
        // Page 1 with a size of 10000 asks for the whole credit list in a single request; both
        // callbacks use request code 0.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserCredit(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("page", "1");
                        put("size", "10000");
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(0, mResponse);
                }, throwable -> {
                    result.loadFailImpl(0, throwable);
                }));
    }

    public static void orderAppointment(int mRequestCode, final String mStartTime, final String mEndTime, final String mStoreId, final String couponId, @NonNull HttpResult result) {
        // couponId is put even when null, which a HashMap allows; what the service layer does with
        // a null value depends on HttpServerApi.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .orderAppointment(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("startTime", mStartTime);
                        put("endTime", mEndTime);
                        put("couponId", couponId);
                        put("storeId", mStoreId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void orderAppointmentMonth(int mRequestCode, final String mStartTime, final String mEndTime, final String mStoreId, @NonNull HttpResult result) {
        // Unlike its neighbours, this method reports through loadSuccess and loadFail rather than
        // the Impl variants, so its results go through whatever those HttpResult methods do. No
        // coupon is sent.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .orderAppointmentMonth(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("startTime", mStartTime);
                        put("endTime", mEndTime);
                        put("storeId", mStoreId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccess(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFail(mRequestCode, throwable);
                }));
    }

    public static void orderTeamAppointment(int mRequestCode, final String mGroupId, final String couponsId, final int mRefereneCode,
                                            @NonNull HttpResult result) {
        // -1 marks a missing referrer code: only other values add referrerCode, so an unset code
        // is omitted rather than sent as "-1". couponId is always put, even when null.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .orderTeamAppointment(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("groupId", mGroupId);
                        put("couponId", couponsId);

                        if (mRefereneCode != -1) {
                            put("referrerCode", "" + mRefereneCode);
                        }
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void orderTeamAppointmentMonth(int mRequestCode, final String mGroupId, final int mRefereneCode,
                                                 @NonNull HttpResult result) {
        // Same -1 rule for referrerCode as orderTeamAppointment, no coupon, and results go through
        // loadSuccess and loadFail.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .orderTeamAppointmentMonth(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("groupId", mGroupId);
                        if (mRefereneCode != -1) {
                            put("referrerCode", "" + mRefereneCode);
                        }
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccess(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFail(mRequestCode, throwable);
                }));
    }

    public static void orderTrainingAppointment(int mRequestCode, final String mCampId, final String mCampName,
                                                final String couponId, final int mRefereneCode, @NonNull HttpResult result) {
        // referrerCode follows the same -1 rule. Where campName is placed among the puts has no
        // effect, because a HashMap keeps no insertion order.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .orderTrainingAppointment(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("campId", mCampId);
                        put("couponId", couponId);
                        if (mRefereneCode != -1) {
                            put("referrerCode", "" + mRefereneCode);
                        }
                        put("campName", mCampName);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void createShoppingGoodsOrder(int mRequestCode, final String cart_id, final String couponId, final int coupon_fee, @NonNull HttpResult result) {
        // This is the only request in the class sent through getShopServer instead of
        // getApiServer. The act and op entries select the buy and create_order operation on that
        // server, and "cart_id[]" keeps the array-style key name the server expects.
        result.disposable(HttpUtils.getInstance().getShopServer(HttpServerApi.class)
                .createShoppingGoodsOrder(new HashMap<String, String>() {
                    {
                        put("cart_id[]", cart_id);
                        put("act", "buy");
                        put("op", "create_order");
                        put("pay_name", "online");
                        // A null couponId becomes the text "null", and coupon_fee is sent as
                        // discount_money. The user id, nickname and mobile are read from
                        // UserRepository.mUser, which must not be null.
                        put("couponId", "" + couponId);
                        put("discount_money", "" + coupon_fee);
                        put("user_id", UserRepository.mUser.userId);
                        put("user_name", UserRepository.mUser.nickname);
                        put("user_mobile", UserRepository.mUser.mobile);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void userDepositRefund(@NonNull HttpResult result) {
        // Takes no request code: both outcomes are reported with code 0, so a caller that shares
        // its HttpResult cannot tell this result apart from other code-0 requests.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userDepositRefund(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(0, mResponse);
                }, throwable -> {
                    result.loadFailImpl(0, throwable);
                }));
    }

    public static void goodsDetail(int mRequestCode, final String id, @NonNull HttpResult result) {
        // The "" prefix turns a null id into the text "null" rather than a null map value.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .goodsDetail(new HashMap<String, String>() {
                    {
                        put("id", "" + id);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }


    /**
     * 创建商品订单（goodsDetailOrder）
     */
    public static void goodsDetailOrder(int mRequestCode, final String goodsId, final String slotNo, final String storeId, final String storeName, final String facilityNo, @NonNull HttpResult result) {
        // Every value is concatenated with "", so a null argument is sent as "null". The user id
        // comes from UserRepository.mUser, which must be set before this is called.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .goodsDetailOrder(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.mUser.userId);
                        put("goodsId", "" + goodsId);
                        put("slotNo", "" + slotNo);
                        put("storeId", "" + storeId);
                        put("storeName", "" + storeName);
                        put("facilityNo", "" + facilityNo);


                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void getUserCoupons(int mRequestCode, final int couponStatus, @NonNull HttpResult result) {
        // couponStatus is sent as a number string; the user comes from UserRepository.userId
        // rather than mUser.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .userCouponList(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("couponStatus", "" + couponStatus);
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccessImpl(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFailImpl(mRequestCode, throwable);
                }));
    }

    public static void getUserEnableCoupon(int mRequestCode, final int goodsType, final int orderMoney, final int goodsId, final int storeId, @NonNull HttpResult result) {
        // Delegates with goodsTypeService set to 0, so when goodsType is 2 or 4 the plain goodsId
        // argument is the one sent.
        getUserEnableCoupon(mRequestCode, goodsType, 0, orderMoney, goodsId, storeId, result);
    }

    public static void getUserEnableCoupon(int mRequestCode, final int goodsType, int goodsTypeService, final int orderMoney, final int goodsId, final int storeId, @NonNull HttpResult result) {
        // Results go through loadSuccess and loadFail. Example: goodsType 2, goodsTypeService 0,
        // goodsId 15 and storeId 3 send storeId = "3" and goodsId = "15"; goodsType 4 with
        // goodsTypeService 8 sends goodsId = "8" and no storeId.
        result.disposable(HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                .getUserEnableCoupon(new HashMap<String, String>() {
                    {
                        put("userId", UserRepository.userId);
                        put("goodsType", "" + goodsType);
                        put("orderMoney", "" + orderMoney); //商品总金额
                        // storeId is sent only for goodsType 1, 2, 3 or 7, and only when it is not
                        // the -1 marker.
                        if (goodsType == 1 || goodsType == 2 || goodsType == 3 || goodsType == 7) {
                            if (storeId != -1) {
                                put("storeId", "" + storeId);
                            }
                        }
                        // goodsId is sent only for goodsType 2 or 4, and a positive
                        // goodsTypeService takes the place of goodsId.
                        if (goodsType == 2 || goodsType == 4) {
                            if (goodsTypeService > 0) {
                                put("goodsId", "" + goodsTypeService);
                            } else {
                                put("goodsId", "" + goodsId);
                            }
                        }
                    }
                }).compose(SwitchSchedulers.applySchedulers()).subscribe(mResponse -> {
                    result.loadSuccess(mRequestCode, mResponse);
                }, throwable -> {
                    result.loadFail(mRequestCode, throwable);
                }));
    }
}
