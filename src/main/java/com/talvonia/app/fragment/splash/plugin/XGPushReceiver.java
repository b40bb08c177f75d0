/*
 * Receives XG push callbacks and acts on two of them. A clicked notification of action type 0
 * clears every notification of the app. A shown notification is handled only when the app's own
 * activity is on top of the foremost task. In that case all notifications are cleared, and the
 * opCode in the custom content selects a refresh: one of three broadcasts, or a direct request
 * through ModelMyselfImp. The other callbacks do nothing.
 */
package com.talvonia.app.fragment.splash.plugin;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvonia.app.common.broadcast.NetRequestBroadcast;
import com.talvonia.app.fragment.myself.imps.ModelMyselfImp;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XGPushReceiver extends XGPushBaseReceiver {

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		// action type 0: the notification was clicked
		if (message.getActionType() == 0L) {
			onRemoveNotification(context);
		}
	}

	/**
	 * Sends an Intent that carries only the action and no extras, so any receiver registered for
	 * that action reacts to it.
	 */
	private void requestDataBroadcast(Context context, String action) {
		Intent intentGrid = new Intent();
		intentGrid.setAction(action);
		context.sendBroadcast(intentGrid);
	}

	public void onRemoveNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, not only the push notification
		// that was just shown or clicked.
		nm.cancelAll();
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the foremost task is asked for, and the top activity of that task decides whether
		// the app is in front.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		// No task of its own (a process started only for this receiver): the app is not in front.
		if (list.isEmpty()) {
			return;
		}
		ActivityManager.RunningTaskInfo info = list.get(0);
		String packageName = context.getPackageName();
		boolean isAppRunning = info.topActivity.getPackageName().equals(packageName);
		if (isAppRunning) {
			// The app is already showing, so the notification is cleared right away and the data
			// named by opCode is refreshed.
			onRemoveNotification(context);
			String customContent = notifiShowedRlt.getCustomContent();
			try {
				JSONObject json = new JSONObject(customContent);
				// If the custom content is not JSON or has no opCode, the JSONException is printed
				// and nothing is refreshed. An opCode that matches no branch also does nothing.
				String pushType = json.getString("opCode");
				// For example, opCode "FX" sends ACTION_MAIN_GRID, "xctp" sends
				// ACTION_REQUEST_ADVERT and "news" sends ACTION_INFORMATION_COURSE.
				if(pushType.equals("tzgg") || pushType.equals("SBXX") || pushType.equals("FX") || pushType.equals("JS") || pushType.equals("train")){
					requestDataBroadcast(context, NetRequestBroadcast.ACTION_MAIN_GRID);
					return;
				}else if(pushType.equals("xctp")) {
					requestDataBroadcast(context, NetRequestBroadcast.ACTION_REQUEST_ADVERT);
					return;
				}else if(pushType.equals("video") || pushType.equals("news")) {
					requestDataBroadcast(context, NetRequestBroadcast.ACTION_INFORMATION_COURSE);
					return;
				}else if(pushType.equals("myTrain")){
					// Unlike the other cases, "myTrain" starts a request directly on a new
					// ModelMyselfImp and sends no broadcast.
					ModelMyselfImp model = new ModelMyselfImp();
					model.startSendResuest();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tag) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

}
