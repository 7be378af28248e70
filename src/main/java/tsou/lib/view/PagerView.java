/*
 * The constructor creates mCommonAsyncTask, calls initView, then starts the channel load, so
 * initView runs before the subclass's own field initializers and constructor body. The load
 * answers later on the main thread, and onDataAttached runs only on SUCCESS.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * One page of the app: builds its view in initView() and is handed the channel list from the
 * server in onDataAttached().
 */
public abstract class PagerView implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public PagerView(Context context) {
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		initView();
		mCommonAsyncTask.taskChannelList(new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status,
					AsyncResult<ChannelBean> result, Async.LoadedFrom from) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					try {
						// Exceptions from the subclass are printed and dropped, so bad data leaves
						// the page as initView left it.
						onDataAttached(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public View getView() {
		return mContainer;
	}

	protected View inflate(int resource, ViewGroup root) {
		// With a non-null root the inflated layout is attached to it and root is returned rather
		// than the new view.
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception;
}
