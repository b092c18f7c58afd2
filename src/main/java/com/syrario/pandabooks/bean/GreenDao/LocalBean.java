/*
 * A greenDAO entity for a stored file record: its name, path, size, videolenth, titlename, fileid,
 * type and url. The nullable Long id is the primary key. All fields are public, so they can be set
 * either directly or through the setters. Each constructor fills a different subset of fields, and
 * the fields it skips keep Java defaults: null for strings and id, and 0 for numbers.
 */
package com.syrario.pandabooks.bean.GreenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * content: 本地视频下载存储，利用数据库保存本地数据
 */
@SuppressWarnings("ALL")
@Entity
public class LocalBean {
    public int fileid;
    public String filename;
    public String titlename;
    /**
     * The explicit 0 is the same value a long gets by default, so the constructors that skip
     * videolenth also leave it at 0.
     */
    public long videolenth=0;
    @Id
    public Long id;
    public String filePath;
    public String url;
    public long size;
    public String type;
    /**
     * These three strings are the values intended for the type field. They are static, so they
     * belong to the class and not to each stored row.
     */
    public static String TYPE_shijuan ="shijuan";
    public static String TYPE_jiangyi ="jiangyi";
    public static String TYPE_shiping ="shiping";


    @Override
    public String toString() {
        return "LocalBean{" +
                "id=" + id +
                ", filename='" + filename + '\'' +
                ", filePath='" + filePath + '\'' +
                ", size=" + size +
                ", videolenth=" + videolenth +
                ", titlename='" + titlename + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * The positional order is id, filename, filePath, size, videolenth, titlename, fileid, type,
     * url. size and videolenth are both long, so swapping them still compiles but stores each
     * value in the wrong field.
     */
    public LocalBean (Long id,
                      String filename,
                      String filePath,
                      long size,
                      long videolenth,
                      String titlename,
                      int fileid,
                      String type,
                      String url){
        this.id=id;
        this.filename=filename;
        this.filePath=filePath;
        this.size=size;
        this.videolenth=videolenth;
        this.titlename=titlename;
        this.fileid=fileid;
        this.type=type;
        this.url=url;
    }
/**
 * This constructor leaves id, filename and filePath null and size at 0.
 */
public LocalBean(int fileid,
                 long videolenth,
                 String titlename,
                 String type,
                 String url){
    this.videolenth=videolenth;
    this.titlename=titlename;
    this.type=type;
    this.url=url;
    this.fileid=fileid;

}
    /**
     * This constructor leaves fileid at 0 and type and url null.
     */
    public LocalBean(Long id,
                     String filename,
                     String filePath,
                     long size,
                     long videolenth,
                     String titlename){
        this.id=id;
        this.filename=filename;
        this.filePath=filePath;
        this.size=size;
        this.videolenth=videolenth;
        this.titlename=titlename;
    }
    /**
     * Used when every field is to be filled afterwards; all fields start at their defaults.
     */
    public LocalBean() {
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getVideolenth() {
        return videolenth;
    }

    public void setVideolenth(long videolenth) {
        this.videolenth = videolenth;
    }



    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
