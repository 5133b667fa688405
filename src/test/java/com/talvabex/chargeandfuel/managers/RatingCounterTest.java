/*
 * Walks one SettingsManager, backed by the application's preferences, through the rating-prompt
 * bookkeeping: counting successful transactions, the due check, marking the prompt shown,
 * resetting the counter, and recording that the store was opened.
 */
package com.talvabex.chargeandfuel.managers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rating prompt is due at ten successful sessions in a row, at most once in five days. */
@RunWith(RobolectricTestRunner.class)
public class RatingCounterTest {

    @Test
    public void promptIsDueAtTheTenthSuccessfulSession() {
        SettingsManager settings = new SettingsManager(RuntimeEnvironment.getApplication());
        // Each increment returns the new count, here 1 through 9, and nine is not yet enough for
        // the prompt.
        for (int i = 1; i <= 9; i++) assertEquals(i, settings.increeseNumberOfSuccessfullTransactions());
        assertFalse(settings.shouldShowRateDialog());
        assertEquals(10, settings.increeseNumberOfSuccessfullTransactions());
        // At ten the counter stops growing: a further call still returns 10.
        assertEquals(10, settings.increeseNumberOfSuccessfullTransactions());
        assertTrue(settings.shouldShowRateDialog());

        settings.markRateAppLastShownDate();
        // Marking the prompt as shown makes it not due, even though the count is still 10.
        assertFalse(settings.shouldShowRateDialog());

        settings.resetSuccessfullTransactionsCounter();
        // After the reset, counting starts again from 1.
        assertEquals(1, settings.increeseNumberOfSuccessfullTransactions());

        settings.mockRateDateAndCounter();
        settings.setRateAppStoreOpened(true);
        assertFalse(settings.shouldShowRateDialog());
    }
}
