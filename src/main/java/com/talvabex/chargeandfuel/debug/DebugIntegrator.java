/*
 * Assembles the controls shown on the debug screen and wires each one to its action. The
 * constructor first builds a debug component from the application's component and injects the
 * settings and session managers. createDebugView then uses DebugUtils' builder to stack, separated
 * by lines, a network log button, two stored debug switches, a push token reset and an app
 * restart.
 */
package com.talvabex.chargeandfuel.debug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.network.OkHttpLog;

import dagger.Component;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class DebugIntegrator {

	/**
	 * The hosting activity, used to show the log dialog, to read the package and to be finished on
	 * restart.
	 */
	BaseActivity activity;
	@Inject
	SettingsManager settingsManager;
	@Inject
	SessionManager sessionManager;
	
	public DebugIntegrator(BaseActivity activity) {
		this.activity = activity;
		// Once the constructor returns, both injected fields are set. This needs MyApplication's
		// component to exist at this point.
		DebugComponent component = DaggerDebugIntegrator_DebugComponent.builder()
		.appComponent(MyApplication.instance().component())
		.build();
		component.inject(this);
	}
	
	@ActivityScope
	@Component(dependencies = AppComponent.class)
	public interface DebugComponent {
		void inject(DebugIntegrator integrator);
	}
	
	
	public View createDebugView() {
		View debugView = DebugUtils.builder(activity)
				.button(new DebugUtils.DebugButton() {
					@Override
					public void onClick(View v) {
						activity.showDialogFragmentIfNotAny(new OkHttpLog.LogDialogFragment());
					}

					@Override
					public String title() {
						return "Network log";
					}
				})
				.separator()
				.option(DebugUtils.DEBUG_MOCK_MODE, "Mock application")
			.separator()
			.option(DebugUtils.LOGIN_AS_FAILED, "Mock Login as failed")
			
			.separator()
			.button(new DebugUtils.DebugButton() {
				@Override
				public void onClick(View v) {
					// These first reads run on the click thread. deleteInstanceId is a blocking
					// call that can throw IOException, so it runs on a new thread.
					FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
					Timber.d("Instance ID %s, Token %s", instance.getId(), instance.getToken());
					Timber.d("Date created %s", new Date(instance.getCreationTime()));
					new Thread(() -> {
						try {
							// Logs the ID before and after deletion and then asks for a token, so
							// the log shows whether a new ID and token were produced.
							Timber.d("Instance ID %s", FirebaseInstanceId.getInstance().getId());
							FirebaseInstanceId.getInstance().deleteInstanceId();
							Timber.d("Instance ID %s", FirebaseInstanceId.getInstance().getId());
							Timber.d("Try get token %s", FirebaseInstanceId.getInstance().getToken());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}).start();
				}
				@Override
				public String title() {
					return "Clear push token";
				}
			})
			.separator()
			.button(new DebugUtils.DebugButton() {

				@Override
				public void onClick(View v) {
					// Clears the application's component and finishes this screen. It then
					// relaunches the package's launch activity, with clear flags that drop the
					// existing activities so that screen starts fresh.
					MyApplication.instance().clearComponent();
					activity.finish();
					Context context = activity.getBaseContext();
					PackageManager pm = context.getPackageManager();
					Intent mStartActivity = pm.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

					mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);

					activity.startActivity(mStartActivity);
				}

				@Override public String title() {
					return "Restart application (Run app)";
				}
			})
			.build();
		return debugView;
	}
}
