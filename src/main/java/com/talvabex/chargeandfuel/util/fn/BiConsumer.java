package com.talvabex.chargeandfuel.util.fn;

/**
 * Interface to hold two parameters and don't have any return value. Similar to
 * {@link java.util.function.BiFunction}, but without return value.
 **/
public interface BiConsumer<P1, P2> {
    /**
     * Runs the action on both values for its side effects; nothing is returned.
     */
    void invoke(P1 p1, P2 p2);
}
