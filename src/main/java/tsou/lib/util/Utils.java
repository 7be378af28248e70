/*
 * Decodes a drawable resource asking for RGB_565, two bytes a pixel against ARGB_8888's four,
 * which has no alpha and halves the bitmap's memory.
 */
package tsou.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class Utils {
	public static Drawable getOptionsDrawable(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return new BitmapDrawable(context.getResources(),
				BitmapFactory.decodeResource(context.getResources(), resId, options));
	}
}
