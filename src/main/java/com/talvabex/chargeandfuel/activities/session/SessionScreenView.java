/*
 * Shows one charging point's plug details, the running time and price of a session, and the
 * start/stop button. After inflation, ButterKnife binds the child views and the Dagger component
 * taken from the context injects the activity, presenter and settings. On attach the view
 * registers with the presenter, and on detach it drops out again. Public setup and disable methods
 * restyle the screen, and button taps are handed to the presenter. The isInFreeMode flag and the
 * start button's enabled state together decide whether a state change may restyle that button.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.session.di.SessionComponent;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.PlugType;
import com.talvabex.chargeandfuel.model.ValueUnitPair;
import com.talvabex.chargeandfuel.util.MenuTintUtils;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class SessionScreenView extends LinearLayout {

    @Inject
    BaseActivity activity;
    @Inject
    SessionScreenPresenter presenter;
    @Inject
    SettingsManager settingsManager;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sessionRequestAvailabilityContainer)
    View sessionRequestAvailabilityContainer;

    @BindView(R.id.icon_plug_type)
    ImageView iconPlugType;
    @BindView(R.id.icon_plug_type_2)
    ImageView iconPlugType2;
    @BindView(R.id.icon_current_type)
    ImageView iconCurrentType;
    @BindView(R.id.plug_title)
    TextView plugTypeTitle;
    @BindView(R.id.plug_max_power)
    TextView plugMaxPower;
    @BindView(R.id.sessionCarStationMaxChargingPower)
    TextView sessionCarStationMaxChargingPower;
    @BindView(R.id.sessionCarStationMaxChargingPowerInfo)
    TextView sessionCarStationMaxChargingPowerInfo;
    @BindView(R.id.header_image)
    ImageView headerImage;

    @BindView(R.id.time)
    TextView textTime;
    @BindView(R.id.price_first)
    TextView textPriceFirst;
    @BindView(R.id.price_second)
    TextView textPriceSecond;
    @BindView(R.id.button_start_charging)
    Button btnCharge;

    @BindView(R.id.buttonRequestAvailability)
    TextView buttonRequestAvailability;

    @BindView(R.id.session_chademo_warning)
    View chademoWarningMessage;
    @BindView(R.id.costs_info)
    TextView costsInfo;

    /**
     * Set by setupFreeMode and never cleared in this class; while it is true, setupUi leaves the
     * start button's text and background alone.
     */
    boolean isInFreeMode;
    /**
     * Holds the snackbar that was shown last, so a new error can dismiss it before showing its
     * own.
     */
    private Snackbar snackbar;

    public SessionScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before either branch below, because both write to costsInfo and the
        // preview branch also styles the start button.
        ButterKnife.bind(this);

        // Layout preview tools have no Dagger graph, so the preview fills in sample costs and a
        // disabled button; formatPrice(4.5f) gives "4.50" in an English locale.
        if (isInEditMode()) {
            costsInfo.setText(String.format("%s\n%s", formatPrice(4.5f), "3.5"));
            disableStartButton(R.string.vw_start_charging_just_card_text);
        } else {
            // Injection must come before settingsManager is read on the next lines; it also fills
            // activity and presenter, which are used once the view is attached.
            final SessionComponent sessionComponent = DaggerService.from(getContext());
            sessionComponent.inject(this);
            final String acCosts = settingsManager.getAcCosts();
            String dcCosts = settingsManager.getDcCosts();

            // The costs line is shown only when both the AC and DC cost strings are non-empty; if
            // either is missing, neither is shown.
            if (TextUtils.isEmpty(acCosts) || TextUtils.isEmpty(dcCosts)) {
                costsInfo.setVisibility(View.GONE);
            } else {
                costsInfo.setVisibility(View.VISIBLE);
                costsInfo.setText(String.format("%s\n%s", acCosts, dcCosts));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }
        // Runs on every attach and is balanced by dropView on detach, so a view that is attached
        // again registers again and rebuilds its toolbar.
        presenter.takeView(this);
        initToolbar();
    }

    private void initToolbar() {
        // The back arrow is tinted with the accent color, and tapping it acts like the system back
        // button.
        Drawable navigationIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp);
        navigationIcon = MenuTintUtils.getTintedDrawable(navigationIcon, ContextCompat.getColor(activity, R.color.colorAccent));
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitle(R.string.charging_session_title);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view is dropped before super runs, so the presenter lets go while the view is still
        // attached. In preview there is no presenter.
        if (!isInEditMode()) presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    /**
     * The view does not look at the session state itself; the presenter decides what a tap means.
     */
    @OnClick(R.id.button_start_charging)
    void onButtonClick() {
        presenter.onButtonClick();
    }

    public void setupStationUi(
            @Nullable ChargingPlug plug, @Nullable String plugType, @Nullable String plugType2,
            @DrawableRes int iconPlug, @DrawableRes @Nullable Integer iconPlug2, @DrawableRes int iconCurrent
    ) {

        // Both icons are set every time; iconCurrent marks the current type of the plug.
        iconPlugType.setImageResource(iconPlug);
        this.iconCurrentType.setImageResource(iconCurrent);

        // The car-versus-station line is offered only with a selected car and a plug whose
        // localized power is known; otherwise those views keep the visibility they already had.
        if (settingsManager.hasSelectedCar() && plug != null && plug.localizedMaximumChargingPower() != null) {
                showCarStationMaximumChargingPower(plug);
        }
        // Without a plug or a localized power value, the same format string is filled with the
        // unknown-status text, so the line is never left blank.
        String plugPower;
        if (plug != null && plug.localizedMaximumChargingPower() != null) {
            plugPower = String.format(
                    getResources().getString(R.string.plug_max_charging_power_text),
                    plug.localizedMaximumChargingPower()
            );
        } else {
            plugPower = String.format(getResources().getString(R.string.plug_max_charging_power_text), getResources().getString(R.string.status_unknown));
        }
        this.plugMaxPower.setText(plugPower);

        // The accent color is read from the activity's theme attribute rather than a fixed color
        // resource, so both plug icons follow the current theme.
        final TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        final int colorAccent = typedValue.data;
        iconPlugType.setColorFilter(colorAccent);
        iconPlugType2.setColorFilter(colorAccent);

        // A known plug type maps to its plain name resource, and an unrecognized one shows the
        // generic unknown text; two types are joined as "<first>, <second>".
        String plugTypeTitle = "";
        if (plugType != null) {
            plugTypeTitle += PlugType.isKnown(plugType) ? activity.getString(ChargingPlug.plugTypeNamePlainResId(plugType)) : activity.getString(R.string.plug_type_unknown);
        }

        if (plugType2 != null) {
            plugTypeTitle += ", ";
            plugTypeTitle += PlugType.isKnown(plugType2) ? activity.getString(ChargingPlug.plugTypeNamePlainResId(plugType2)) : getContext().getString(R.string.plug_type_unknown);
        }

        this.plugTypeTitle.setText(plugTypeTitle);

        // The second icon's visibility depends only on iconPlug2, not on plugType2.
        if (iconPlug2 != null) {
            iconPlugType2.setVisibility(View.VISIBLE);
            iconPlugType2.setImageResource(iconPlug2);
        } else {
            iconPlugType2.setVisibility(View.GONE);
        }

        // The availability request area is visible only for an occupied plug; a null plug leaves
        // it as it was.
        if (plug != null) {
            sessionRequestAvailabilityContainer.setVisibility(plug.isOccupied() ? View.VISIBLE : View.GONE);
        }

        // The match is exact and case-sensitive, and either plug type is enough to show the
        // warning.
        boolean needShowChademoWarning = "chademo".equals(plugType) || "chademo".equals(plugType2);
        chademoWarningMessage.setVisibility(needShowChademoWarning ? VISIBLE : GONE);
    }

    /**
     * Shows the lower of the car's limit and the plug's limit for the plug's current type. "ac"
     * uses the car's AC limit, and any other value, null included, uses the DC limit. Only the
     * numeric values are compared, not the units. Example: a car AC value of 11 against a plug
     * value of 22 shows the car's display name; on a tie the plug's name wins, because the test is
     * strictly less than.
     */
    private void showCarStationMaximumChargingPower(ChargingPlug plug) {
        final Car car = settingsManager.getSelectedCar();
        final ValueUnitPair plugMaxChargingPower = plug.maxChargingPower();
        // Returns without touching any view when there is no selected car or the plug gives no
        // power value.
        if (car == null || plugMaxChargingPower == null) {
            return;
        }
        final ValueUnitPair maxChargingPowerAC = car.maxChargingPowerAC();
        final ValueUnitPair maxChargingPowerDC = car.maxChargingPowerDC();
        if ("ac".equals(plug.currentType())) {
            sessionCarStationMaxChargingPower.setText(maxChargingPowerAC.value() < plugMaxChargingPower.value() ? maxChargingPowerAC.displayName() : plugMaxChargingPower.displayName());
        } else {
            sessionCarStationMaxChargingPower.setText(maxChargingPowerDC.value() < plugMaxChargingPower.value() ? maxChargingPowerDC.displayName() : plugMaxChargingPower.displayName());
        }
        // The asterisk points to the info line, which is made visible together with the value.
        sessionCarStationMaxChargingPower.append("*");
        sessionCarStationMaxChargingPower.setVisibility(VISIBLE);
        sessionCarStationMaxChargingPowerInfo.setVisibility(VISIBLE);
    }

    /**
     * Turns one state into a header image, a button title and a button background through the
     * three static mappers, then applies them in setupUi.
     */
    public void setupDynamicUi(SessionScreenState state) {
        int headerImage = headerImageRes(state);
        String btnTitle = getContext().getString(btnString(state));
        int btnBackground = btnBackgroundRes(state);
        setupUi(headerImage, btnTitle, btnBackground);
    }

    public void setupTimeAndPrice(@Nullable Long durationInSeconds, @Nullable Double price) {
        // A null duration or price shows the initial placeholder strings.
        textTime.setText(formatTime(durationInSeconds));

        if (price != null) {
            // The price always gets four decimals, using the default locale's symbols and
            // half-even rounding, and is then split before the last two digits. Example: 12.3456
            // gives "12.3456", shown as "12.34" plus "56"; 1.5 gives "1.50" plus "00".
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            DecimalFormat decimalFormat = new DecimalFormat("0.0000", decimalFormatSymbols);
            String decimal = decimalFormat.format(price);

            String first = decimal.substring(0, decimal.length() - 2);
            String second = decimal.substring(decimal.length() - 2);

            textPriceSecond.setVisibility(View.VISIBLE);
            textPriceSecond.setText(second);
            textPriceFirst.setText(first);
        } else {
            // With no price the small part is hidden and the main field shows the placeholder.
            textPriceSecond.setVisibility(View.GONE);
            textPriceFirst.setText(R.string.charging_costs_initial_value);
        }
    }

    /**
     * Minutes are not wrapped into hours: 125 seconds gives "02:05", 45 gives "00:45" and 3725
     * gives "62:05".
     */
    @NonNull
    public String formatTime(@Nullable Long durationInSeconds) {
        String time;
        if (durationInSeconds != null) {
            Timber.d("Format duration %s", durationInSeconds.toString());
            DecimalFormat decimalFormat = new DecimalFormat("00");
            if (durationInSeconds >= 60) {
                long durationMinutes = durationInSeconds / 60;
                long durationSeconds = durationInSeconds % 60;
                time = String.format("%s:%s", decimalFormat.format(durationMinutes), decimalFormat.format(durationSeconds));
            } else {
                time = String.format("%s:%s", decimalFormat.format(0), decimalFormat.format(durationInSeconds));
            }
        } else {
            time = getContext().getString(R.string.charging_time_initial_value);
        }
        return time;
    }

    private void setupUi(@DrawableRes int headerImageRes, String btnTitle, @DrawableRes int btnBackground) {

        // The header image follows every state change, even in free mode or with a disabled
        // button.
        headerImage.setImageResource(headerImageRes);
        // do not change text for free mode
        if (!isInFreeMode && btnCharge.isEnabled()) {
            // Reached only for an enabled button outside free mode, so a button grayed out by
            // disableStartButton keeps its message through later state changes.
            btnCharge.setText(btnTitle);
            btnCharge.setBackgroundResource(btnBackground);
        }
    }

    /**
     * Red for idle or finished, green while running, yellow while a start or stop is pending; any
     * other value also gets yellow.
     */
    @DrawableRes
    public static int headerImageRes(SessionScreenState state) {
        switch (state) {
            case INIT:
            case FINISHED:
                return R.drawable.car_icon_red;
            case RUNNING:
                return R.drawable.car_icon_green;
            case PENDING_START:
            case PENDING_STOP:
                return R.drawable.car_icon_yellow;
            default:
                return R.drawable.car_icon_yellow;
        }
    }

    /**
     * Idle shows the start text, finished the restart text, running the stop text, and both
     * pending states share one waiting text.
     */
    @StringRes
    public static int btnString(SessionScreenState state) {
        switch (state) {
            case INIT:
                return R.string.start_charging_start_button_text;
            case FINISHED:
                return R.string.start_charging_start_button_restart_text;
            case RUNNING:
                return R.string.start_charging_stop_button_text;
            case PENDING_START:
            case PENDING_STOP:
                return R.string.start_charging_pending_button_text;
            default:
                return R.string.start_charging_start_button_text;
        }
    }

    /**
     * Groups states the same way as headerImageRes, but idle or finished gets a green button and
     * running a red one.
     */
    @DrawableRes
    public static int btnBackgroundRes(SessionScreenState state) {
        switch (state) {
            case INIT:
            case FINISHED:
                return R.drawable.green_button;
            case RUNNING:
                return R.drawable.red_button;
            case PENDING_START:
            case PENDING_STOP:
                return R.drawable.yellow_button;
            default:
                return R.drawable.yellow_button;
        }
    }

    /**
     * Two decimals, rounded, with the default locale's separator; for example 0.016f gives "0.02"
     * and 0.198f gives "0.20".
     */
    public static String formatPrice(float price) {
        return String.format(Locale.getDefault(), "%.2f", price);
    }

    public static void main(String[] args) {
        System.out.println(formatPrice(1.2343423f));
        System.out.println(formatPrice(1.0f));
        System.out.println(formatPrice(0.016f));
        System.out.println(formatPrice(0.198f));
    }

    /**
     * Because setupUi skips disabled buttons, this gray message stays until setupFreeMode enables
     * the button again.
     */
    public void disableStartButton(@StringRes int resId) {
        btnCharge.setText(getResources().getString(resId));
        btnCharge.setBackgroundResource(R.drawable.gray_button);
        btnCharge.setEnabled(false);
    }

    /**
     * Same gray, disabled pattern for the availability request button; nothing in this class
     * enables it again.
     */
    public void disableRequestAvailabilityNotificationButton() {
        buttonRequestAvailability.setText(getResources().getString(R.string.session_request_availability_notification_disabled));
        buttonRequestAvailability.setBackgroundResource(R.drawable.gray_button);
        buttonRequestAvailability.setEnabled(false);
    }

    public void showSnackError(String errorMessage) {
        // Dismissing first keeps at most one error on screen and stops the field from losing track
        // of a shown snackbar.
        hideSnackbar();

        // Indefinite length: the snackbar stays until its OK action or a later hideSnackbar call.
        snackbar = Snackbar.make(SessionScreenView.this, errorMessage, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        snackbar.setAction(R.string.start_charging_snackbar_ok_action, v -> {
            hideSnackbar();
        });
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.session_screen_snackbar_bg));
        // The text color has to be set on the snackbar's own text view, which is found by its
        // snackbar_text id.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.session_screen_snackbar_text));
        snackbar.show();
    }

    public void hideSnackbar() {
        // Does nothing when no snackbar was made or it is already gone.
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }

    /**
     * The flag is set first so that later setupDynamicUi calls cannot replace the free-mode label;
     * the button is enabled even if disableStartButton ran before.
     */
    public void setupFreeMode() {
        isInFreeMode = true;
        Timber.d("setupFreeMode");
        btnCharge.setText(getContext().getString(R.string.session_start_free_mode_btn));
        btnCharge.setBackgroundResource(R.drawable.green_button);
        btnCharge.setEnabled(true);
    }

    @OnClick(R.id.buttonRequestAvailabilityInfo)
    void onButtonRequestAvailabilityInfoClick() {
        final String title = getResources().getString(R.string.charging_point_availability_notification_info_title);
        // The message embeds the first address line of the presenter's current point of interest.
        final String msg = getResources().getString(R.string.charging_point_availability_notification_info_message, presenter.getPoi().addressLine1());
        new SimpleErrorDialog.Builder(msg)
                .title(title)
                .show(activity);
    }

    @OnClick(R.id.buttonRequestAvailability)
    void onButtonRequestAvailabilityClick() {
        // The request is sent first, and then the button is grayed out so this view cannot send it
        // again.
        presenter.requestColumnAvailability();
        disableRequestAvailabilityNotificationButton();
    }
}
