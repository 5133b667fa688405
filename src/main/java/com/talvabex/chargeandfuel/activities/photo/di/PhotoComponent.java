/*
 * Declares the photo screen's two injection targets, the activity and its pager adapter. It takes
 * its bindings from AppComponent and is scoped to one activity.
 */
package com.talvabex.chargeandfuel.activities.photo.di;

import com.talvabex.chargeandfuel.activities.photo.PhotoActivity;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = BaseActivityModule.class, dependencies = AppComponent.class)
public interface PhotoComponent {

    void inject(PhotoActivity activity);

    void inject(PhotoActivity.PhotoPagerAdapter adapter);
}
