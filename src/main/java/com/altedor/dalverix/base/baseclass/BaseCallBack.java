package com.altedor.dalverix.base.baseclass;

/**
 * 网络请求接口
 */

public interface BaseCallBack {
    /**
     * 完成
     *
     * @param result
     */
    void onSuccess(Object result);
    /**
     * 失败
     *
     * @param error
     */
    void onFailure(Object error);
}
