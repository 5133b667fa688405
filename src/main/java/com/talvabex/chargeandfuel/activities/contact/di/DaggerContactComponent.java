/*
 * Implements ContactComponent. The builder checks that a BaseActivityModule and an AppComponent
 * are both given. initialize then keeps the app component and a cached provider for the activity.
 * Injecting the progress dialog takes its AppDataProvider from the app component and its activity
 * from that cached provider; injecting ContactActivity sets nothing.
 */
package com.talvabex.chargeandfuel.activities.contact.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.contact.ContactActivity;
import com.talvabex.chargeandfuel.activities.contact.ContactDataProgressDialog;
import com.talvabex.chargeandfuel.activities.contact.ContactDataProgressDialog_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

 public
 final class DaggerContactComponent
    implements ContactComponent {
  private Provider<BaseActivity> baseActivityProvider;

  private AppComponent appComponent;

  private DaggerContactComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck creates the activity from the module at most once per component and returns that
    // same instance afterwards, so every dialog injected by this component gets the same activity.
    this.baseActivityProvider =
        DoubleCheck.provider(
            BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
  }

  @Override
  public void inject(ContactActivity target) {}

  @Override
  public void inject(ContactDataProgressDialog target) {
    injectContactDataProgressDialog(target);
  }

  private ContactDataProgressDialog injectContactDataProgressDialog(
      ContactDataProgressDialog instance) {
    // A null AppDataProvider from the app component fails here with this message instead of
    // reaching the dialog.
    ContactDataProgressDialog_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.appDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
    ContactDataProgressDialog_MembersInjector.injectActivity(instance, baseActivityProvider.get());
    return instance;
  }

   public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AppComponent appComponent;

    private Builder() {}

     public ContactComponent build() {
      // Both parts are required; building without either throws IllegalStateException naming the
      // missing type.
      if (baseActivityModule == null) {
        throw new IllegalStateException(
            BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactComponent(this);
    }

     public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      // Null is rejected at once, so build's checks only catch setters that were never called.
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

     public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
