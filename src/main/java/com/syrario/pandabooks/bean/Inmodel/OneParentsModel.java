/*
 * Parses a top-level JSON data array into id-and-name pairs. Type reuses exactly this shape by
 * extending the class.
 */
package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * A list of categories.
 */
public class OneParentsModel {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() { return id; }

        public String getName() { return name; }
    }
}
