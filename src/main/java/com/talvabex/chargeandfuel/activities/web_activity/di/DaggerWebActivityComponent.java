package com.talvabex.chargeandfuel.activities.web_activity.di;

import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.internal.Preconditions;

/**
 * Component for the web screen. WebActivity has no injected members, so it keeps nothing.
 */
public final class DaggerWebActivityComponent implements WebActivityComponent {
  private DaggerWebActivityComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WebActivity activity) {}

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public WebActivityComponent build() {
      // build fails with IllegalStateException unless appComponent was called. baseActivityModule
      // is optional.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
