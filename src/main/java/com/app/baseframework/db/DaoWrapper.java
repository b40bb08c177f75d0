/*
 * Forwards calls to one greenDAO DAO: callers get a QueryBuilder here, add conditions, then pass
 * it back to a find method, while writes and clearing go straight to the DAO.
 */
package com.app.baseframework.db;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 对一个 greenDAO AbstractDao 的简单封装
 */
public class DaoWrapper<T> {

	private final AbstractDao<T, ?> dao;

	public DaoWrapper(AbstractDao<T, ?> dao) {
		this.dao = dao;
	}

	public QueryBuilder<T> getQueryBuilder() {
		return dao.queryBuilder();
	}

	/** 查询结果列表，无数据时为空列表 */
	public List<T> findDataList(QueryBuilder<T> qb) {
		return qb.list();
	}

	/** 第一条匹配的数据，无数据时为 null */
	public T findSingleData(QueryBuilder<T> qb) {
		List<T> list = qb.limit(1).list();
		return list.isEmpty() ? null : list.get(0);
	}

	public void insertOrReplace(T entity) {
		// An existing row with the same key is replaced instead of causing an error.
		dao.insertOrReplace(entity);
	}

	/** 在一个事务中插入或替换 */
	public void insertOrReplaceInTx(Iterable<T> entities) {
		dao.insertOrReplaceInTx(entities);
	}

	public void deleteAll() {
		dao.deleteAll();
	}
}
