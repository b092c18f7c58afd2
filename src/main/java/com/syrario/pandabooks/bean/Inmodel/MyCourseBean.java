package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * Courses the user bought. Times are date-time strings.
 */
public class MyCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {

        private int course_id;
        private String name;
        private String money;
        private int sell_num;
        private String first_time;
        private String end_time;

        public int getCourse_id() { return course_id; }

        public String getName() { return name; }

        public String getMoney() { return money; }

        public int getSell_num() { return sell_num; }

        public String getFirst_time() { return first_time; }

        public String getEnd_time() { return end_time; }
    }
}
