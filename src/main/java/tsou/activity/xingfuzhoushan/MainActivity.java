/*
 * Fills the launch screen with the view a new OtherView builds; the activity itself holds no
 * state.
 */
package tsou.activity.xingfuzhoushan;

import android.app.Activity;
import android.os.Bundle;

import tsou.view.OtherView;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new OtherView(this).getView());
	}
}
