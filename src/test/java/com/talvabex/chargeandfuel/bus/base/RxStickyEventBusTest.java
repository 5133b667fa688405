package com.talvabex.chargeandfuel.bus.base;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RxStickyEventBusTest {

    /** An event posted while nobody listens goes to the first subscriber, once; later ones go to all. */
    @Test
    public void anEventPostedWhileNobodyListensReachesTheFirstSubscriber() {
        RxStickyEventBus<String> bus = new RxStickyEventBus<>();
        bus.post("locked");
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        bus.observable().subscribe(first::add);
        bus.observable().subscribe(second::add);
        bus.post("update");
        assertEquals(Arrays.asList("locked", "update"), first);
        assertEquals(Arrays.asList("update"), second);
    }
}
