/*
 * Reports the screen size from the dispatcher after making sure initialization has run. The
 * initialization step does nothing here.
 */
package android.app;

public final class ViewportTracker extends InitializableJob {

	ViewportTracker(Callback callback) {
		super(callback);
	}

	@Override
	protected final void onInitialize() {
	}

	public final Size getScreenSize() {
		ensureInitialized();
		return getDispatcher().getScreenResolution();
	}

	public final String getSizeString() {
		ensureInitialized();
		Size screenSize = getScreenSize();
		int width = screenSize.width;
		int height = screenSize.height;
		// 23 is only the builder's starting capacity, and a longer result still grows it. With
		// width 1080 and height 1920 the output is 1080x1920.
		StringBuilder stringBuilder = new StringBuilder(23);
		stringBuilder.append(width);
		stringBuilder.append("x");
		stringBuilder.append(height);
		return stringBuilder.toString();
	}
}
