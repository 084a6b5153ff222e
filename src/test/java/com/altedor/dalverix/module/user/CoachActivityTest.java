/*
 * Drives the evaluation list and the coach profile screens from a host activity and checks their
 * shown texts, the id sent with the class-evaluation request, a filled picture list and that
 * tapping a store label opens StoreDetailActivity.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.StoreDetailActivity;

import org.junit.Test;

public class CoachActivityTest extends User2Case {

    @Test
    public void evaluationListAndCoachProfile() throws Exception {
        signIn();
        Activity host = host();
        EvaluationListActivity.start(host, "1", EvaluationListActivity.KEY_TYPE_TEAM);
        Activity list = next(host);
        assertTrue(shown(list), shown(list).contains("课程很棒"));
        // The "1" given to start must come back as the request's id field.
        assertEquals("1", server.last("control/v2/Train/getGroupClassEvaluation").fields.get("id"));

        CoachActivity.start(host, "1");
        Activity coach = next(host);
        assertTrue(shown(coach), shown(coach).contains("累计上课1节"));
        assertTrue(((RecyclerView) coach.findViewById(R.id.rv_picture_aptitude)).getAdapter().getItemCount() > 0);
        clickText(coach.findViewById(R.id.flow_layout_store), "悦动健身越秀店");
        assertEquals(StoreDetailActivity.class, next(coach).getClass());
    }
}
