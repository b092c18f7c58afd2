/*
 * Holds a score-report response: a status code, a message and a single DataBean with this user's
 * results, the best results and chart points. The classes only store values through getters and
 * setters and do no computing.
 */
package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

public class DataReportBean {

    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Report values for one result; the string fields are kept as given, with no parsing into
     * numbers.
     */
    public static class DataBean {

        /**
         * Score, correct count and answer time are primitives that start at 0, so they read as 0
         * until set, while the best-score, rank and accuracy fields are strings that stay null
         * until set.
         */
        private float score=0f;       //我的得分
        private String higscore;    //最高得分
        private String higrank;     //最高名次
        private String higanswer;   //最高正确率
        private String myanswer;    //我的正确率
        private String tol_rank;    //我的排名总人数
        private float right=0f;      //答对题数
        private long answertime=0; //答题耗时

        //折线图数据
        private List<Float> charts;


        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getHigscore() {
            return higscore;
        }

        public void setHigscore(String higscore) {
            this.higscore = higscore;
        }

        public String getHigrank() {
            return higrank;
        }

        public void setHigrank(String higrank) {
            this.higrank = higrank;
        }

        public String getHiganswer() {
            return higanswer;
        }

        public void setHiganswer(String higanswer) {
            this.higanswer = higanswer;
        }

        public String getMyanswer() {
            return myanswer;
        }

        public void setMyanswer(String myanswer) {
            this.myanswer = myanswer;
        }

        public String getTol_rank() {
            return tol_rank;
        }

        public void setTol_rank(String tol_rank) {
            this.tol_rank = tol_rank;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public long getAnswertime() {
            return answertime;
        }

        public void setAnswertime(long answertime) {
            this.answertime = answertime;
        }


        /**
         * Returns the stored list itself, so changes made through it show up in this bean; it is
         * null until setCharts is called.
         */
        public List<Float> getCharts() {
            return charts;
        }

        public void setCharts(List<Float> charts) {
            this.charts = charts;
        }
    }
}
