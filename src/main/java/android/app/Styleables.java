/*
 * Attribute table for CircularProgressView. The array lists attribute resource ids, and each named
 * constant is an index into that array. For example, CircularProgressView_max = 2 selects the
 * third entry.
 */
package android.app;

public final class Styleables {

	public final static class Styleable {

		public static final int[] CircularProgressView = new int[]{
			2130903092, 2130903093,
			2130903437, 2130903489, 2130903490,
			2130903493, 2130903494,
			2130903501, 2130903518, 2130903539
		};

		public static final int
			CircularProgressView_backgroundAlphaEnabled = 0,
			CircularProgressView_backgroundColor = 1,
			CircularProgressView_max = 2,
			CircularProgressView_progress = 3,
			CircularProgressView_progressBarColor = 4,
			CircularProgressView_progressBarThickness = 5,
			CircularProgressView_progressThumb = 6,
			CircularProgressView_reverse = 7,
			CircularProgressView_shadow = 8,
			CircularProgressView_startingAngle = 9;
	}
}
