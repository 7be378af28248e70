/*
 * setADs fills the image frame and shows the first ad, newPointShow adds one point per image, and
 * openAutoScroll starts a loop on the view's own message queue that moves on one image every
 * SCROLL_DELAY milliseconds. show is the only place mCurrent changes. setADs does not rebuild the
 * points, so newPointShow must follow it for the counts to match.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import tsou.activity.xingfuzhoushan.R;
import tsou.lib.bean.ADBean;
import zmj.view.MyImageView;

/** Shows the ads one at a time, with a row of points under them marking the current one. */
public class ADLayout extends LinearLayout implements Runnable {
	private static final int SCROLL_DELAY = 3000;
	private FrameLayout mImages;
	private LinearLayout mPoints;
	private int mCurrent;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mImages = new FrameLayout(context);
		// Height 0 with weight 1 gives the images whatever height the points row leaves.
		addView(mImages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mPoints = new LinearLayout(context);
		mPoints.setGravity(Gravity.CENTER);
		addView(mPoints);
	}

	public void setADs(List<ADBean> list) {
		mImages.removeAllViews();
		for (ADBean bean : list) {
			MyImageView image = new MyImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageURL(bean.getPic());
			mImages.addView(image);
		}
		show(0);
	}

	public void openAutoScroll() {
		// Removing first stops repeated calls from running several loops at once.
		removeCallbacks(this);
		postDelayed(this, SCROLL_DELAY);
	}

	@Override
	public void run() {
		show(mCurrent + 1);
		postDelayed(this, SCROLL_DELAY);
	}

	public void newPointShow() {
		mPoints.removeAllViews();
		for (int i = 0; i < mImages.getChildCount(); i++) {
			ImageView point = new ImageView(getContext());
			point.setPadding(4, 4, 4, 4);
			mPoints.addView(point);
		}
		show(mCurrent);
	}

	private void show(int index) {
		// Wraps around: with three images, index 3 shows image 0 again.
		mCurrent = index % mImages.getChildCount();
		for (int i = 0; i < mImages.getChildCount(); i++) {
			mImages.getChildAt(i).setVisibility(i == mCurrent ? VISIBLE : GONE);
		}
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			((ImageView) mPoints.getChildAt(i)).setImageResource(
					i == mCurrent ? R.drawable.point_on : R.drawable.point_off);
		}
	}
}
