package dagger;

import android.content.Context;

public class DaggerService {
	public static final String SERVICE_NAME = "DaggerService";

	/**
	 * Convenience function that calls {@link android.content.Context#getSystemService(String)} with
	 * {@link #SERVICE_NAME} and casts it to the appropriate type for you.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T from(Context context) {
		// The cast is unchecked, so a wrong T fails later in the caller.
		T t = (T) context.getSystemService(SERVICE_NAME);
		// Null means the context has no service under this name.
		if (t == null) throw new RuntimeException("Context object doesn't implement this service");
		return t;
	}
}
