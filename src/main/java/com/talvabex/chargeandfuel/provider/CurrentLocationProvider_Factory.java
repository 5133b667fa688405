/*
 * Dagger factory for CurrentLocationProvider: create() returns one shared factory, and each get()
 * or static method builds a new provider, since the factory itself caches no instance.
 */
package com.talvabex.chargeandfuel.provider;

import dagger.internal.Factory;

public final class CurrentLocationProvider_Factory implements Factory<CurrentLocationProvider> {

    private final static CurrentLocationProvider_Factory INSTANCE = new CurrentLocationProvider_Factory();

    @Override
    public CurrentLocationProvider get() {
        return provideInstance();
    }

    public static CurrentLocationProvider provideInstance() {
        return new CurrentLocationProvider();
    }

    public static CurrentLocationProvider_Factory create() {
        return INSTANCE;
    }

    public static CurrentLocationProvider newCurrentLocationProvider() {
        return new CurrentLocationProvider();
    }

}
