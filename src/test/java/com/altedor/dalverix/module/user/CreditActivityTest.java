/*
 * Opens the credit screen from the me tab and checks the score label and the shown record texts.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altedor.dalverix.R;

import org.junit.Test;

public class CreditActivityTest extends UserCentreCase {

    @Test
    public void creditShowsTheScoreAndItsRecords() throws Exception {
        Activity credit = open(meTab(), R.id.ll_user_credit);
        assertEquals("100分", text(credit, R.id.credit_score_value));
        String shown = shownTexts(credit.getWindow().getDecorView());
        // The whole shown text is the assertion message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains("说明") && shown.contains("80"));
    }
}
