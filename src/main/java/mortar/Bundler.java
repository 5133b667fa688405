/*
 * Contract for saving and restoring Bundle state and for following scope entry and exit.
 */
package mortar;

import android.os.Bundle;

public interface Bundler {

	void onLoad(Bundle savedBundle);

	void onSave(Bundle outBundle);

	void onEnterScope(MortarScope scope);

	void onExitScope();

	String getMortarBundleKey();
}
