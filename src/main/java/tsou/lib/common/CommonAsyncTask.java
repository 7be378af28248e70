/*
 * Funnels every load through task, which joins mServer with a file name, parses the body as a JSON
 * array into one bean per element off the main thread, and grades the outcome on the main thread.
 * taskInitAD wraps the caller's listener so the ADLayout gets the ads first.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;

import tsou.activity.xingfuzhoushan.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.widget.ADLayout;

/** Loads lists from the app's server off the main thread and answers on the main thread. */
public class CommonAsyncTask {
	private String mServer;

	public CommonAsyncTask(Context context) {
		// Every request URL is this string plus a file name, joined directly, so it must end with
		// a slash.
		mServer = context.getString(R.string.server_url);
	}

	public void taskChannelList(Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		task("channels.json", ChannelBean.class, listener);
	}

	/** Loads the ad list (of the channel typeId, or the app's when null) into adLayout. */
	public void taskInitAD(final ADLayout adLayout, String typeId,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		// A typeId of "7" fetches ads_7.json and null fetches ads.json; setADs runs only on
		// SUCCESS, and the caller hears every outcome after it.
		task(typeId == null ? "ads.json" : "ads_" + typeId + ".json", ADBean.class,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							adLayout.setADs(result.list);
						}
						listener.onResult(status, result, from);
					}
				});
	}

	private <T extends TsouBean> void task(final String path, final Class<T> type,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {
			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				try {
					InputStream in = new URL(mServer + path).openStream();
					// \\A makes next() return the whole body as one token; a non-array body throws
					// into the catch.
					JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					AsyncResult<T> result = new AsyncResult<T>();
					for (int i = 0; i < array.length(); i++) {
						T bean = type.newInstance();
						bean.parse(array.getJSONObject(i));
						result.list.add(bean);
					}
					return result;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				// null from any failure maps to FAIL, an empty list such as [] to NO_DATA, and
				// anything else to SUCCESS.
				listener.onResult(result == null ? AsyncResult.ResultType.FAIL
						: result.list.isEmpty() ? AsyncResult.ResultType.NO_DATA
								: AsyncResult.ResultType.SUCCESS, result, Async.LoadedFrom.NET);
			}
		}.execute();
	}
}
