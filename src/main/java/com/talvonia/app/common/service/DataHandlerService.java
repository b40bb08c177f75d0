/*
 * Loads home-screen and advert entities from the database on pool threads, keeps the latest lists
 * in fields, and pushes them to the controller held by MainInterfaceDataManager. Each load
 * replaces its list and then posts a message to mHandler, so delivery runs on the Handler's thread
 * rather than on the worker. While alive, the service is registered as that manager's INotify
 * listener, so it can be asked to reload from the database or to resend the cached lists;
 * onDestroy unregisters it.
 */
package com.talvonia.app.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.app.baseframework.manager.ThreadPoolManager;
import com.talvonia.app.db.entity.AdvertEntity;
import com.talvonia.app.db.entity.HomeInterfaceEntity;
import com.talvonia.app.db.manager.AdvertDbManager;
import com.talvonia.app.db.manager.HomeInterfaceDbManager;
import com.talvonia.app.fragment.noworries.define.INotify;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面服务代理类
 * <p>
 * 从数据库读取主界面与广告数据，并通过Handler通知界面刷新
 * 
 */
public class DataHandlerService extends Service implements INotify {

	/**
	 * The two message codes only need to differ; mHandler's switch maps each one to its notify
	 * method.
	 */
	private final int WHAT_NOTIFY_ADVERT = 0xff;
	private final int WHAT_NOTIFY_MAIN = 0xfe;
	/**
	 * Starts as an empty list, so a resend requested before the first load finishes delivers an
	 * empty list.
	 */
	private List<HomeInterfaceEntity> homeInterfaceList = new ArrayList<HomeInterfaceEntity>();
	private List<AdvertEntity> advertEntityList = new ArrayList<AdvertEntity>();

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the service, which is
	 * where the notify methods then run.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_NOTIFY_MAIN:
				notifyMainChanged();
				break;

			case WHAT_NOTIFY_ADVERT:
				notifyAdvertChanged();
				break;
			}
		};
	};

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering before the loads lets reload and resend requests arrive as soon as the
		// service exists.
		MainInterfaceDataManager.getInstence().setNotifyListener(this);
		getHomeInterfaceDbData();
		getAdvertDbData();
	}

	@Override
	public void onDestroy() {
		MainInterfaceDataManager.getInstence().setNotifyListener(null);
		super.onDestroy();
	}

	/* 获取主界面数据 */
	private void getHomeInterfaceDbData() {
		ThreadPoolManager.getInstance().handlerRunnable(new Runnable() {
			@Override
			public void run() {
				homeInterfaceList = new HomeInterfaceDbManager().findAllData();
				// The field is assigned before the message is sent, so the handler reads the newly
				// loaded list.
				mHandler.sendEmptyMessage(WHAT_NOTIFY_MAIN);
			}
		}, false);
	}

	/* 获取广告数据 */
	private void getAdvertDbData() {
		ThreadPoolManager.getInstance().handlerRunnable(new Runnable() {
			@Override
			public void run() {
				advertEntityList = new AdvertDbManager().findAllData();
				mHandler.sendEmptyMessage(WHAT_NOTIFY_ADVERT);
			}
		}, false);
	}

	/* 主界面发送变更通知 */
	private void notifyMainChanged() {
		// With no controller set, the notification is dropped, but the list stays cached and
		// iNotifyUpdateData can resend it later.
		if (MainInterfaceDataManager.getInstence().getCtrlNoWorries() != null) {
			MainInterfaceDataManager.getInstence().getCtrlNoWorries()
					.iNotifyMainChanged(homeInterfaceList);
		}
	}

	/* 广告界面发送变更通知 */
	private void notifyAdvertChanged() {
		if (MainInterfaceDataManager.getInstence().getCtrlNoWorries() != null) {
			MainInterfaceDataManager.getInstence().getCtrlNoWorries()
					.iNotifyAdvertChanged(advertEntityList);
		}
	}

	/* 更新数据界面 */
	@Override
	public void iNotifyUpdateData() {
		// Resends the cached lists without touching the database; iNotifyGetDbData reloads them
		// instead.
		notifyMainChanged();
		notifyAdvertChanged();
	}

	/* 读取数据库 */
	@Override
	public void iNotifyGetDbData() {
		getHomeInterfaceDbData();
		getAdvertDbData();
	}

}
