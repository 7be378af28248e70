/*
 * Sets fresh LinearLayout params, dropping any earlier margins or weight.
 */
package tsou.lib.util;

import android.view.View;
import android.widget.LinearLayout;

public class UIResize {
	/** Sizes view to width x height of the 640-wide design, scaled to the screen's width. */
	public static void setLinearResizeUINew2(View view, int width, int height) {
		// At 1080 pixels wide, scale 1.6875 turns 344 into 580.
		float scale = view.getResources().getDisplayMetrics().widthPixels / 640f;
		view.setLayoutParams(new LinearLayout.LayoutParams((int) (width * scale),
				(int) (height * scale)));
	}
}
