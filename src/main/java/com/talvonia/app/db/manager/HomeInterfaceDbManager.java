/*
 * Reads and writes HomeInterfaceEntity rows through a DaoWrapper that OperationDb builds over the
 * shared dao session from InitDaoSession. Both reads limit rows to the current personId and
 * selected agent id from SharedPreferences, which are held in the SpareOne and Sparetwo columns.
 * findByModuleDm also filters by module code and expects at most one row. modifyDbCount resets one
 * entity's count, saves it and then tells MainInterfaceDataManager to refresh. insertMainGridList
 * saves a whole list in one call.
 */
package com.talvonia.app.db.manager;

import com.app.baseframework.db.DaoWrapper;
import com.app.baseframework.db.OperationDb;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.db.dao.HomeInterfaceDao;
import com.talvonia.app.db.entity.HomeInterfaceEntity;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 主界面数据库操作类
 */
public class HomeInterfaceDbManager {
    /**
     * 从数据库获取所有信息
     */
    public  List<HomeInterfaceEntity> findAllData() {
        // 获取DaoWrapper实例
        DaoWrapper mDaoWrapper =
                OperationDb.getInstance().setDaoWrapper(HomeInterfaceEntity.class, InitDaoSession.getDaoSession());
        // 获取QueryBuilder实例
        QueryBuilder<HomeInterfaceEntity> qb = mDaoWrapper.getQueryBuilder();
        // 按当前personId和SelectAgentId筛选
        qb.where(
                HomeInterfaceDao.Properties.SpareOne.eq(SharedPreferences.getPersonId()),
                HomeInterfaceDao.Properties.Sparetwo.eq(SharedPreferences.getSelectAgentId())
        );
        // 查询数据
        return mDaoWrapper.findDataList(qb);
    }

    /**
     *从数据库查询主界面的数据
     * @param type 模块代码
     */
    public  HomeInterfaceEntity findByModuleDm(String type){
        // 获取DaoWrapper实例
        DaoWrapper mDaoWrapper =
                OperationDb.getInstance().setDaoWrapper(HomeInterfaceEntity.class, InitDaoSession.getDaoSession());
        // 获取QueryBuilder实例
        QueryBuilder<HomeInterfaceEntity> qb = mDaoWrapper.getQueryBuilder();
        // Same person and agent filter as findAllData plus ModuleDm, so a row with this module
        // code saved under another person or agent is not returned.
        qb.where(HomeInterfaceDao.Properties.SpareOne.eq(SharedPreferences.getPersonId()),
                HomeInterfaceDao.Properties.Sparetwo.eq(SharedPreferences.getSelectAgentId()),
                HomeInterfaceDao.Properties.ModuleDm.eq(type)
                );
        // The cast narrows the wrapper's single result to the entity type.
        return (HomeInterfaceEntity)mDaoWrapper.findSingleData(qb);
    }

    /**
     * The passed bean itself is changed to count "0" before it is saved, so the caller's object
     * shows the reset too.
     */
    public void modifyDbCount(HomeInterfaceEntity mNoWorriesBean) {
        mNoWorriesBean.setCount("0");
        DaoWrapper dao = OperationDb
                .getInstance().setDaoWrapper(HomeInterfaceEntity.class,
                        InitDaoSession.getDaoSession());
        // insertOrReplace overwrites the row with the same key, or inserts it if none exists,
        // before the notification below runs.
        dao.insertOrReplace(mNoWorriesBean);
        //还原数据库状态时入口数据更新一下
        MainInterfaceDataManager.getInstence().notifyDbPost(true);
    }

    public void insertMainGridList(List<HomeInterfaceEntity> beanList) {
        DaoWrapper dao = OperationDb
                .getInstance().setDaoWrapper(HomeInterfaceEntity.class,
                        InitDaoSession.getDaoSession());
        // insertOrReplaceInTx writes the whole list in one transaction; beans whose key already
        // exists replace the stored rows.
        dao.insertOrReplaceInTx(beanList);
    }

}
