/*
 * Takes all its data from the ChannelBean in the starting intent and lists one level of it, the
 * children's titles, in their order.
 */
package tsou.activity.xingfuzhoushan;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ChannelBean;

/** The list screen of a channel: its title and the titles of its children. */
public class ChannelListActivity extends ListActivity {
	public static final String CHANNEL = "channel";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skip puts the bean here, children included, since the whole bean travels serialized.
		ChannelBean bean = (ChannelBean) getIntent().getSerializableExtra(CHANNEL);
		setTitle(bean.getTitle());
		List<String> titles = new ArrayList<String>();
		for (ChannelBean son : bean.getSon()) {
			titles.add(son.getTitle());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
