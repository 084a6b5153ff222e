package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.module.user.ui.EvaluateActivity;
import org.junit.Test;
import com.altedor.dalverix.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.util.function.Consumer;

public class ZzExploreTest extends AppCase {
    void show(String name, Consumer<Activity> starter) {
        System.out.println("===== " + name);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            starter.accept(host);
            Activity a = next(host);
            settle(1500);
            System.out.print(shownTexts(a.getWindow().getDecorView()));
            dump(a.getWindow().getDecorView(), "");
            for (StubServer.Request r : server.requests()) System.out.println("REQ " + r);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
            + (v instanceof android.support.v7.widget.RecyclerView ? " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() throws Exception {
        signIn();
        show("reserver", h -> ReserverActivity.start(h, 0));
        show("userReserve", h -> h.startActivity(UserReserveActivity.getNewIntent(h)));
        show("evalList", h -> EvaluationListActivity.start(h, "1", 0));
    }
}
