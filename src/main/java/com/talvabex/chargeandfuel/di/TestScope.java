/*
 * Defines a runtime-retained javax.inject scope annotation for scoping bindings.
 */
package com.talvabex.chargeandfuel.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface TestScope {}
