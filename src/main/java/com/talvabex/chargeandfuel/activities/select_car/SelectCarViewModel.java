/*
 * Exposes the car list and the result of choosing a car to the UI as LiveData. loadCars and
 * selectCar each run an AppDataProvider call on the io scheduler and set the resulting WsWrapper
 * on the main thread; errors are only logged with Timber. appDataProvider must be injected first.
 * Each request kind keeps its own Disposable, so a new call cancels only the previous call of that
 * kind, and onCleared cancels both.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectCarViewModel extends ViewModel {

    @Inject
    AppDataProvider appDataProvider;

    /**
     * Starting from empty disposables lets the first call and onCleared dispose them without a
     * null check.
     */
    private Disposable loadCarsDisposable = Disposables.empty();
    private Disposable selectCarDisposable = Disposables.empty();

    private MutableLiveData<WsWrapper<List<Car>>> cars = new MutableLiveData<>();
    private MutableLiveData<WsWrapper<Object>> carSelected = new MutableLiveData<>();

    @Inject
    public SelectCarViewModel() {

    }

    public LiveData<WsWrapper<List<Car>>> getCars() {
        return cars;
    }

    public LiveData<WsWrapper<Object>> onCarSelected() {
        return carSelected;
    }

    void loadCars() {

        // Cancelling an unfinished load means only the latest request can set cars, and an older,
        // slower result is dropped.
        if (!loadCarsDisposable.isDisposed()) {
            loadCarsDisposable.dispose();
        }

        loadCarsDisposable = appDataProvider
                .getCars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cars::setValue, Timber::i);
    }

    void selectCar(String carId) {

        if (!selectCarDisposable.isDisposed()) {
            selectCarDisposable.dispose();
        }

        // Because errors go only to the log, onCarSelected observers receive no value when the
        // call fails.
        selectCarDisposable = appDataProvider
                .selectCar(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(carSelected::setValue, Timber::i);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        loadCarsDisposable.dispose();
        selectCarDisposable.dispose();
    }
}
