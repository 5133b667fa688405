package com.talvabex.chargeandfuel.util.fn;

/**
 * Interface to hold one parameter and has a return value. Similar to
 * {@link java.util.function.Function}.
 **/
public interface Function<P, R> {
    /**
     * Maps one value of type P to a result of type R.
     */
    R invoke(P value);
}
