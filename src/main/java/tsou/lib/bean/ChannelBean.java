/*
 * A channel read from JSON: title, logo and child channels, each child parsed by the same method
 * so nesting can go any depth.
 */
package tsou.lib.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private String title;
	private String logo;
	private List<ChannelBean> son = new ArrayList<ChannelBean>();

	@Override
	public void parse(JSONObject json) throws JSONException {
		title = json.optString("title");
		logo = json.optString("logo");
		JSONArray array = json.optJSONArray("son");
		// No son array leaves the list empty; calling parse twice appends the children again.
		for (int i = 0; array != null && i < array.length(); i++) {
			ChannelBean bean = new ChannelBean();
			bean.parse(array.getJSONObject(i));
			son.add(bean);
		}
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public List<ChannelBean> getSon() {
		return son;
	}
}
