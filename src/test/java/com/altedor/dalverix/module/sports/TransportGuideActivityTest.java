/*
 * One Robolectric test installs a map app package, opens the route guide from an order's use
 * screen, and checks the address, subway and bus lines. It then opens the map choice sheet and
 * taps the installed map's entry, which findText locates in the sheet's view tree. Last, it checks
 * that the directions URI started carries the store's coordinates.
 */
package com.altedor.dalverix.module.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.AppointmentUseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TransportGuideActivityTest extends AppCase {

    @Test
    public void routeGuideOpensTheMapAppAtTheStore() throws Exception {
        signIn();
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing the package through the shadow package manager is what makes the sheet offer
        // that map.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        Activity use = start(AppointmentUseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppointmentUseActivity.class)
                .putExtra("KEY_ORDER_ID", "1").putExtra("KEY_ORDER_TYPE", 1));
        click(use, R.id.apponint_use_address_guide);
        Activity guide = next(use);
        assertEquals("地址：广州市天河区体育西路1号", text(guide, R.id.transport_guide_store_address));
        assertEquals("地铁：3号线", text(guide, R.id.transport_guide_subway_name));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.transport_guide_subway_tips).getVisibility());
        assertEquals("公交：B1路", text(guide, R.id.transport_guide_bus_name));
        click(guide, R.id.transport_guide_to_map);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownTexts(sheet).contains("百度地图"));
        click(findText(sheet, "百度地图"));
        String uri = shadowOf(guide).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:22.54,113.95|name:"));
    }

    /**
     * This is a depth-first search that checks the view itself before its children, in child
     * order. It returns the first TextView whose text equals the given string exactly, or null if
     * none in the tree does.
     */
    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
