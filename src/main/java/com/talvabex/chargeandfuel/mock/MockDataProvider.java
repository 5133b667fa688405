/*
 * Overrides AppDataProvider's network calls with fixed data emitted after a short delay, ignoring
 * the arguments passed in. It returns a list of charging points, a single point, a list of
 * charging transactions and a push-token registration result. All other behaviour comes from the
 * parent class.
 */
package com.talvabex.chargeandfuel.mock;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.SearchFilter;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MockDataProvider extends AppDataProvider {

    public MockDataProvider(Application application, DataService dataService, SettingsManager settingsManager, SessionManager sessionManager) {
        super(application, dataService, settingsManager, sessionManager);
    }

    @NonNull
    @Override
    protected Observable<WsWrapper<List<Poi>>> columns(LatLng latLng, SearchFilter searchFilter) {
        final List<Poi> list = new ArrayList<>();
        for(int i = 0; i < 50; i++) {
            final int plugableType;
            if(i % 2 == 0) {
                plugableType = 0;
            } else {
                plugableType = 2;
            }

            list.add(Poi.create(plugableType));
        }

        final WsWrapper<List<Poi>> mock = WsWrapper.createSuccessResponse(list);
        return Observable.just(mock).delay(2000, TimeUnit.MILLISECONDS);
    }

    @NonNull
    @Override
    public Observable<WsWrapper<Poi>> column(String id) {
        // The id is ignored; every call builds a new point of type 2 and emits it after two
        // seconds.
        final WsWrapper<Poi> mock = WsWrapper.createSuccessResponse(Poi.create(2));
        return Observable.just(mock).delay(2000, TimeUnit.MILLISECONDS);
    }

    @NonNull
    @Override
    public Single<WsWrapper<List<ChargingTransaction>>> sessions() {
        // Ten transactions: indices 0 to 4 are "finished" and 5 to 9 are "running", emitted as a
        // Single after one second.
        final List<ChargingTransaction> list = new ArrayList<>();

        for(int i = 0; i < 10; i++) {
            final String status;
            if(i < 5) {
                status = "finished";
            } else {
                status = "running";
            }

            list.add(ChargingTransaction.create(status));
        }

        final WsWrapper<List<ChargingTransaction>> mock = WsWrapper.createSuccessResponse(list);
        return Single.just(mock).delay(1, TimeUnit.SECONDS);
    }

    @NonNull
    @Override
    public Observable<WsWrapper<Object>> registerPushToken(String token) {
        // Succeeds with an empty Object after one second; the token is neither stored nor sent.
        final WsWrapper<Object> mock = WsWrapper.createSuccessResponse(new Object());
        return Observable.just(mock).delay(1, TimeUnit.SECONDS);
    }
}
