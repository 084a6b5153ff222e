/*
 * Checks the class-rating screen in two modes: an editable form where submitting is refused until
 * the four star bars are set and the text has at least two characters, after which the ratings and
 * text are posted and the screen closes; and a read-only view of an existing rating with its text
 * and stars filled in.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.ui.EvaluateActivity;

import org.junit.Test;

public class EvaluateActivityTest extends User2Case {

    @Test
    public void rateATeamClassWithStarsAndTwoOrMoreCharacters() throws Exception {
        signIn();
        Activity host = host();
        EvaluateActivity.start(host, 1, 0, "", 1);
        Activity rate = next(host);
        assertTrue(shown(rate), shown(rate).contains("悦动健身天河店"));

        // Submitting with no stars set is refused by the rating check.
        click(rate, R.id.tv_evaluate_submit);
        assertEquals("请完善课程评分", toast());
        for (int id : new int[]{R.id.rb_class_strength, R.id.rb_class_love, R.id.rb_coach_major, R.id.rb_coach_air}) {
            ((RatingBar) rate.findViewById(id)).setRating(4);
        }
        ((EditText) rate.findViewById(R.id.et_evaluate)).setText("好");
        // One character is under the two-character minimum, so the request is still not sent.
        click(rate, R.id.tv_evaluate_submit);
        assertEquals("评价不能少于2个字", toast());
        assertNull(server.last("control/v2/Train/evaluation"));

        ((EditText) rate.findViewById(R.id.et_evaluate)).setText("教练很专业");
        click(rate, R.id.tv_evaluate_submit);
        java.util.Map<String, String> sent = server.last("control/v2/Train/evaluation").fields;
        assertEquals("1", sent.get("id"));
        assertEquals("1", sent.get("type"));
        // strength carries the star value set on the bars, 4, sent as text.
        assertEquals("4", sent.get("strength"));
        assertEquals("教练很专业", sent.get("classEvaluation"));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void aGivenRatingIsShownReadOnly() throws Exception {
        signIn();
        Activity host = host();
        EvaluateActivity.start(host, 1, 1, true);
        Activity rating = next(host);
        assertEquals("很好", text(rating, R.id.tv_evaluate_txt));
        assertTrue(((RatingBar) rating.findViewById(R.id.rb_class_love)).getRating() > 0);
    }
}
