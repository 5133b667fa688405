/*
 * Activity-scoped Dagger component for the car selection screen. It depends on AppComponent and
 * declares BaseActivityModule. Its inject methods fill the fields of the activity, the adapter and
 * each row view holder.
 */
package com.talvabex.chargeandfuel.activities.select_car.di;

import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarAdapter;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewHolder;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(
    modules = {
        BaseActivityModule.class
    },
    dependencies = {
        AppComponent.class,
    }
)
public interface SelectCarComponent {

    // In DaggerSelectCarComponent this injection sets nothing.
    void inject(SelectCarAdapter selectCarAdapter);

    void inject(SelectCarActivity selectCarActivity);

    void inject(SelectCarViewHolder selectCarViewHolder);
}
