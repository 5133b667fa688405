/*
 * Binds the web view and injects the presenter from SplashActivityComponent once inflated, then
 * registers with the presenter only between attach and detach. The presenter reaches the web view
 * through getAgbView, and the buttons forward accept and reject to it.
 */
package com.talvabex.chargeandfuel.activities.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.splash.di.SplashActivityComponent;

import dagger.DaggerService;

import javax.inject.Inject;

/**
 * Terms screen: shows the terms page and passes accept and reject to SplashPresenter, with which
 * it registers while attached.
 */
public class AgbView extends LinearLayout {
    @Inject SplashPresenter presenter;
    @BindView(R.id.web_view) WebView webView;

    public AgbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding and injection are skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        SplashActivityComponent component = DaggerService.from(getContext());
        component.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor the presenter was never injected, so registration is skipped.
        if (isInEditMode()) {
            return;
        }
        // Injection in onFinishInflate always precedes attaching, so the presenter is set here.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }

    /**
     * Package-visible, so the presenter in this package can reach the web view.
     */
    WebView getAgbView() {
        return webView;
    }

    @OnClick(R.id.accept_agb_button)
    void onAcceptClick() {
        presenter.acceptAgb();
    }

    @OnClick(R.id.reject_agb_button)
    void onRejectClick() {
        presenter.rejectAgb();
    }
}
