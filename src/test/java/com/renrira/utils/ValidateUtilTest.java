/*
 * Pins ValidateUtil's rules. A mobile number is accepted only as eleven digits starting with 1, so
 * ten or twelve digits, a leading 2 or a letter fail. isEmpty is true for null, "" and an empty
 * collection but false for a single space, so it does not trim.
 */
package com.renrira.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/** The field checks the login, register and password screens rest on. */
public class ValidateUtilTest {

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(ValidateUtil.isMobileNumber("13800138000"));
        assertFalse(ValidateUtil.isMobileNumber("1380013800"));
        assertFalse(ValidateUtil.isMobileNumber("23800138000"));
        assertFalse(ValidateUtil.isMobileNumber("138001380001"));
        assertFalse(ValidateUtil.isMobileNumber("1380013800a"));
    }

    @Test
    public void emptyMeansNullOrNoContent() {
        assertTrue(ValidateUtil.isEmpty(null));
        assertTrue(ValidateUtil.isEmpty(""));
        assertFalse(ValidateUtil.isEmpty(" "));
        assertTrue(ValidateUtil.isEmpty(new ArrayList<>()));
        assertFalse(ValidateUtil.isEmpty(Collections.singletonList(1)));
    }
}
