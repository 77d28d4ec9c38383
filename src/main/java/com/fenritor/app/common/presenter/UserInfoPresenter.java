/*
 * Static helpers over the UserInfo table of the application's greenDAO session. insert adds a row,
 * getUserInfo reads back the row with the latest UpdateTime, and deleteAll clears the table.
 */
package com.fenritor.app.common.presenter;

import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.greendaodb.UserInfoDao;
import com.exam.commonbiz.greendaodb.bean.UserInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoPresenter {

    public static void insert(UserInfo userInfo) {
        CommonApplication.getInstance().getDaoSession().getUserInfoDao().insert(userInfo);
    }

    /**
     * 获取最近更新的用户信息
     *
     * @return 没有记录时返回 null
     */
    public static UserInfo getUserInfo() {
        QueryBuilder<UserInfo> queryBuilder = CommonApplication.getInstance().getDaoSession()
                .getUserInfoDao().queryBuilder();
        // Sorting newest first makes element 0 the most recently updated record.
        queryBuilder.orderDesc(UserInfoDao.Properties.UpdateTime);

        // Every row is loaded, but only the first one is used.
        List<UserInfo> list = queryBuilder.list();

        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    public static void deleteAll() {
        CommonApplication.getInstance().getDaoSession().getUserInfoDao().deleteAll();
    }
}
