/*
 * Holds a question-list response: a status code, a message and a list of DataBean questions, each
 * of which may carry one AnalsisBean with the explanation and tested point. The classes only store
 * values through getters and setters. AnswerFragment reads one DataBean per page. It shows
 * question and quest_select as the stem and options, splits quest_answer for the correct choices
 * and reads analsis when explanations are shown.
 */
package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

public class AnswerAllModel {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int quest_id;
        private String quest_type;
        private String question;
        /**
         * Answer letters joined by "-", such as "A-C"; AnswerFragment uppercases, splits and trims
         * it, so letter case and spaces around each letter do not matter.
         */
        private String quest_answer;
        private String name;
        private AnalsisBean analsis;
        /**
         * Starts as the empty string rather than null; AnswerFragment.initData treats "" as not
         * yet known and asks the server, then stores the returned "data" value here, where "1"
         * checks the collect box.
         */
        private String iscollet="";
        /**
         * Option texts in display order, handed unchanged to MyradioAdapter.
         */
        private List<String> quest_select;

        public String getIscollet() {
            return iscollet;
        }

        public void setIscollet(String iscollet) {
            this.iscollet = iscollet;
        }

        public int getQuest_id() {
            return quest_id;
        }

        public void setQuest_id(int quest_id) {
            this.quest_id = quest_id;
        }

        public String getQuest_type() {
            return quest_type;
        }

        public void setQuest_type(String quest_type) {
            this.quest_type = quest_type;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuest_answer() {
            return quest_answer;
        }

        public void setQuest_answer(String quest_answer) {
            this.quest_answer = quest_answer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public AnalsisBean getAnalsis() {
            return analsis;
        }

        public void setAnalsis(AnalsisBean analsis) {
            this.analsis = analsis;
        }

        public List<String> getQuest_select() {
            return quest_select;
        }

        public void setQuest_select(List<String> quest_select) {
            this.quest_select = quest_select;
        }

        /**
         * Every field here is a String, including quest_id, which DataBean holds as an int; a null
         * quest_analysis or quest_point makes AnswerFragment show its placeholder text instead.
         */
        public static class AnalsisBean {

            private String analysis_id;
            private String c_time;
            private String quest_analysis;
            private String quest_id;
            private String quest_point;

            public String getAnalysis_id() {
                return analysis_id;
            }

            public void setAnalysis_id(String analysis_id) {
                this.analysis_id = analysis_id;
            }

            public String getQuest_id() {
                return quest_id;
            }

            public void setQuest_id(String quest_id) {
                this.quest_id = quest_id;
            }

            public String getQuest_analysis() {
                return quest_analysis;
            }

            public void setQuest_analysis(String quest_analysis) {
                this.quest_analysis = quest_analysis;
            }

            public String getQuest_point() {
                return quest_point;
            }

            public void setQuest_point(String quest_point) {
                this.quest_point = quest_point;
            }

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }


        }

    }
}
