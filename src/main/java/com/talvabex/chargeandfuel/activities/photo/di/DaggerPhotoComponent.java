/*
 * Builds the photo screen's component from an AppComponent and uses it to fill the pager adapter's
 * provider field. The required order is builder(), then appComponent(...), then build(); build
 * throws when no app component was set. inject(adapter) asks the app component for appDataProvider
 * on every call and fails fast on null, while inject(activity) sets nothing.
 */
package com.talvabex.chargeandfuel.activities.photo.di;

import com.talvabex.chargeandfuel.activities.photo.PhotoActivity;
import com.talvabex.chargeandfuel.activities.photo.PhotoActivity_PhotoPagerAdapter_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.internal.Preconditions;

public final class DaggerPhotoComponent implements PhotoComponent {
  private AppComponent appComponent;

  private DaggerPhotoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PhotoActivity.PhotoPagerAdapter adapter) {
    injectPhotoPagerAdapter(adapter);
  }

  @Override
  public void inject(PhotoActivity activity) {}

  private PhotoActivity.PhotoPagerAdapter injectPhotoPagerAdapter(
      PhotoActivity.PhotoPagerAdapter instance) {
    // Each injection asks the app component again; whether adapters share one provider depends on
    // how the app component supplies it.
    PhotoActivity_PhotoPagerAdapter_MembersInjector.injectProvider(instance,
        Preconditions.checkNotNull(
            appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public PhotoComponent build() {
      // The app component is the only required dependency, so a missing one fails at build time
      // rather than at the first injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder baseActivityModule(final BaseActivityModule baseActivityModule) {
      Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder appComponent(final AppComponent appComponent) {
      // A null app component is rejected here, when it is set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
