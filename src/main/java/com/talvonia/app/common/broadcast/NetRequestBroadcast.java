/*
 * Receiver that turns broadcast actions into data requests. Each of the first three actions starts
 * one keyed request on a new ModeNoWorriesImp. ACTION_REQUEST_ALL_DATA sends all three keys and
 * then starts the ModelMyselfImp request.
 */
package com.talvonia.app.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvonia.app.fragment.myself.imps.ModelMyselfImp;
import com.talvonia.app.fragment.noworries.imps.ModeNoWorriesImp;

public class NetRequestBroadcast extends BroadcastReceiver {
	
	public static final String ACTION_REQUEST_ADVERT = "action_request_advert";
	public static final String ACTION_MAIN_GRID = "action_main_grid";
	public static final String ACTION_INFORMATION_COURSE = "action_information_course";

	public static final String ACTION_REQUEST_ALL_DATA = "action_request_all_data";

	@Override
	public void onReceive(Context context, Intent intent) {

		// These checks are separate ifs rather than else-ifs, but the four action strings all
		// differ, so at most one branch runs per broadcast.
		if (intent.getAction().equals(ACTION_REQUEST_ADVERT)) {
			new ModeNoWorriesImp().iStartSendResuest("key_request_advert");
		}
		if (intent.getAction().equals(ACTION_MAIN_GRID)) {
			new ModeNoWorriesImp().iStartSendResuest("key_request_main_grid");
		}
		 if (intent.getAction().equals(ACTION_INFORMATION_COURSE)) {
			 new ModeNoWorriesImp().iStartSendResuest("key_information_course");
		 }
		 if (intent.getAction().equals(ACTION_REQUEST_ALL_DATA)) {
			 // One instance sends the keys in the order advert, main grid, course, and the
			 // personal-data request starts after them.
			 ModeNoWorriesImp modeNoWorriesImp = new ModeNoWorriesImp();
			 modeNoWorriesImp.iStartSendResuest("key_request_advert");
			 modeNoWorriesImp.iStartSendResuest("key_request_main_grid");
			 modeNoWorriesImp.iStartSendResuest("key_information_course");
			 new ModelMyselfImp().startSendResuest();
		 }

	}

}
