/*
 * Dagger component for the car selection screen, built on an AppComponent that supplies the
 * settings manager and Picasso. The Builder requires that AppComponent. The activity is injected
 * with a new ViewModelFactory and the settings manager, and each view holder with Picasso, both
 * read from AppComponent at injection time. Injecting the adapter sets nothing.
 */
package com.talvabex.chargeandfuel.activities.select_car.di;

import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarAdapter;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewHolder;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewHolder_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.ViewModelFactory;

import dagger.internal.Preconditions;

public final class DaggerSelectCarComponent implements SelectCarComponent {
  private AppComponent appComponent;

  private DaggerSelectCarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the AppComponent is kept; no providers are prepared here.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SelectCarAdapter adapter) {
    // This component does not inject into the members of SelectCarAdapter
  }

  @Override
  public void inject(SelectCarActivity activity) {
    injectSelectCarActivity(activity);
  }

  @Override
  public void inject(SelectCarViewHolder holder) {
    injectSelectCarViewHolder(holder);
  }

  private SelectCarActivity injectSelectCarActivity(SelectCarActivity instance) {
    // A new ViewModelFactory is created on every activity injection instead of being shared.
    SelectCarActivity_MembersInjector.injectViewModelFactory(
        instance, new ViewModelFactory());
    // checkNotNull turns a null from the parent component into an immediate exception with this
    // message instead of a null field.
    SelectCarActivity_MembersInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SelectCarViewHolder injectSelectCarViewHolder(SelectCarViewHolder instance) {
    SelectCarViewHolder_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SelectCarComponent build() {
      // Building without an appComponent fails here rather than later at the first injection.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCarComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      // The module argument is only null-checked and then discarded.
      Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
