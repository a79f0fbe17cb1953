package org.welsalor.base.other;

import org.welsalor.base.AppConfig;
import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.result.AppParam;
import org.welsalor.base.http.result.AppParamListHttpResult;

class AppParamsListener extends AbstractHttpListener
{
	final AppServerSync owner;

	AppParamsListener(AppServerSync owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);
		AppParamListHttpResult r = (AppParamListHttpResult) result;
		// Each server param is written into AppConfig and the owner's params under its own name,
		// replacing any value stored before.
		for (AppParam p : r.getParams()) {
			AppConfig.getInstance().set(p.getName(), p.getValue());
			owner.appParams.put(p.getName(), p.getValue());
		}
	}

}
