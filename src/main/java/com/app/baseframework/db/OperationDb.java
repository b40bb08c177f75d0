/*
 * Stateless singleton that looks up the DAO registered for an entity class in the given greenDAO
 * session and wraps it in a new DaoWrapper on each call.
 */
package com.app.baseframework.db;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * 数据库操作入口（单例）：按实体类取得会话中的 DAO 并封装成 DaoWrapper
 */
public class OperationDb {

	private static final OperationDb INSTANCE = new OperationDb();

	private OperationDb() {
	}

	public static OperationDb getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public <T> DaoWrapper<T> setDaoWrapper(Class<T> entityClass, AbstractDaoSession session) {
		return new DaoWrapper<T>((AbstractDao<T, ?>) session.getDao(entityClass));
	}
}
