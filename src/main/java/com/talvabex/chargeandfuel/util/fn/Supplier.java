package com.talvabex.chargeandfuel.util.fn;

/**
 * Interface to hold one parameter and don't have any return value. Similar to
 * {@link java.util.function.Consumer}, but without return value.
 **/
public interface Supplier<P> {
    /**
     * Takes one value and returns nothing, the same call shape as Consumer.invoke.
     */
    void invoke(P value);
}
