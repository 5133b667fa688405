/*
 * Top-level session component that depends on AppComponent and opens a SessionComponent for each
 * BaseActivityModule passed to provide.
 */
package com.talvabex.chargeandfuel.activities.session.di;

import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.Mortar;

import dagger.Component;

@Mortar
@Component(dependencies = AppComponent.class)
public interface SessionMortarComponent {

    SessionComponent provide(BaseActivityModule baseActivityModule);

}
