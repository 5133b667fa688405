/*
 * Dagger factory for LastSearchLocationProvider: create() hands out one shared factory object,
 * while get() and both static methods each construct a fresh provider, because nothing is cached
 * in this class.
 */
package com.talvabex.chargeandfuel.provider;

import dagger.internal.Factory;

public final class LastSearchLocationProvider_Factory implements Factory<LastSearchLocationProvider> {

    private final static LastSearchLocationProvider_Factory INSTANCE = new LastSearchLocationProvider_Factory();

    @Override
    public LastSearchLocationProvider get() {
        return provideInstance();
    }

    public static LastSearchLocationProvider provideInstance() {
        return new LastSearchLocationProvider();
    }

    public static LastSearchLocationProvider_Factory create() {
        return INSTANCE;
    }

    public static LastSearchLocationProvider newLastSearchLocationProvider() {
        return new LastSearchLocationProvider();
    }

}
