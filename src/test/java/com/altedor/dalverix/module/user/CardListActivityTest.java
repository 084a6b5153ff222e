/*
 * Robolectric tests reach the month card list from the find tab and from the wallet, pick a card,
 * and check that buying it needs the agreement box ticked. Without the tick, the status button
 * stays enabled but sends no payment check. With the tick, the check is sent and the confirm
 * screen starts.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.ConfirmActivity;
import com.altedor.dalverix.module.main.MainActivity;

import org.junit.Test;

public class CardListActivityTest extends UserCentreCase {

    @Test
    public void monthCardIsBoughtFromTheFindTabOnceTheAgreementIsTicked() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.main_tab_find);
        Activity cards = open(main, R.id.find_common_icon_4);
        assertEquals("月卡", text(cards, R.id.toolbar_title));
        assertTrue(server.last("control/v2/Pay/monthlyCardList") != null);
        // Choosing a row by its text ties the card's id to what the list shows: the row named 名称2
        // must request cardId 2.
        clickRow(cards, "名称2");
        Activity detail = next(cards);
        assertEquals("2", server.last("control/v2/Pay/monthlyCardDetail").fields.get("cardId"));
        click(detail, R.id.tv_card_status);
        assertNull(server.last("control/v2/Order/checkOrdersAndPay"));
        assertTrue(detail.findViewById(R.id.tv_card_status).isEnabled());
        click(detail, R.id.iv_select);
        click(detail, R.id.tv_card_status);
        assertTrue(server.last("control/v2/Order/checkOrdersAndPay") != null);
        assertEquals(ConfirmActivity.class, started(detail));
    }

    @Test
    public void walletListsTheUsersCards() throws Exception {
        Activity wallet = open(meTab(), R.id.icon_item_2);
        Activity cards = open(wallet, R.id.layout_my_card);
        assertEquals("我的月卡", text(cards, R.id.toolbar_title));
        assertTrue(shownTexts(cards.getWindow().getDecorView()).contains("名称2"));
    }
}
