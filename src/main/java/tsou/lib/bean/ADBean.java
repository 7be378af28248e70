/*
 * One ad's picture address; a missing pic takes optString's default instead of throwing.
 */
package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {
	private String pic;

	@Override
	public void parse(JSONObject json) {
		pic = json.optString("pic");
	}

	public String getPic() {
		return pic;
	}
}
