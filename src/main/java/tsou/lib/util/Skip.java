/*
 * Starts ChannelListActivity for one channel, sending the bean under CHANNEL so the list screen
 * gets its children too; mContext must be able to start activities.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.activity.xingfuzhoushan.ChannelListActivity;
import tsou.lib.bean.ChannelBean;

public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		Intent intent = new Intent(mContext, ChannelListActivity.class);
		intent.putExtra(ChannelListActivity.CHANNEL, bean);
		mContext.startActivity(intent);
	}
}
