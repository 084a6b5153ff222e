/*
 * Robolectric tests open the store's talent rankings from its detail, check the listed users and a
 * like, and send a name search from the rankings' search screen. Both cases start from store id 1,
 * and that id reappears as storeId in the later ranking and search requests.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TalentListActivityTest extends AppCase {

    private Activity openRankings() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
        intent.putExtra(StoreDetailActivity.KEY_ID, 1);
        StoreDetailActivity store = start(StoreDetailActivity.class, intent);
        click(store, R.id.detail_talent_right_goto);
        return next(store);
    }

    @Test
    public void rankingsShowAndLikeATalent() throws Exception {
        Activity ranks = openRankings();
        RecyclerView today = ranks.findViewById(R.id.recyclerView);
        String shown = shownTexts(today);
        assertTrue(shown, shown.contains("小悦") && shown.contains("95.0分钟") && shown.contains("阿健"));
        // The second row is used, so byUserId 2 and the like count of 4 belong to that row's user,
        // not to the first row.
        click(today.getChildAt(1).findViewById(R.id.talent_item_hand));
        settle(1500);
        assertEquals("2", server.last("control/v2/User/addRecord").fields.get("byUserId"));
        assertEquals("4", ((android.widget.TextView) today.getChildAt(1).findViewById(R.id.talent_item_likesum)).getText().toString());

        click(ranks, R.id.talent_all);
        assertEquals("1", server.last("control/v2/Store/getStoreListByParam").fields.get("storeId"));
    }

    @Test
    public void searchSendsTheNameForTheStore() throws Exception {
        Activity ranks = openRankings();
        click(ranks, R.id.toolbar_right_image);
        Activity search = next(ranks);
        EditText box = search.findViewById(R.id.talent_search_top_search);
        // The padded input checks that the userName sent in the request is trimmed.
        box.setText(" 阿健 ");
        settle(500);
        // The search is triggered through the editor's search action, the path a keyboard's search
        // key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        assertEquals("阿健", server.last("control/v2/Store/selectUserSportTimeSort").fields.get("userName"));
        assertEquals("1", server.last("control/v2/Store/selectUserSportTimeSort").fields.get("storeId"));
    }
}
