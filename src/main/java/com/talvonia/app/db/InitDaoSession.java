package com.talvonia.app.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.app.baseframework.base.BaseApplication;
import com.talvonia.app.db.dao.DaoMaster;
import com.talvonia.app.db.dao.DaoSession;

public class InitDaoSession {
	/**
	 * Built once when the class loads: the external storage root plus "/talvonia/".
	 */
	public static final String TALVONIA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/talvonia/";
	
	private static final String DATABASE_NAME = "noworries.db";
	
	private static DaoSession daoSession ;
	private static DaoMaster daoMaster;
	
	
	/**
	 * One shared session, created on first call and reused until clearDaoSession.
	 */
	public static synchronized DaoSession getDaoSession(){
		if(daoSession == null){
			daoSession = getDaoMaster().newSession();
		}
		return daoSession;
	}
	
	public static DaoMaster getDaoMaster(){
		if(daoMaster == null){
			// 创建数据库
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.app, DATABASE_NAME,null);
			SQLiteDatabase db = helper.getWritableDatabase();
			// 注意：该数据库连接属于DaoMaster，所以多个 Session 指的是相同的数据库连接。
			daoMaster = new DaoMaster(db);
		}
		return daoMaster;
	}
	
	/**
	 * 清除 DaoMaster
	 */
	public void clearDaoMaster(){
		// Closes the connection and drops the reference; the next getDaoMaster opens the database
		// again. Clear the session first, as it uses the same connection.
		if(daoMaster!=null){
			daoMaster.getDatabase().close();
		}
		daoMaster=null;
	}
	
	/**
	 * 清除 DaoSession
	 */
	public void clearDaoSession(){
		if(daoSession!=null){
			// Empties the session's entity caches before dropping it, so the next getDaoSession
			// builds a new one.
			daoSession.clear();
		}
		daoSession=null;
	}
	
}
