package mortar;

import android.view.View;

/**
 * Presenter that looks up the {@link mortar.BundleService} through the context of its view.
 */
public class MortarPresenter<T extends View> extends Presenter<T> {
	@Override
	protected BundleService extractBundleService(View view) {
		// The view's context must carry the Mortar bundle service.
		return BundleService.getBundleService(view.getContext(), BundleService.SERVICE_NAME_MORTAR);
	}
}
