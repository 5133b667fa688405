/*
 * Five phases of a charging session that the session screen renders.
 */
package com.talvabex.chargeandfuel.activities.session;

public enum SessionScreenState {
  INIT,
  FINISHED,
  PENDING_START,
  RUNNING,
  PENDING_STOP
}
