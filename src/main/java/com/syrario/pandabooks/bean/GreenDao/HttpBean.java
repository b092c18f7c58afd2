package com.syrario.pandabooks.bean.GreenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * content: 本地数据库缓存
 */

@Entity
public class HttpBean {
    String vars;
    @Id
    public Long id;
    String key;
    @Generated(hash = 1554249352)
    public HttpBean(Long id, String key, String vars) {
        this.id = id;
        this.key = key;
        this.vars = vars;
    }
    @Generated(hash = 1758473146)
    public HttpBean() {
    }
    @Override
    public String toString() {
        return "本地接口数据缓存{" +
                ", key='" + key + '\'' +
                ", vars='" + vars + '\'' +
                '}';
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getKey() {
        return this.key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getVars() {
        return this.vars;
    }
    public void setVars(String vars) {
        this.vars = vars;
    }
}
