package com.talvabex.chargeandfuel.util.fn;

/**
 * Interface to hold no parameter and don't have any return value. Similar to
 * {@link java.util.function.Supplier}, but without return value.
 **/
public interface Procedure {
    /**
     * Runs an action that takes no input and returns nothing.
     */
    void invoke();
}
