/*
 * Requests the user's related company list and, when the response result implements IHttpParser,
 * passes its parsed text to ResolveManager with ResolveUserRelationCompanyImp. The object is its
 * own listener, so onGetCompanyList starts the request and the iResult callbacks receive the
 * outcome; failures are only logged.
 */
package com.talvonia.app.common.net.task;

import android.util.Log;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.IHttpParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.ResolveManager;
import com.talvonia.app.common.net.imps.ResolveUserRelationCompanyImp;

public class GetCompanyList implements INetResultListener{
	
	private static final String TAG = "GetCompanyList.java";
	
	public void onGetCompanyList() {
		// The first argument is a fixed JSON array literal of three string values, sent unchanged
		// on every call; the second is an empty string.
		HttpRequestData.obtain(this).requestUserRelationCompanyList("[\"1\",\"10\",\"20\"]", "");
	}

	@Override
	public void iResultStart(String delegate) {
	}

	@Override
	public void iResultSuccess(NetResponse result, String delegate) {
		// Any exception while parsing or resolving is caught and logged, so bad content leaves
		// nothing resolved.
		try {
			// Results of any other type are ignored without a log entry.
			if(result.getResult() instanceof IHttpParser) {
				String content = ((IHttpParser) result.getResult()).iParser();
				ResolveManager manager = new ResolveManager();
				manager.httpResolve(new ResolveUserRelationCompanyImp(), content);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void iResultFailure(NetException e, String delegate) {
		Log.e(TAG, e.getMsgInfo());
	}
}
