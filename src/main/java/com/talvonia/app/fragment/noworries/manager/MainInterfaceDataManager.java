/*
 * Acts as a process-wide hub for the main page. Fragments and the badge manager register
 * themselves here, and callers ask for updates that are posted to a Handler. One runnable
 * refreshes the bottom badges using a pending tag and count. Another tells the registered listener
 * either to reload database data or to update its display. Only the latest registered listener of
 * each kind is held.
 */
package com.talvonia.app.fragment.noworries.manager;

import android.os.Handler;

import com.talvonia.app.fragment.noworries.define.IBottomDisplayCorner;
import com.talvonia.app.fragment.noworries.define.ICtrlNoWorries;
import com.talvonia.app.fragment.noworries.define.INotify;

/**
 * 主页面接口开放类
 */
public class MainInterfaceDataManager {

    /**通知UI进程更新角标**/
    private Handler mHandler = new Handler();
    private ICtrlNoWorries mICtrlNoWorries;
    private INotify iNotify;
    private IBottomDisplayCorner iBottomDisplayCorner;
    /**
     * One-shot flag: set by notifyDbPost and cleared once the database reload has been dispatched.
     */
    private boolean isNotifyDb = false;
    private int count = -1;
    private String tag;

    /**
     * 单例模式
     */
    public static MainInterfaceDataManager getInstence() {
        // The holder class loads on the first call, which creates the instance and its Handler at
        // that point; the no-argument Handler binds to the looper of that calling thread.
        return HolderClass.holder;
    }

    private static class HolderClass {
        private static MainInterfaceDataManager holder = new MainInterfaceDataManager();
    }

    /**
     * 主页面数据管理
     */
    public void setCtrlNoWorriesListener(ICtrlNoWorries iCtrlNoWorriesFragment) {
        mICtrlNoWorries = iCtrlNoWorriesFragment;
    }

    public ICtrlNoWorries getCtrlNoWorries() {
        return mICtrlNoWorries;
    }

    /**
     * 绑定主页面请求数据通知UI进程
     */
    public void setNotifyListener(INotify iNotifyFragment) {
        iNotify = iNotifyFragment;
    }

    /**设置底部角标显示数量**/
    public void setBottomDisplayRedCorner(IBottomDisplayCorner iBottomDisplayCorner) {
        this.iBottomDisplayCorner = iBottomDisplayCorner;
    }

    /**
     * A count of 0 or more replaces the pending count and tag; a -1 call keeps them, so a refresh
     * of the other badges that comes before the runnable runs does not lose the no-worries badge.
     */
    public void nitifyRedCorner(int count, String tag) {
        if (count > -1) {
            this.count = count;
            this.tag = tag;
        }
        mHandler.post(bottomRunnable);
    }

    /**
     * notifyUpate
     */
    public void notifyPost() {
        mHandler.post(mRunnable);
    }

    /**
     * notifyGetDbData
     */
    public void notifyDbPost(boolean isNotifyDb) {
        this.isNotifyDb = isNotifyDb;
        // Two posts made before the first one runs dispatch twice: notifyDbPost(true) followed by
        // notifyPost gives a database reload and then a display update.
        mHandler.post(mRunnable);
    }

    private Runnable bottomRunnable = new Runnable() {
        @Override
        public void run() {
            notifyBottomRedPoint();
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            notifyMain();
        }
    };

    private void notifyMain() {
        if (iNotify != null) {
            if (isNotifyDb) {
                iNotify.iNotifyGetDbData();
                isNotifyDb = false;
            } else {
                iNotify.iNotifyUpdateData();
            }
        }
    }

    private void notifyBottomRedPoint() {
        if (iBottomDisplayCorner != null) {
            if (count > -1) {
                iBottomDisplayCorner.iDisplayNoworriesCorner(tag, count);
            }
            iBottomDisplayCorner.iDisplayMyselfCorner();
            iBottomDisplayCorner.iDisplayInformationCorner();
            iBottomDisplayCorner.iDisplayCourseCorner();
            // Cleared after dispatch so a later -1 call refreshes only the other three badges;
            // with no registered manager the pending values stay until one is registered.
            tag = null;
            count = -1;
        }
    }

}
