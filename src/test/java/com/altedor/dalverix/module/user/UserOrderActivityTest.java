/*
 * Tests the order screens: the list with its type menu and pay-status tabs, the detail screen, the
 * refund of a paid goods order, and the cancelling of unpaid orders whose countdown ends. Filters
 * are read back from the last orderList request; transactionType -1 means all types, and each
 * filter keeps its value when the other changes. Two tests rewrite the server's JSON for a path
 * before the screen loads it, to get a paid order or short countdowns.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.altedor.dalverix.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class UserOrderActivityTest extends User2Case {

    @Test
    public void listFiltersByTypeAndStatusAndOpensTheDetail() throws Exception {
        Activity orders = fromUserTab(R.id.icon_item_3);
        assertTrue(shown(orders), shown(orders).contains("运动饮料"));
        // The list opens on all types (-1) and the first tab, which is pay status 1.
        assertEquals("-1", server.last("control/v2/Order/orderList").fields.get("transactionType"));
        assertEquals("1", server.last("control/v2/Order/orderList").fields.get("payStatus"));

        click(orders, R.id.tv_order_title);
        RecyclerView types = orders.findViewById(R.id.rv_order_type);
        // Type row 2 is the gym type; choosing it sets the title and sends transactionType 3.
        click(types.getChildAt(2).findViewById(R.id.tv_order_type));
        assertEquals("健身房", text(orders, R.id.tv_order_title));
        assertEquals("3", server.last("control/v2/Order/orderList").fields.get("transactionType"));

        // The tab strip is the tab layout's first child, and its child 1 is the second tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_layout)).getChildAt(0);
        click(strip.getChildAt(1));
        assertEquals("2", server.last("control/v2/Order/orderList").fields.get("payStatus"));
        // Changing the tab keeps the type filter.
        assertEquals("3", server.last("control/v2/Order/orderList").fields.get("transactionType"));
        click(orders, R.id.tv_order_title);
        // Reopening the menu and choosing all resets transactionType to -1.
        click(orders, R.id.tv_order_all);
        assertEquals("-1", server.last("control/v2/Order/orderList").fields.get("transactionType"));

        click(orders, R.id.ll_order);
        Activity detail = next(orders);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertTrue(shown(detail), shown(detail).contains("202405010001"));
        assertEquals("1", server.last("control/v2/Order/orderDetail").fields.get("orderId"));
    }

    @Test
    public void paidGoodsOrderRefundNeedsAReason() throws Exception {
        // Edits the order-detail JSON by exact text to get pay status 2, goods type 9 and three
        // goods left. If the file's spacing differs, a replace matches nothing and that field
        // keeps its old value.
        String paid = new String(Files.readAllBytes(Paths.get("stubs/server/data/control/v2/Order/orderDetail.json")), "UTF-8")
                .replace("\"payStatus\": 1", "\"payStatus\": 2").replace("\"goodsType\": 1", "\"goodsType\": 9")
                .replace("\"goods_num_left\": 2", "\"goods_num_left\": 3");
        server.respond("control/v2/Order/orderDetail", paid);
        signIn();
        Activity host = host();
        OrderDetailMallActivity.start(host, "1");
        Activity detail = next(host);
        assertTrue(shown(detail), shown(detail).contains("支付成功"));
        click(detail, R.id.bt_refund);
        Activity refund = next(detail);
        click(refund, R.id.bt_refund);
        // A refund with no reason ticked is refused on the device and sends nothing.
        assertEquals("至少选择一条退款原因", toast());
        assertNull(server.last("control/v2/order/GoodsRefund"));

        // Ticking the first reason lets the refund go out with that reason's text.
        click(((RecyclerView) refund.findViewById(R.id.goods_order_refund_reason_list)).getChildAt(0));
        click(refund, R.id.bt_refund);
        assertTrue(server.last("control/v2/order/GoodsRefund").fields.get("refundReason").contains("计划有变"));
        assertEquals("202405010001", server.last("control/v2/order/GoodsRefund").fields.get("orderSn"));
        // After the refund, the order list is started.
        assertEquals(UserOrderActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unpaid orders whose countdowns end together (all rows on screen) are each cancelled and removed. */
    @Test
    public void expiredUnpaidOrdersAreCancelledAndRemoved() throws Exception {
        // Every row has surplusTime 1; the 3500 ms settle below is long enough for each countdown
        // to run out.
        String row = "{\"id\":%d,\"payStatus\":1,\"goodsType\":1,\"goodsName\":\"水%d\",\"surplusTime\":1,\"createTime\":1714528800000}";
        server.respond("control/v2/Order/orderList", "{\"code\":\"200\",\"message\":\"成功\",\"data\":{\"isLastPage\":true,\"list\":["
                + String.format(row, 1, 1) + "," + String.format(row, 2, 2) + "," + String.format(row, 3, 3) + "]}}");
        signIn();
        Activity host = host();
        UserOrderActivity.start(host);
        Activity orders = next(host);
        settle(3500);
        // Each expired order is removed from the list, leaving it empty.
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        // Each order sends its own cancelOrder. Sorting the ids makes the check independent of
        // which countdown fired first.
        assertEquals("[1, 2, 3]", server.requests().stream().filter(r -> r.path.equals("control/v2/Order/cancelOrder"))
                .map(r -> r.fields.get("orderId")).sorted().collect(java.util.stream.Collectors.toList()).toString());
    }
}
