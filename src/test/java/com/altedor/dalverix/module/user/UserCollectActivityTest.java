/*
 * Covers two me-tab entries: the favourite goods list, where deleting a row removes the favourite
 * on the server and the remaining row opens goods details, and the about screen with its version
 * and protocol page.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.GoodsDetailActivity;
import com.altedor.dalverix.module.web.WebActivity;

import org.junit.Test;

public class UserCollectActivityTest extends User2Case {

    @Test
    public void favouriteGoodsRemoveAndOpen() throws Exception {
        Activity collect = fromUserTab(R.id.good_collect);
        assertTrue(shown(collect), shown(collect).contains("运动饮料"));
        RecyclerView list = collect.findViewById(R.id.rv_collect_list);
        click(list.getChildAt(0).findViewById(R.id.btn_collect_delete));
        // Removal reuses the AddCollect path, with goodsId 1 and operateType 2.
        assertEquals("1", server.last("control/v2/user/AddCollect").fields.get("goodsId"));
        assertEquals("2", server.last("control/v2/user/AddCollect").fields.get("operateType"));
        // Only one item is left in the adapter after the delete.
        assertEquals(1, list.getAdapter().getItemCount());
        // Child 0 is now the remaining item, and tapping its body opens goods details.
        click(list.getChildAt(0).findViewById(R.id.rl_good_item));
        assertEquals(GoodsDetailActivity.class, next(collect).getClass());
    }

    @Test
    public void aboutShowsTheVersionAndItsPages() throws Exception {
        Activity about = fromUserTab(R.id.setting_about_me);
        // The about screen shows the version string 1.6.4.
        assertTrue(shown(about), shown(about).contains("1.6.4"));
        click(about, R.id.about_protocol);
        assertEquals(WebActivity.class, next(about).getClass());
    }
}
