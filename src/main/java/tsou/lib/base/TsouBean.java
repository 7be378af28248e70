/*
 * Beans that parse themselves from one JSON object and can be serialized.
 */
package tsou.lib.base;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TsouBean implements Serializable {
	public abstract void parse(JSONObject json) throws JSONException;
}
