/*
 * Checks the body-record screen reached from the me tab: it shows height, weight and conditions,
 * and confirming a picker dialog with its default value writes that value back through
 * saveUserInfo.
 */
package com.altedor.dalverix.module.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.altedor.dalverix.R;

import org.junit.Test;

public class UserBodyRecordActivityTest extends UserCentreCase {

    @Test
    public void bodyRecordShowsAndSavesTheHeight() throws Exception {
        Activity record = open(meTab(), R.id.setting_body_report);
        assertEquals("170cm", text(record, R.id.user_body_heigh));
        assertEquals("60.0kg", text(record, R.id.user_body_weight));
        assertEquals("名称/名称2", text(record, R.id.user_body_disease));
        click(record, R.id.user_body_heigh);
        clickInDialog("确定");
        assertEquals("160cm", text(record, R.id.user_body_heigh));
        // Height is sent multiplied by ten: 160 cm shown becomes 1600.
        assertEquals("1600", server.last("control/v2/User/saveUserInfo").fields.get("height"));
        // The other profile fields go out in the same save; nickname is sent empty.
        assertEquals("", server.last("control/v2/User/saveUserInfo").fields.get("nickname"));
    }

    @Test
    public void weightIsSavedInGrams() throws Exception {
        Activity record = open(meTab(), R.id.setting_body_report);
        click(record, R.id.user_body_weight);
        clickInDialog("确定");
        assertEquals("50.0kg", text(record, R.id.user_body_weight));
        // Weight is sent in grams: 50.0 kg times 1000 is 50000.
        assertEquals("50000", server.last("control/v2/User/saveUserInfo").fields.get("weight"));
    }
}
