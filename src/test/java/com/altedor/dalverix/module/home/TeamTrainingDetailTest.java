/*
 * Follows a group class from the class list into its detail screen and checks the coach, the
 * evaluations, sharing, the coach page and the booking order, then checks the map choice on a
 * detail screen opened directly. The booking check reads the ConfirmBean handed to the next screen
 * to compare its prices.
 */
package com.altedor.dalverix.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.user.CoachActivity;
import com.renrira.database.UserRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TeamTrainingDetailTest extends HomeCase {

    /** A class from the list shows its coach and evaluations, shares, opens the coach and books. */
    @Test
    public void classDetailShowsCoachSharesAndBooks() throws Exception {
        signIn();
        UserRepository.isDepositStatus = 1; // deposit paid, as the account load leaves it
        pickCity("1", "广州市");
        Activity list = opened(TeamListActivity::start);
        // Clicking the class row opens its detail, which asks groupClassDetail for id "1" and its
        // evaluations with size "2".
        click(row(list, "燃脂搏击"));
        Activity detail = next(list);
        assertEquals("1", server.last("control/v2/Train/groupClassDetail").fields.get("id"));
        String shown = screen(detail);
        assertTrue(shown, shown.contains("team_detail_title: 燃脂搏击"));
        assertTrue(shown, shown.contains("team_detail_coach_name: 王教练"));
        assertEquals("2", server.last("control/v2/Train/getGroupClassEvaluation").fields.get("size"));

        click(detail, R.id.toolbar_right_image);
        // Sharing starts a screen from the application context whose class name ends with
        // MobUIShell.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("MobUIShell"));
        click(detail, R.id.team_detail_coach_layout);
        assertEquals(CoachActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.detail_btn);
        // Booking checks the order with courseStyle "1" and the class id as groupId before the
        // confirm screen opens.
        assertEquals("1", server.last("control/v2/Order/checkOrdersAndPay").fields.get("courseStyle"));
        assertEquals("1", server.last("control/v2/Order/checkOrdersAndPay").fields.get("groupId"));
        // "19.90" yuan is 1990 fen, not 1989 from a truncated 1989.99...
        ConfirmBean order = (ConfirmBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("KEY_Extra");
        assertEquals(1990, order.price);
        assertEquals(1990, order.priceOld);
    }

    /** The map choice offers the installed map apps and hands them the gym's point, latitude first. */
    @Test
    public void mapChoiceSendsTheGymsPoint() throws Exception {
        signIn();
        // A map app is installed under its package name so the dialog has one to offer.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        // The detail is opened for class 1 as a team page, with no list before it.
        Activity detail = opened(caller -> TeamTrainingDetailActivity.start(caller, 1, TeamTrainingDetailActivity.PAGE_TYPE_TEAM));
        click(detail, R.id.team_detail_map_index);
        // The option is found by its shown text in the dialog's own window.
        click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图"));
        String uri = shadowOf(detail).getNextStartedActivity().getDataString();
        // The point is latitude then longitude, 22.54 before 113.95, followed by the gym name.
        assertTrue(uri, uri.contains("latlng:22.54,113.95|name:悦动健身天河店"));
    }
}
