package com.syrario.pandabooks.utlis;

import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.zaldevex.greendao.gen.LocalBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Rows of downloaded files (LocalBean), found by file id and type (LocalBean.TYPE_*).
 */
public class LocalDataHelper {

    private static QueryBuilder<LocalBean> query(int fileid, String type) {
        return MyApplication.daoSession.getLocalBeanDao().queryBuilder()
                .where(LocalBeanDao.Properties.Fileid.eq(fileid), LocalBeanDao.Properties.Type.eq(type));
    }

    /**
     * true when this file is already stored.
     */
    public static boolean filehava(int fileid, String type) {
        return query(fileid, type).count() > 0;
    }

    /**
     * Deletes the rows of this file; the caller deletes the file itself.
     */
    public static void deldata(int fileid, String type) {
        MyApplication.daoSession.getLocalBeanDao().deleteInTx(query(fileid, type).list());
    }
}
