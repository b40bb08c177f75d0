package com.talvonia.app.db.manager;

import com.app.baseframework.db.DaoWrapper;
import com.app.baseframework.db.OperationDb;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.db.dao.AdvertDao;
import com.talvonia.app.db.entity.AdvertEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 广告数据库操作类
 */
public class AdvertDbManager {

    /**
     * 从数据库获取所有广告
     */
    public List<AdvertEntity> findAllData() {
        // 获取DaoWrapper实例
        DaoWrapper mDaoWrapper =
                OperationDb.getInstance().setDaoWrapper(AdvertEntity.class, InitDaoSession.getDaoSession());
        // 获取QueryBuilder实例
        QueryBuilder<AdvertEntity> qb = mDaoWrapper.getQueryBuilder();
        // 按当前personId和SelectAgentId筛选，并按SpareThree倒序排列
        qb.where(
                AdvertDao.Properties.SpareOne.eq(SharedPreferences.getPersonId()),
                AdvertDao.Properties.Sparetwo.eq(SharedPreferences.getSelectAgentId())
        ).orderDesc(AdvertDao.Properties.SpareThree);
        // 查询数据
        return mDaoWrapper.findDataList(qb);
    }
}
