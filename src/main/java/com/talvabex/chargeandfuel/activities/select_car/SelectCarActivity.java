/*
 * Lets the user choose a car from a list loaded through SelectCarViewModel, with a default entry
 * appended at the end. onCreate injects, binds views and builds the list, then observes the view
 * model's car-list and selection-result streams before starting the load. A tap in
 * SelectCarAdapter comes back through onCarSelected, which sends the choice to the view model,
 * stores it in SettingsManager and, during onboarding, moves on to the map. A failure on either
 * stream shows the server's message in a dialog or, without one, a general error.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.select_car.di.DaggerSelectCarComponent;
import com.talvabex.chargeandfuel.activities.select_car.di.SelectCarComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.ViewModelFactory;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

public class SelectCarActivity extends BaseActivity implements OnCarSelectedListener {

    private SelectCarViewModel viewModel;
    private SelectCarAdapter selectCarAdapter;

    /**
     * Read from EXTRA_ONBOARDING in onCreate before initUI, because initUI uses it to decide
     * whether the skip menu appears.
     */
    boolean isOnboarding = false;

    public static final String EXTRA_ONBOARDING = "EXTRA_ONBOARDING";

    @BindView(R.id.rvCarsContainer)
    RecyclerView carsContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    ViewModelFactory viewModelFactory;

    @Inject
    SettingsManager settingsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select);
        SelectCarComponent component = DaggerService.from(this);
        // Injection must come before ViewModelProviders, which needs the injected factory.
        component.inject(this);
        ButterKnife.bind(this);

        isOnboarding = getIntent().getBooleanExtra(EXTRA_ONBOARDING, false);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SelectCarViewModel.class);
        initUI();
        // The observers are attached after initUI, so selectCarAdapter exists when results arrive,
        // and before loadCars, so the first result reaches them. Both are tied to this activity's
        // lifecycle.
        viewModel.getCars().observe(this, this::onGetCarsListResponse);
        viewModel.onCarSelected().observe(this, this::onCarSelectedResponse);
        viewModel.loadCars();
    }


    @Nullable
    @Override
    public Object createActivityComponent(Object parentComponent) {
        return DaggerSelectCarComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Override
    public void onCarSelected(Car car) {
        String code = car.code();
        // A car without a code skips the view-model call but is still saved in settings and still
        // moves onboarding forward.
        if (code != null) {
            viewModel.selectCar(code);
        }
        settingsManager.setSelectedCar(car);
        if (isOnboarding) {
            openMapScreen();
        }
    }

    void openMapScreen(){
        Intent intent = new Intent(SelectCarActivity.this, MapActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back on the map does not return here.
        finish();
    }

    //region Callbacks
    private void onGetCarsListResponse(WsWrapper<List<Car>> carsResponse) {
        // The default car is always appended last. When no car is flagged selected, the adapter
        // checks the last row. For example, 3 loaded cars with none selected become 4 rows, and
        // row 3, the default, is checked.
        if (carsResponse.isOkAndHasResult()) {
            List<Car> cars = carsResponse.data;
            cars.add(Car.defaultCar(this));
            selectCarAdapter.loadCars(cars);
        } else if (carsResponse.hasMessage()) {
            showDialogWithMessage(carsResponse.message);
        } else {
            showGeneralError();
        }
    }

    private void onCarSelectedResponse(WsWrapper<Object> carSavedResponse) {
        // Only failures are handled; success stays silent because the adapter has already moved
        // the check mark.
        if (!carSavedResponse.isOk()) {
            if (carSavedResponse.hasMessage()) {
                showDialogWithMessage(carSavedResponse.message);
            } else {
                showGeneralError();
            }
        }
    }
    //endregion

    private void initUI() {
        initToolbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        carsContainer.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(carsContainer.getContext(), layoutManager.getOrientation());
        carsContainer.addItemDecoration(decoration);
        selectCarAdapter = new SelectCarAdapter(this);
        carsContainer.setAdapter(selectCarAdapter);

        // The skip action exists only during onboarding.
        if (isOnboarding) {
            setupOnboarding();
        }
    }

    private void initToolbar() {
        Drawable backArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(backArrow, ContextCompat.getColor(this, R.color.colorAccent)));
        toolbar.setTitle(R.string.select_car_title);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupOnboarding() {
        toolbar.inflateMenu(R.menu.menu_select_car_onboarding);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            // Skip goes to the map without saving any car.
            if (menuItem.getItemId() == R.id.action_skip) {
                openMapScreen();
                return true;
            }

            return false;
        });
    }
}
