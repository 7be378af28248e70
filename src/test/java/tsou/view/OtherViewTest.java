package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.xingfuzhoushan.ChannelListActivity;
import tsou.activity.xingfuzhoushan.MainActivity;
import tsou.activity.xingfuzhoushan.R;
import tsou.lib.bean.ChannelBean;

@RunWith(RobolectricTestRunner.class)
public class OtherViewTest {
	/**
	 * Expected channel titles by position: grid1 shows the first ten, and the adapter test reaches
	 * index 11.
	 */
	private static final String[] TITLES = { "News", "Travel", "Food", "Hotels", "Shopping",
			"Jobs", "Housing", "Cars", "Health", "Education", "Services", "Events" };
	private Process server;

	@After
	public void stopServer() throws Exception {
		// Tests that never call serve leave server null; waiting for the exit frees port 8123
		// before the next test binds it.
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	/** Starts the stub server over dir, as the README does. */
	private void serve(String dir) throws Exception {
		server = new ProcessBuilder("python3", "-m", "http.server", "8123", "-b", "127.0.0.1",
				"-d", dir).start();
		// Polls with TCP connects until the server accepts, so the page's first request does not
		// hit a port nobody listens on yet.
		waitFor(() -> {
			try {
				new Socket("127.0.0.1", 8123).close();
				return true;
			} catch (Exception e) {
				return false;
			}
		});
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 200 rounds of 25 ms, about five seconds, with no failure on timeout, so the
		// asserts that follow report it; idling delivers results the background loads posted.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Activity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The page started against the stub server, its grids filled. */
	private Activity startServed() throws Exception {
		serve("stubs/server");
		Activity activity = start();
		waitFor(() -> grid(activity, R.id.linear2) != null);
		return activity;
	}

	private static GridView grid(Activity activity, int id) {
		return (GridView) find(activity, id).getChildAt(0);
	}

	private static ViewGroup find(Activity activity, int id) {
		return (ViewGroup) activity.findViewById(id);
	}

	/** The title of the channel that the last tap opened in the list screen. */
	private static String opened(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls check
		// consecutive taps.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChannelListActivity.class.getName(), intent.getComponent().getClassName());
		return ((ChannelBean) intent.getSerializableExtra(ChannelListActivity.CHANNEL)).getTitle();
	}

	@Test
	public void startOpensThePageSizedForTheScreen() {
		Activity activity = start();
		assertTrue(find(activity, android.R.id.content).getChildAt(0) instanceof ScrollView);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// Expected heights scale the design sizes by width / 640; at 480 pixels wide linear1 must
		// be 344 * 480 / 640 = 258.
		assertEquals(344 * width / 640, find(activity, R.id.linear1).getLayoutParams().height);
		assertEquals(218 * width / 640, find(activity, R.id.linear2).getLayoutParams().height);
		assertEquals(106 * width / 640, activity.findViewById(R.id.banner).getLayoutParams().height);
		assertEquals(680 * width / 640, find(activity, R.id.second_bg).getLayoutParams().height);
	}

	@Test
	public void bannerScrollsThroughTheAdsAndMarksTheirPoints() throws Exception {
		ViewGroup ads = find(startServed(), R.id.adLayout);
		ViewGroup images = (ViewGroup) ads.getChildAt(0);
		ViewGroup points = (ViewGroup) ads.getChildAt(1);
		assertEquals(3, images.getChildCount());
		// Expects 0, 1, 2 and a wrap back to 0, each step after 3 s of looper time, the
		// SCROLL_DELAY in ADLayout.
		for (int shown : new int[] { 0, 1, 2, 0 }) {
			for (int i = 0; i < 3; i++) {
				assertEquals(i == shown, images.getChildAt(i).getVisibility() == View.VISIBLE);
				assertEquals(i == shown ? R.drawable.point_on : R.drawable.point_off,
						shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
	}

	@Test
	public void serverDownLeavesTheBannerStillAndThePageUp() throws Exception {
		Activity activity = start();
		// Nothing listens on 8123, so loads fail; a never-true condition runs all 200 rounds, then
		// ten seconds of looper time pass.
		waitFor(() -> false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		ViewGroup ads = find(activity, R.id.adLayout);
		// With no data, the banner's image frame and point row are both expected empty.
		assertEquals(0, ((ViewGroup) ads.getChildAt(0)).getChildCount());
		assertEquals(0, ((ViewGroup) ads.getChildAt(1)).getChildCount());
		assertEquals(0, find(activity, R.id.linear1).getChildCount());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void gridsFillWithTheServersChannels() throws Exception {
		Activity activity = startServed();
		GridView grid1 = grid(activity, R.id.linear1);
		GridView grid2 = grid(activity, R.id.linear2);
		// linear1's grid holds ten channels in five columns, linear2's six in six columns, each
		// item a ChannelBean.
		assertEquals(10, grid1.getCount());
		assertEquals(5, grid1.getNumColumns());
		assertEquals(6, grid2.getCount());
		assertEquals(6, grid2.getNumColumns());
		for (int i = 0; i < 10; i++) {
			assertEquals(TITLES[i], ((ChannelBean) grid1.getItemAtPosition(i)).getTitle());
		}
		assertEquals("Beauty", ((ChannelBean) grid2.getItemAtPosition(5)).getTitle());
		ImageView logo = (ImageView) grid1.getChildAt(9).findViewById(R.id.item_image);
		// The logo of the last grid1 cell loads after the grid appears, so it needs a wait of its
		// own.
		waitFor(() -> logo.getDrawable() != null);
		assertTrue(logo.getDrawable() != null);
	}

	@Test
	public void tooShortAChannelListLeavesThePageUpWithoutGrids() throws Exception {
		File dir = Files.createTempDirectory("server").toFile();
		// Only two empty channels; PagerView catches whatever onDataAttached throws on them, so
		// linear1 is expected empty and the activity alive.
		Files.write(new File(dir, "channels.json").toPath(), "[{},{}]".getBytes());
		serve(dir.getPath());
		Activity activity = start();
		waitFor(() -> false);
		assertEquals(0, find(activity, R.id.linear1).getChildCount());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aTappedChannelOpensItsListScreen() throws Exception {
		Activity activity = startServed();
		// Cell 3 of grid1 is TITLES[3]; cell 5 of grid2 is the channel found by title in the grid
		// test.
		grid(activity, R.id.linear1).getChildAt(3).performClick();
		assertEquals("Hotels", opened(activity));
		grid(activity, R.id.linear2).getChildAt(5).performClick();
		assertEquals("Beauty", opened(activity));

		ChannelBean bean = new ChannelBean();
		// A channel built by hand with two children, tagged onto a bare view to drive onClick
		// without a grid.
		bean.parse(new JSONObject("{title:Services,son:[{title:Repairs},{title:Moving}]}"));
		View tagged = new View(activity);
		tagged.setTag(bean);
		new OtherView(activity).onClick(tagged);
		ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// The title comes from the parent, and the rows are the children in order, so row 1 is the
		// second child.
		assertEquals("Services", list.getTitle());
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Moving", list.getListAdapter().getItem(1));
	}

	@Test
	public void theOtherAdaptersBindTheirChannelsAndOpenThem() throws Exception {
		Activity activity = startServed();
		// A second page on the same activity; the wait below lets its own channel load finish.
		OtherView page = new OtherView(activity);
		ViewGroup linear1 = (ViewGroup) page.getView().findViewById(R.id.linear1);
		waitFor(() -> linear1.getChildCount() > 0);
		List<ChannelBean> channels = new ArrayList<ChannelBean>();
		for (int i = 0; i < 10; i++) {
			channels.add((ChannelBean) grid(activity, R.id.linear1).getItemAtPosition(i));
		}
		ViewGroup parent = new LinearLayout(activity);

		// The third argument sets the image height, and the cell for position 2 opens TITLES[2].
		View cell = page.new GridAdapter<ChannelBean>(activity, channels, 77).getView(2, null, parent);
		assertEquals(77, cell.findViewById(R.id.item_image).getLayoutParams().height);
		cell.performClick();
		assertEquals(TITLES[2], opened(activity));

		// This adapter puts a 10-pixel top margin on the image; the cell for position 1 opens
		// TITLES[1].
		cell = page.new GridAdapter3<ChannelBean>(activity, channels, 0).getView(1, null, parent);
		assertEquals(10, ((LinearLayout.LayoutParams) cell.findViewById(R.id.item_image)
				.getLayoutParams()).topMargin);
		cell.performClick();
		assertEquals(TITLES[1], opened(activity));

		// One cell with six images, each opening one of the first six channels in order.
		cell = page.new GridAdapter0(activity, channels).getView(0, null, parent);
		int[] images = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6 };
		for (int i = 0; i < 6; i++) {
			cell.findViewById(images[i]).performClick();
			assertEquals(TITLES[i], opened(activity));
		}

		int[] tiles = { R.drawable.classify5, R.drawable.classify7, R.drawable.classify8,
				R.drawable.classify9, R.drawable.classify10, R.drawable.classify11, R.drawable.classify12 };
		// GridAdapter4's single cell and GridAdapter5's six show fixed tiles from tiles; i = 0
		// opens TITLES[4], and i = 1 to 6 open TITLES[6] to TITLES[11].
		for (int i = 0; i < 7; i++) {
			cell = i == 0 ? page.new GridAdapter4(activity).getView(0, null, parent)
					: page.new GridAdapter5(activity).getView(i - 1, null, parent);
			ImageView image = (ImageView) cell.findViewById(R.id.item_image);
			assertEquals(tiles[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			cell.performClick();
			assertEquals(TITLES[i == 0 ? 4 : 5 + i], opened(activity));
		}
	}
}
