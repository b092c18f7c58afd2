/*
 * Maps the practice-history list from JSON. Each entry describes one paper: its title, score text,
 * answer card, and the ids of all its questions and of the wrong ones. Besides the parsed fields,
 * each entry carries number and fulfil, which are never read from JSON. They start at 0 and false
 * after parsing and change only through their setters.
 */
package com.syrario.pandabooks.bean.Inmodel;

import com.syrario.pandabooks.bean.MyCardbean;

import java.util.List;

/**
 * Practice history, newest first. is_finish is the number of answered questions, card_time PHP seconds.
 */
public class HistoyBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {

        private int exams_id;
        private String title;
        private int is_finish;
        private List<MyCardbean> card_quest;
        /**
         * The score is text rather than a number, so any comparison or arithmetic on it needs
         * parsing first.
         */
        private String score;
        private List<Integer> error_quest_id;
        private List<Integer> quest_id;
        private int card_time;
        // 本地状态，不来自JSON
        private int number;
        private boolean fulfil;

        public int getExams_id() { return exams_id; }

        public String getTitle() { return title; }

        public int getIs_finish() { return is_finish; }

        public List<MyCardbean> getCard_quest() { return card_quest; }

        public String getScore() { return score; }

        public List<Integer> getError_quest_id() { return error_quest_id; }

        public List<Integer> getQuest_id() { return quest_id; }

        public int getCard_time() { return card_time; }

        public int getNumber() { return number; }

        public void setNumber(int number) { this.number = number; }

        public boolean isFulfil() { return fulfil; }

        public void setFulfil(boolean fulfil) { this.fulfil = fulfil; }
    }
}
