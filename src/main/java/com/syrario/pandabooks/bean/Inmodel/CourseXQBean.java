/*
 * Read-only holder for one course's details, parsed from JSON. money and both dates stay strings,
 * so formatting is left to whoever displays them, and connet has to be rendered as HTML.
 */
package com.syrario.pandabooks.bean.Inmodel;

/**
 * Course details; connet is HTML.
 */
public class CourseXQBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private String connet;
        private String money;
        private int sell_num;
        private String first_time;
        private String end_time;

        public String getConnet() { return connet; }

        public String getMoney() { return money; }

        public int getSell_num() { return sell_num; }

        public String getFirst_time() { return first_time; }

        public String getEnd_time() { return end_time; }
    }
}
