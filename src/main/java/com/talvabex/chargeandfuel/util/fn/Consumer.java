package com.talvabex.chargeandfuel.util.fn;

/**
 * Interface to hold one parameter and don't have any return value. Similar to
 * {@link java.util.function.Function}, but without return value.
 **/
public interface Consumer<P> {
    /**
     * Runs the action on one value for its side effects; nothing is returned.
     */
    void invoke(P value);
}
