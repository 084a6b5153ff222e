/*
 * Feeds hand-built APIResponse objects to HttpResult.loadSuccessImpl. It records what reaches the
 * anonymous result's loadSuccess and loadFail in got, and what is posted to RxBus2 in bus. Code
 * 200 passes on the data, or the whole answer when the cached flag is set; an answer with
 * updateInfo goes to bus code 116 instead. Other codes toast the server message and call loadFail,
 * while SIGN_OUT posts login_signal on bus 108, and answers in the following second give neither a
 * callback nor a toast.
 */
package com.renrira.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.altedor.dalverix.AccountCase;
import com.renrira.rxjava.RxBus2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** How every answer of the server reaches a screen: success, failure with its message, and the sign-out code. */
public class HttpResultTest extends AccountCase {

    private final List<Object> got = new ArrayList<>();
    private final List<Object> bus = new ArrayList<>();

    /**
     * Records the data on success and the exception message on failure; the disposable is ignored.
     */
    private final HttpResult<Object> result = new HttpResult<Object>() {
        @Override
        public void loadSuccess(int what, Object data) {
            got.add(data);
        }

        @Override
        public void loadFail(int what, Throwable e) {
            got.add(e.getMessage());
        }

        @Override
        public void disposable(Disposable d) {
        }
    };

    /**
     * Builds an answer with updateInfo left unset.
     */
    private static APIResponse<Object> answer(String code, String message, Object data) {
        APIResponse<Object> response = new APIResponse<>();
        response.code = code;
        response.message = message;
        response.data = data;
        return response;
    }

    /**
     * Subscribes this test under the given code for any payload, then settles 200 ms before the
     * test acts.
     */
    private void listen(int code) {
        RxBus2.getIntanceBus().doSubscribe(this, code, Object.class, bus::add);
        settle(200);
    }

    @Test
    public void successHandsOnTheDataOrTheWholeCachedAnswer() {
        result.loadSuccessImpl(1, answer("200", "成功", "data"));
        APIResponse<Object> cached = answer("200", "成功", "data");
        // With the cached flag true, loadSuccess receives the APIResponse itself, the same
        // instance, instead of its data.
        result.loadSuccessImpl(1, cached, true);
        assertEquals("data", got.get(0));
        assertSame(cached, got.get(1));
    }

    @Test
    public void updateInfoGoesToTheBusInstead() {
        listen(116);
        APIResponse<Object> response = answer("200", "成功", "data");
        response.updateInfo = new AppUpdate();
        result.loadSuccessImpl(1, response);
        settle(200);
        // With updateInfo present, loadSuccess is not called; that same AppUpdate object is posted
        // on code 116.
        assertEquals(0, got.size());
        assertSame(response.updateInfo, bus.get(0));
    }

    @Test
    public void failureShowsTheServerMessage() {
        result.loadSuccessImpl(1, answer("500", "余额不足", null));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Each failure calls loadFail once, with procesFailDes as its message. Only the toast
        // carries the server's text, and a message of the string "null" falls back to
        // procesFailRepeat.
        result.loadSuccessImpl(1, answer("500", "null", null));
        assertEquals(HttpResult.procesFailRepeat, ShadowToast.getTextOfLatestToast());
        assertEquals(HttpResult.procesFailDes, got.get(0));
        assertEquals(2, got.size());
    }

    @Test
    public void signOutCodePostsTheSignOutOnceASecond() throws Exception {
        listen(108);
        result.loadSuccessImpl(1, answer(HttpResult.SIGN_OUT, "未登录", null));
        result.loadSuccessImpl(1, answer("500", "余额不足", null));
        settle(200);
        assertEquals(HttpResult.login_signal, bus.get(0));
        assertEquals(1, bus.size());
        assertEquals(0, got.size());
        // The 500 answer sent within that second shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        // After 1100 ms the quiet period is over, so a failure reaches loadFail again.
        Thread.sleep(1100);
        result.loadSuccessImpl(1, answer("500", "余额不足", null));
        assertEquals(1, got.size());
    }
}
