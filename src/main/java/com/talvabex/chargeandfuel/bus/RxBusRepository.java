/*
 * Holds two app-wide buses as static singletons: a plain one for activity events and a sticky one
 * for config events.
 */
package com.talvabex.chargeandfuel.bus;

import com.talvabex.chargeandfuel.bus.base.RxEventBus;
import com.talvabex.chargeandfuel.bus.base.RxStickyEventBus;

public class RxBusRepository {

    public static final RxEventBus<BaseActivityEvent> BASE_ACTIVITY_BUS = new RxEventBus<>();
    public static final RxStickyEventBus<BaseActivityEvent> CONFIG_BUS = new RxStickyEventBus<>();

}
