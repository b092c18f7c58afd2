/*
 * Groups an exams_id with a list of DataBean entries, each pairing a quest_id with a questStaute
 * integer. All fields are set only through the plain setters, and the list is returned as stored.
 */
package com.syrario.pandabooks.bean;

import java.util.List;

public class AnswerBean {

    private String exams_id;
    private List<DataBean> data;

    public String getExams_id() {
        return exams_id;
    }

    public void setExams_id(String exams_id) {
        this.exams_id = exams_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int quest_id;
        private int questStaute;

        public int getQuest_id() {
            return quest_id;
        }

        public void setQuest_id(int quest_id) {
            this.quest_id = quest_id;
        }

        public int getQuestStaute() {
            return questStaute;
        }

        public void setQuestStaute(int questStaute) {
            this.questStaute = questStaute;
        }

        @Override
        public String toString() {
            // For example, quest_id 7 and questStaute 1 give the string {quest_id:7,
            // questStaute:1}.
            return "{" +
                    "quest_id:" + quest_id +
                    ", questStaute:" + questStaute +
                    '}';
        }
    }
}
