/*
 * Checks the find tab of the main screen: its sport world and shop content, the shortcut icons,
 * the city picker and the two searches. findTab() signs in, starts MainActivity, switches to the
 * find tab and lets a second of queued work run before the tests read the screen. Each test then
 * reads the shown texts through screen(), whose "view id: text" lines the assertions match, and
 * checks the requests the tab sent.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.widget.LoadingView;
import com.androidkun.xtablayout.XTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class FindTabTest extends HomeCase {

    private MainActivity findTab() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_find);
        // settle(1000) runs a second of queued and delayed work so the tab's loads have answered
        // before anything is read.
        settle(1000);
        return main;
    }

    /** Sport world and shop, with the shortcuts to the gym, class and camp lists. */
    @Test
    public void findTabShowsSportWorldAndShop() throws Exception {
        MainActivity main = findTab();
        // The find page's root is two levels above its view pager; any LoadingView among its
        // children must be hidden once loading is done.
        ViewGroup findRoot = (ViewGroup) main.findViewById(R.id.find_view_vp).getParent().getParent();
        for (int i = 0; i < findRoot.getChildCount(); i++) {
            if (findRoot.getChildAt(i) instanceof LoadingView) assertNotEquals(View.VISIBLE, findRoot.getChildAt(i).getVisibility());
        }
        String shown = screen(main);
        // No city was picked, so the tab shows 广州市 and asks Store/find with cityId "1".
        assertTrue(shown, shown.contains("city_item_select: 广州市"));
        assertTrue(shown, shown.contains("find_store_title_content: 附近健身房\nstore_name_value: 悦动健身天河店"));
        assertTrue(shown, shown.contains("team_name: 燃脂搏击"));
        assertTrue(shown, shown.contains("team_name_value: 21天减脂营"));
        assertTrue(shown, shown.contains("运动饮料"));
        assertEquals("1", server.last("control/v2/Store/find").fields.get("cityId"));

        // icons and lists are parallel: the icon at index i must open the list screen at the same
        // index.
        int[] icons = {R.id.find_common_icon_1, R.id.find_common_icon_2, R.id.find_common_icon_3};
        Class<?>[] lists = {StoreListActivity.class, TeamListActivity.class, TrainingListActivity.class};
        for (int i = 0; i < icons.length; i++) {
            click(main, icons[i]);
            assertEquals(lists[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        ((XTabLayout) main.findViewById(R.id.find_tab_layout)).getTabAt(1).select();
        // With the second tab selected, the search box opens a goods search whose keyword goes to
        // the shop request.
        click(main, R.id.search_view_ll);
        Activity search = next(main);
        EditText box = search.findViewById(R.id.search_text);
        box.setText("饮料");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        assertEquals("饮料", server.last("shop/shop/index.php").fields.get("keyword"));
        assertTrue(screen(search).contains("运动饮料"));
    }

    /** A picked city is shown and the sport world reloads for it. */
    @Test
    public void pickingACityReloadsTheSportWorld() throws Exception {
        MainActivity main = findTab();
        click(main, R.id.left_title_search);
        // The city picker is started for a result; its intent is reused both to start the picker
        // and to hand its result back.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = start(CitySelectedActivity.class, asked.intent);
        click(row(picker, "深圳市"));
        // receiveResult passes the picker's answer to the main screen, which then shows 深圳市 and
        // reloads with cityId "2".
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(1500);
        assertEquals("深圳市", text(main, R.id.city_item_select));
        assertEquals("2", server.last("control/v2/Store/find").fields.get("cityId"));
    }

    /** Gyms are searched by word in the picked city; an empty word asks nothing. */
    @Test
    public void searchingGymsSendsTheWordInTheCity() throws Exception {
        MainActivity main = findTab();
        click(main, R.id.search_view_ll);
        Activity search = next(main);
        EditText box = search.findViewById(R.id.search_text);
        // Searching with the box still empty sends no storeList request and shows the empty-list
        // text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(500);
        assertNull(server.last("control/v2/Store/storeList"));
        assertTrue(screen(search).contains("暂无健身房"));

        // Padding spaces are trimmed: " 天河 " is sent as "天河".
        box.setText(" 天河 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        assertEquals("天河", server.last("control/v2/Store/storeList").fields.get("storeName"));
        // The gym search carries the current city, "1" while none is picked.
        assertEquals("1", server.last("control/v2/Store/storeList").fields.get("cityId"));
        assertTrue(screen(search).contains("悦动健身天河店"));
    }
}
