/*
 * Manages XG push registration as a lazily created singleton bound to the application context. A
 * logged-in user is registered under agent_nsrsbh and gets tags from the user info. A guest goes
 * through GetPositionInfo, whose success callback calls registerXG(List) with area tags.
 * Unregistering deletes the user's tags, registers with the account "*" and then unregisters the
 * device. The tag helpers pass names to XGPushManager, and three of the four skip blank or empty
 * names.
 */
package com.talvonia.app.fragment.splash.plugin;

import android.content.Context;
import android.content.Intent;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.util.StringUtil;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.system.login.bean.UserInfo;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.List;

/**
 * 信鸽push服务管理类
 */
public class XGRegisterManager {

	/**
	 * Created on the first getInstance call; the second null check inside the lock keeps two
	 * racing threads from each building an instance.
	 */
	private static XGRegisterManager instance = null;
	/**
	 * Set from BaseApplication.app in the constructor, so every XGPushManager call uses the
	 * application context and not an activity.
	 */
	private Context context = null;

	public static XGRegisterManager getInstance() {
		if (null == instance) {
			synchronized (XGRegisterManager.class) {
				if (null == instance) {
					instance = new XGRegisterManager();
				}
			}
		}
		return instance;
	}

	private XGRegisterManager() {
		super();
		context = BaseApplication.app;
	}

	/**
	 * 未登录：通过获取位置信息将位置信息关联到信鸽账号上，注册信鸽 已登录：通过帐号及标签设置信鸽账号
	 */
	public void registerXG() {
	    // The logged-in branch registers right away. The guest branch only starts a request, and
	    // registration follows later, only if the reply succeeds.
	    if(UserInfoManager.getInstance().onGetLoginStatus()){
			UserInfo userInfo = UserInfoManager.getInstance().onGetCurrentUserInfo();
			if (userInfo != null) {
				XGPushManager.registerPush(context, userInfo.agent_nsrsbh);
				// Account "X1" gives tag "nsrsbh_X1". The next line passes a List, so it resolves
				// to the list overload of setTag, which skips a null list.
				setTag("nsrsbh_" + userInfo.agent_nsrsbh);
				setTag(userInfo.tag);
			}
		}else {
			//游客模式(匿名) 通过位置信息注册信鸽
			GetPositionInfo getPosition = new GetPositionInfo();
			getPosition.getPositionInfo();
		}
		//启动信鸽
		Intent service = new Intent(this.context, XGPushService.class);
		// The push service is started on both branches, even before a guest's location reply has
		// arrived.
		this.context.startService(service);
	}

	/**
	 * 通过位置信息标签注册信鸽
	 */
	public void registerXG(List<String> movedTagsList) {
		XGPushManager.registerPush(this.context);
		setTag("nsrsbh_" + UserInfoManager.getInstance().onGetCurrentUserInfo().personId);
		setTag(movedTagsList);
	}

	/**
	 * 信鸽注销
	 */
	public void unRegisterXG() {
		UserInfo userInfo = UserInfoManager.getInstance().onGetCurrentUserInfo();
		if (userInfo != null) {
			// userInfo.tag is a List, so this resolves to the list overload of deleteTag. Tags are
			// deleted before the device is unregistered.
			deleteTag(userInfo.tag);
			deleteTag("nsrsbh_" + userInfo.agent_nsrsbh);
		}
		unRegisterPushWithAccount();
	}

	/**
	 * 同时注销账号及设备
	 */
	public void unRegisterPushWithAccount() {
		XGPushManager.registerPush(this.context, "*");
		XGPushManager.unregisterPush(this.context);
	}

	/**
	 * 注销设备
	 */
	public void unRegisterPush() {
		XGPushManager.unregisterPush(this.context);
	}

	private void setTag(String... tagName) {
		for (int i = 0; i < tagName.length; i++) {
			// Entries that StringUtil.isBlank reports as blank are skipped, so no empty tag
			// reaches XGPushManager.
			if (!StringUtil.isBlank(tagName[i])) {
				XGPushManager.setTag(this.context, tagName[i]);
			}
		}
	}

	private void setTag(List<String> movedTagsList) {
		if (movedTagsList != null) {
			for(String tempTag : movedTagsList){
				if(StringUtil.isNotEmpty(tempTag)) {
					XGPushManager.setTag(this.context, tempTag);
				}
			}
		}
	}

	/**
	 * Skips only a null list and passes every entry, empty or not, on to XGPushManager.deleteTag.
	 */
	private void deleteTag(List<String> movedTagsList) {
		if (movedTagsList != null) {
			for(String tempTag : movedTagsList){
				XGPushManager.deleteTag(this.context, tempTag);
			}
		}
	}

	private void deleteTag(String... tagName) {
		for (int i = 0; i < tagName.length; i++) {
			if (!StringUtil.isBlank(tagName[i])) {
				XGPushManager.deleteTag(this.context, tagName[i]);
			}
		}
	}
}
