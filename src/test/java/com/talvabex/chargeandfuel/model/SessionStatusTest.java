/*
 * Parses SessionTransaction objects from small JSON strings with the app's GsonUtil and checks
 * which status strings count as running, as a confirmed stop or as an error, and when the error
 * message is returned.
 */
package com.talvabex.chargeandfuel.model;

import com.talvabex.chargeandfuel.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Which session statuses count as running, finished (a confirmed stop) or failed. */
@RunWith(RobolectricTestRunner.class)
public class SessionStatusTest {

    /**
     * Builds the JSON by string concatenation. A null message becomes a JSON null and any other
     * message is quoted as it is, so messages must not contain quotes or backslashes.
     */
    private static SessionTransaction session(String status, String errorMessage) {
        return GsonUtil.newInstance().fromJson("{\"transaction_id\": \"tx-1\", \"transaction_status\": \"" + status
                + "\", \"transaction_error_message\": " + (errorMessage == null ? "null" : "\"" + errorMessage + "\"") + "}", SessionTransaction.class);
    }

    @Test
    public void onlyFinishedIsAConfirmedStop() {
        SessionTransaction running = session("running", null);
        assertTrue(running.isRunning());
        assertFalse(running.isOkForStop() || running.isError());

        SessionTransaction finished = session("finished", null);
        assertTrue(finished.isFinished() && finished.isOkForStop());
        assertFalse(finished.isRunning() || finished.isError());

        // An uppercase FINISHED is treated as an error and not as a confirmed stop, so only the
        // exact lowercase finished is accepted.
        for (String failed : new String[]{"error", "failed_running_session", "FINISHED"}) {
            SessionTransaction t = session(failed, "Plug fault");
            assertTrue(failed, t.isError());
            assertFalse(failed, t.isOkForStop());
            assertEquals("Plug fault", t.statusErrorMessageIfAny());
        }
        // A finished session without a message gives null here, not an empty string.
        assertNull(finished.statusErrorMessageIfAny());
    }
}
