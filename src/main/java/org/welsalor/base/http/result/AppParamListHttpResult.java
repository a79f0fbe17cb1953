/*
 * Answer listing server params; getParams never returns null and gives a new empty list instead.
 */
package org.welsalor.base.http.result;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.http.core.BaseHttpResult;

public class AppParamListHttpResult extends BaseHttpResult {
	public List<AppParam> params;

	public List<AppParam> getParams() {
		return params != null ? params : new ArrayList<AppParam>();
	}
}
