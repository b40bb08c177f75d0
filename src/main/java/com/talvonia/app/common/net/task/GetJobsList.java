/*
 * Requests station data with this object as the listener; a successful IHttpParser result is
 * parsed and handed to ResolveStationImp through a fresh ResolveManager, while failures are only
 * logged.
 */
package com.talvonia.app.common.net.task;

import android.util.Log;

import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.talvonia.app.common.bean.IHttpParser;
import com.talvonia.app.common.net.HttpRequestData;
import com.talvonia.app.common.net.ResolveManager;
import com.talvonia.app.common.net.imps.ResolveStationImp;

public class GetJobsList implements INetResultListener {

	private static final String TAG = "GetJobsList";

	public void onGetJobList() {
		HttpRequestData.obtain(this).requestStationData("");
	}

	@Override
	public void iResultStart(String delegate) {

	}

	@Override
	public void iResultSuccess(NetResponse result, String delegate) {
		// Exceptions from parsing or resolving are logged; nothing is stored then.
		try {
			// Any other result type is skipped silently.
			if (result.getResult() instanceof IHttpParser) {
				String content = ((IHttpParser) result.getResult()).iParser();
				ResolveManager manager = new ResolveManager();
				manager.httpResolve(new ResolveStationImp(), content);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void iResultFailure(NetException e, String delegate) {
		// Appending an empty string turns a null message into the text "null", so Log.e always
		// receives a message.
		Log.e(TAG, e.getMsgInfo() + "");
	}
}
