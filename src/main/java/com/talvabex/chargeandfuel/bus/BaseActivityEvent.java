/*
 * Event that acts on the BaseActivity passed in when it is handled.
 */
package com.talvabex.chargeandfuel.bus;

import com.talvabex.chargeandfuel.BaseActivity;

public interface BaseActivityEvent {

    void onActivityEvent(BaseActivity activity);

}
