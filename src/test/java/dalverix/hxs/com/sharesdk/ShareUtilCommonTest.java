/*
 * Checks what reaches ShareSDK by reading the last log line under the ShareSDK tag, which holds
 * the target name and the shared fields. One test opens WebActivity with a share text and link,
 * taps the toolbar share icon and picks the fourth target. The other runs ImageCaptureAsyncTask on
 * a screen's root view and checks that the image file it shares is written.
 */
package dalverix.hxs.com.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altedor.dalverix.AccountCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.ImageCaptureAsyncTask;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a page's link from the web screen, and a screenshot of a screen. */
public class ShareUtilCommonTest extends AccountCase {

    /**
     * Takes the newest line under the tag. With no line logged, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastShare() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void shareALinkToWeibo() throws Exception {
        Activity from = launch();
        // The asserts below expect the fifth argument as the shared text and the second URL as the
        // shared url.
        WebActivity.gotoWeb(from, "http://h5.example/activity", 100, "周末团课", "两人同行一人免单", null,
                "http://h5.example/share", false);
        Activity web = next(from);
        click(web, R.id.toolbar_right_image);
        Activity targets = next(web);
        // The target list is the first child of the content frame, and position 3 must be
        // SinaWeibo.
        ListView list = (ListView) ((ViewGroup) targets.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("SinaWeibo", list.getItemAtPosition(3));
        list.performItemClick(list.getChildAt(3), 3, 3);
        settle(300);
        String shared = lastShare();
        assertTrue(shared, shared.startsWith("share to SinaWeibo"));
        assertTrue(shared, shared.contains("text=两人同行一人免单"));
        assertTrue(shared, shared.contains("url=http://h5.example/share"));
        // The success toast follows a completed share.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAScreenshotToWechat() throws Exception {
        // Storage write is granted so the screenshot can be saved before it is shared.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = launch();
        new ImageCaptureAsyncTask(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))
                .init(ImageCaptureAsyncTask.WECHAT_NAME);
        settle(500);
        String shared = lastShare();
        assertTrue(shared, shared.startsWith("share to Wechat"));
        // Pulls the value after imagePath= up to a comma or closing brace; for example,
        // "{imagePath=/x/a.png, shareType=2}" gives "/x/a.png".
        String path = shared.replaceAll(".*imagePath=([^,}]*).*", "$1");
        // length() is 0 for a missing file, so this requires the screenshot to exist and hold
        // data.
        assertTrue(path, new File(path).length() > 0);
    }
}
