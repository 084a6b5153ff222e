/*
 * Asserts with delta 0, so each result must equal the double literal exactly. Plain double
 * arithmetic gives 0.30000000000000004 for 0.1 + 0.2 and would fail; div takes a scale, and
 * dividing by zero throws ArithmeticException.
 */
package com.renrira.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money sums on the order and wallet screens go through BigDecimalUtils. */
public class BigDecimalUtilsTest {

    @Test
    public void decimalArithmeticHasNoBinaryRoundingError() {
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0);
        assertEquals(0.1, BigDecimalUtils.sub(0.3, 0.2), 0);
        assertEquals(0.33, BigDecimalUtils.div(1, 3, 2), 0);
        assertEquals(2.35, BigDecimalUtils.round(2.345, 2), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        BigDecimalUtils.div(1, 0, 2);
    }
}
