/*
 * Parses the server's reply when a practice paper is created. The outer data holds the paper's
 * exams_id, and an inner data list holds one entry per question, each carrying a single question
 * id.
 */
package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * A new practice paper: {"data":{"exams_id":101,"data":[{"quest_id":12},..]}}.
 */
public class AnswerModel {

    private DataBeanX data;

    public DataBeanX getData() { return data; }

    public static class DataBeanX {

        private int exams_id;
        private List<DataBean> data;

        public int getExams_id() { return exams_id; }

        public List<DataBean> getData() { return data; }

        public static class DataBean {

            private int quest_id;

            public int getQuest_id() { return quest_id; }
        }
    }
}
