/*
 * A loaded list that starts empty, plus ResultType, the outcome listeners are given.
 */
package tsou.lib.bean;

import java.util.ArrayList;
import java.util.List;

public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL, NO_DATA
	}

	public List<T> list = new ArrayList<T>();
}
