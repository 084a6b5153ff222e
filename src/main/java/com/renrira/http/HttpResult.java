/*
 * Base callback for requests. The public Impl overloads first stop any refresh or load-more
 * animation, then unwrap an APIResponse and send it to the subclass's loadSuccess or loadFail. A
 * failed response goes to processFailure, which turns a not-logged-in code into a bus event and
 * shows a toast for other failures. A static flag shared by all instances mutes failures for one
 * second after a sign-out.
 */
package com.renrira.http;

import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class HttpResult<T> implements HttpResultBase {

    public static final String CONFIRM_MONTH_ERR = "30038";

    public static final int login_signal = 111;

    //未登录
    public static final String SIGN_OUT = "10101";
    //在另一设备登录
    public static final String SIGN_ONLINE = "11000";
    //后台其他结果
    public static final String procesFailDes = "后台其他结果";
    //请重试
    public static final String procesFailRepeat = "请重试";
    private static boolean isSignOut;


    public void loadSuccessImpl(int what, T data) {
        loadSuccessImpl(what, null, data, false);
    }

    public void loadSuccessImpl(int what, RefreshLayout layout, T data) {
        loadSuccessImpl(what, layout, data, false);
    }

    public void loadSuccessImpl(int what, T data, boolean isCache) {
        loadSuccessImpl(what, null, data, isCache);
    }

    public void loadSuccessImpl(int what, RefreshLayout layout, T data, boolean isCache) {
        if (layout != null) {
            layout.finishLoadMore();
            layout.finishRefresh();
        }

        // The cast sits outside the try, so T must be APIResponse or a subtype, or a
        // ClassCastException reaches the caller.
        APIResponse response = (APIResponse) data;
        if (response.isSuccess()) {
            // A non-null updateInfo is posted on the bus under 116, and loadSuccess is then not
            // called at all.
            if (response.updateInfo != null) {
                RxBus2.getIntanceBus().post(116, response.updateInfo);
            } else {
                try {
                    // Cached calls get the whole response cast to T, while live calls get only its
                    // data field.
                    if (isCache) {
                        loadSuccess(what, (T) response);
                    } else {
                        loadSuccess(what, (T) response.data);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the subclass's loadSuccess are logged and swallowed
                    // here.
                    LogUtil.e(e);
                    e.printStackTrace();
                }
            }
        } else {
            processFailure(what, response);
        }
    }

    private void processFailure(int what, APIResponse data) {
        // While the flag is set, every failure returns with no toast and no loadFail, whatever its
        // code.
        if (isSignOut) {
            return;
        }
        if (SIGN_OUT.equals(data.code)) {
            isSignOut = true;
            // Sends login_signal (111) under bus code 108. The thread below clears the flag in
            // finally, so it is reset even if the sleep is interrupted.
            RxBus2.getIntanceBus().post(108, login_signal);
            // 一秒内忽略重复的未登录结果
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    isSignOut = false;
                }
            }).start();
            return;
        }
        // The retry text is shown when the message is empty or the literal string null. loadFail
        // then gets a generic Throwable rather than the server code.
        ToastUtil.show(ValidateUtil.isNotEmpty(data.message) && !"null".equals(data.message) ? data.message : procesFailRepeat);
        loadFail(what, new Throwable(procesFailDes));
    }

    public void loadFailImpl(int what, Throwable e) {
        loadFailImpl(what, null, e);
    }

    public void loadFailImpl(int what, RefreshLayout layout, Throwable e) {
        if (layout != null) {
            layout.finishLoadMore();
            layout.finishRefresh();
        }

        loadFail(what, e);
    }
}
