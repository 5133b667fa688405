package mortar;

import android.os.Bundle;
import android.view.View;

/**
 * Holds at most one view at a time, and saves and restores its state through the
 * {@link BundleService} of the view's scope: {@link #onLoad} runs each time a view is taken.
 */
public class Presenter<V extends View> {

	private V view;

	private final Bundler registration = new Bundler() {
		@Override
		public void onLoad(Bundle savedBundle) {
			if (hasView()) Presenter.this.onLoad(savedBundle);
		}

		@Override
		public void onSave(Bundle outBundle) {
			Presenter.this.onSave(outBundle);
		}

		@Override
		public void onEnterScope(MortarScope scope) {
			Presenter.this.onEnterScope(scope);
		}

		@Override
		public void onExitScope() {
			Presenter.this.onExitScope();
		}

		@Override
		public String getMortarBundleKey() {
			return Presenter.this.getMortarBundleKey();
		}
	};

	public void takeView(V view) {
		if (view == null) throw new NullPointerException("new view must not be null");
		if (this.view != view) {
			if (this.view != null) dropView(this.view);
			this.view = view;
			extractBundleService(view).register(registration);
		}
	}

	/**
	 * Only the view that is held is dropped; a stale view is ignored.
	 */
	public void dropView(V view) {
		if (view == null) throw new NullPointerException("dropped view must not be null");
		if (view == this.view) this.view = null;
	}

	protected String getMortarBundleKey() {
		return getClass().getName();
	}

	protected BundleService extractBundleService(View view) {
		return BundleService.getBundleService(view.getContext(), BundleService.SERVICE_NAME);
	}

	protected V getView() {
		return view;
	}

	protected boolean hasView() {
		return view != null;
	}

	protected void onEnterScope(MortarScope scope) {
	}

	protected void onLoad(Bundle savedInstanceState) {
	}

	protected void onSave(Bundle outState) {
	}

	protected void onExitScope() {
	}
}
