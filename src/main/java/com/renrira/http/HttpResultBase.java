/*
 * Callback contract: success data and failures keyed by a request number, plus the request's
 * Disposable.
 */
package com.renrira.http;

import io.reactivex.disposables.Disposable;

public interface HttpResultBase<T> {

    /**
     * 处理请求成功
     *
     * @param data 服务器返回数据
     */
    void loadSuccess(int what, T data);

    /**
     * 处理请求失败
     */
    void loadFail(int what, Throwable e);

    void disposable(Disposable mInternelDisposable);
}
