/*
 * Parses a list of downloadable papers. Each has an only_id, a display name and the url of its
 * file, all read straight from the JSON data array.
 */
package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * Downloadable papers; url is the file address.
 */
public class ShijuanBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {

        private int only_id;
        private String name;
        private String url;

        public int getOnly_id() { return only_id; }

        public String getName() { return name; }

        public String getUrl() { return url; }
    }
}
