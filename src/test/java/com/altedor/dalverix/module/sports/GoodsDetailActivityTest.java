/*
 * Robolectric tests open a goods detail by its id, check the name, price and favourite toggle, and
 * follow the spec picker that returns a chosen spec to the detail. The spec case swaps the stub
 * goods answer mid-test, so the second spec loads a different id and price; the picker's result is
 * then replayed into the detail by hand. A last case checks that goods with an empty spec list
 * still show their name.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailActivityTest extends AppCase {

    /**
     * This shared start signs in and launches the detail with goods id "1", which the first test
     * sees sent as goods_id.
     */
    private GoodsDetailActivity openGoods() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.KEY_ID, "1");
        return start(GoodsDetailActivity.class, intent);
    }

    @Test
    public void goodsDetailShowsTheGoodsAndUnfavours() throws Exception {
        GoodsDetailActivity goods = openGoods();
        assertEquals("运动饮料", text(goods, R.id.goods_detail_name));
        assertTrue(text(goods, R.id.goods_detail_price).startsWith("¥39.80"));
        assertEquals("1", server.last("shop/shop/index.php").fields.get("goods_id"));
        click(goods, R.id.detail_follow);
        assertEquals("2", server.last("control/v2/user/AddCollect").fields.get("operateType"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenSpecComesBackToTheDetail() throws Exception {
        GoodsDetailActivity goods = openGoods();
        click(goods, R.id.detail_btn);
        Intent started = shadowOf(goods).getNextStartedActivityForResult().intent;
        // The detail only records the picker intent, so the picker is started here from that same
        // intent and gets the extras the detail put in.
        Activity spec = start(GoodsDetailTypeSelectedActivity.class, started);
        click(spec, R.id.detail_btn);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        String litre = new String(Files.readAllBytes(Paths.get("stubs/server/data/shop/shop/index.php/goods_index.json")), "UTF-8")
                .replace("\"goods_id\": \"1\"", "\"goods_id\": \"2\"").replace("\"goods_price\": \"19.90\"", "\"goods_price\": \"29.90\"");
        server.respond("shop/shop/index.php", litre);
        click(((ViewGroup) spec.findViewById(R.id.goods_type)).getChildAt(1));
        assertEquals("2", server.last("shop/shop/index.php").fields.get("goods_id"));
        click(spec, R.id.close_temp);
        shadowOf(goods).receiveResult(started, shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        assertTrue(text(goods, R.id.goods_detail_price).startsWith("¥29.90"));
        assertEquals("已选“1L”", text(goods, R.id.goods_detail_type_select));
        click(goods, R.id.detail_follow);
        assertEquals("2", server.last("control/v2/user/AddCollect").fields.get("goodsId"));
    }

    @Test
    public void goodsWithoutSpecsShowTheirDetail() throws Exception {
        String plain = new String(Files.readAllBytes(Paths.get("stubs/server/data/shop/shop/index.php/goods_index.json")), "UTF-8")
                .replaceAll("\"spec_list_mobile\": \\{[^}]*\\}", "\"spec_list_mobile\": {\"\": []}");
        // This guards the rewrite: if the pattern stops matching, the test fails here instead of
        // passing on the unchanged stub.
        assertTrue(plain.contains("\"spec_list_mobile\": {\"\": []}"));
        server.respond("shop/shop/index.php", plain);
        GoodsDetailActivity goods = openGoods();
        assertEquals("运动饮料", text(goods, R.id.goods_detail_name));
    }
}
