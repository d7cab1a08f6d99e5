/*
 * Converts dp to pixels by the screen density, rounded: 10 dp at density 1.5 gives 15.
 */
package garsavel.brain.util;

import android.content.Context;

public class ScreenUtils {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
