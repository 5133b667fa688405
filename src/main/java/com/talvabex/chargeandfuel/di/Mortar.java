package com.talvabex.chargeandfuel.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * {@link Scope} annotation. You should avoid using this annotation, and instead use
 * {@link ActivityScope} or a custom scope.
 */
@Scope
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
public @interface Mortar {}
