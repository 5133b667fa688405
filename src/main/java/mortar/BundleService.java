package mortar;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the {@link Bundler}s of one scope: loads them from the activity's saved state when they
 * register, saves them into the activity's outState, and tells them when the scope ends.
 */
public class BundleService implements Scoped {

	public static final String SERVICE_NAME = "BundleService";
	public static final String SERVICE_NAME_MORTAR = "BundleServiceMortar";

	private final List<Bundler> bundlers = new ArrayList<>();
	private MortarScope scope;
	private Bundle rootBundle;

	/**
	 * The service found under {@code name} through the context. Its scope registers it when built,
	 * so its bundlers learn when that scope is destroyed.
	 */
	public static BundleService getBundleService(Context context, String name) {
		return (BundleService) context.getSystemService(name);
	}

	public void setRootBundle(Bundle savedInstanceState) {
		rootBundle = savedInstanceState;
	}

	/**
	 * A bundler is loaded each time it registers, so a new view gets the saved state again.
	 */
	public void register(Bundler bundler) {
		if (!bundlers.contains(bundler)) {
			bundlers.add(bundler);
			if (scope != null) bundler.onEnterScope(scope);
		}
		bundler.onLoad(rootBundle == null ? null : rootBundle.getBundle(bundler.getMortarBundleKey()));
	}

	public void onSaveInstanceState(Bundle outState) {
		for (Bundler bundler : new ArrayList<>(bundlers)) {
			Bundle bundle = new Bundle();
			bundler.onSave(bundle);
			outState.putBundle(bundler.getMortarBundleKey(), bundle);
		}
		rootBundle = outState;
	}

	@Override
	public void onEnterScope(MortarScope scope) {
		this.scope = scope;
	}

	@Override
	public void onExitScope() {
		for (Bundler bundler : new ArrayList<>(bundlers)) bundler.onExitScope();
		bundlers.clear();
	}
}
