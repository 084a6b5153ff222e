/*
 * Checks the wallet screen opened from the me tab and its transaction list: balance and deposit
 * texts, the billType each list load posts, opening refund and payment details from a row, and the
 * empty page with the type filter. Screens are checked through shownTexts of the decor view, so
 * the asserts match any visible text rather than a particular view.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altedor.dalverix.R;

import org.junit.Test;

public class UserWalletActivityTest extends UserCentreCase {

    @Test
    public void walletShowsBalanceDepositAndTransactionsWithTheirDetail() throws Exception {
        Activity wallet = open(meTab(), R.id.icon_item_2);
        String shown = shownTexts(wallet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("100.00") && shown.contains("已交押金"));
        UserWalletDetailListActivity.start(wallet);
        Activity bills = next(wallet);
        shown = shownTexts(bills.getWindow().getDecorView());
        assertTrue(shown, shown.contains("-19.90") && shown.contains("+19.90") && shown.contains("退款成功"));
        // The first load, with no filter chosen, sends billType 0. The second test expects 3 after
        // 充值 is picked.
        assertEquals("0", server.last("control/v2/pay/getWalletBillFlow").fields.get("billType"));
        clickRow(bills, "退款成功");
        Activity refund = next(bills);
        // The refund row's order number is posted to fetch its refund detail.
        assertEquals("202405010002", server.last("control/v2/order/getRefundDetailByOrderSn").fields.get("orderSn"));
        shown = shownTexts(refund.getWindow().getDecorView());
        assertTrue(shown, shown.contains("退款-健身房预定") && shown.contains("2024-05-01 10:00"));
        // clickRow works on the bills activity, which stays alive under the refund screen. The
        // -19.90 row opens the payment detail, which posts orderId 1.
        clickRow(bills, "-19.90");
        Activity detail = next(bills);
        assertEquals("1", server.last("control/v2/Store/getStoreInfoByOrderId").fields.get("orderId"));
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains("支付宝"));
    }

    @Test
    public void theFilterReloadsOneKindAndNoTransactionsShowTheEmptyPage() throws Exception {
        // The empty list with isLastPage true is registered before signIn and start, so the very
        // first load gets it and shows the empty page.
        server.respond("control/v2/pay/getWalletBillFlow", "{\"code\":\"200\",\"data\":{\"list\":[],\"isLastPage\":true}}");
        signIn();
        Activity bills = start(UserWalletDetailListActivity.class);
        assertTrue(shownTexts(bills.getWindow().getDecorView()).contains("您暂时还没有交易记录"));
        click(bills, R.id.base_item_type);
        // The filter is a popup window: getLatestPopupWindow gets it, and find locates the 充值
        // entry by its text.
        click(find(shadowOf(bills.getApplication()).getLatestPopupWindow().getContentView(), "充值"));
        assertEquals("充值", text(bills, R.id.base_item_type_name));
        assertEquals("3", server.last("control/v2/pay/getWalletBillFlow").fields.get("billType"));
    }
}
