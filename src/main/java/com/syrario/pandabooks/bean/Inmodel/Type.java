package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * Paper kinds of a category (全真模拟, 独家密押).
 */
public class Type {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() { return id; }

        public String getName() { return name; }
    }
}
