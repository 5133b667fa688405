/*
 * Supplies a SelectCarViewHolder with its Picasso image loader. injectMembers takes one instance
 * from the provider and passes it to injectPicasso, which writes the package-visible field
 * directly.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCarViewHolder_MembersInjector implements MembersInjector<SelectCarViewHolder> {
  private final Provider<Picasso> picassoProvider;

  public SelectCarViewHolder_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SelectCarViewHolder> create(Provider<Picasso> picassoProvider) {
    return new SelectCarViewHolder_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(SelectCarViewHolder instance) {
    // The provider is asked on every call, so whether holders share one Picasso depends on how
    // that provider is scoped.
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(SelectCarViewHolder instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
