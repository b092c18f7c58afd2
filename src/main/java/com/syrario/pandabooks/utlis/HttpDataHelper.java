package com.syrario.pandabooks.utlis;

import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.GreenDao.HttpBean;
import com.zaldevex.greendao.gen.HttpBeanDao;

/**
 * Response cache in the HttpBean table: one row per key (the request path), vars = the body.
 */
public class HttpDataHelper {

    private static HttpBean find(String key) {
        return MyApplication.daoSession.getHttpBeanDao().queryBuilder()
                .where(HttpBeanDao.Properties.Key.eq(key)).limit(1).unique();
    }

    /**
     * The cached body, null when nothing is cached under this key.
     */
    public static String getData(String key) {
        HttpBean bean = find(key);
        return bean == null ? null : bean.getVars();
    }

    /**
     * Stores the body under the key, replacing an earlier one.
     */
    public static void adddatas(String key, String json) {
        HttpBean bean = find(key);
        if (bean == null) bean = new HttpBean();
        bean.setKey(key);
        bean.setVars(json);
        MyApplication.daoSession.getHttpBeanDao().insertOrReplace(bean);
    }
}
