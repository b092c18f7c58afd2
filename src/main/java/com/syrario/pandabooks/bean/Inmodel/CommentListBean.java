package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * Comments of a video. score is the sum of all stars (10-point scale), count the number of
 * comments, is_comment 1 when the user already commented.
 */
public class CommentListBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private int count;
        private int score;
        private int is_comment;
        private List<CommentBean> comment;

        public int getCount() { return count; }

        public int getScore() { return score; }

        public int getIs_comment() { return is_comment; }

        public List<CommentBean> getComment() { return comment; }

        /**
         * stars is 0-10 (halved for the bar), ctime PHP seconds.
         */
        public static class CommentBean {

            private String connet;
            private String username;
            private int stars;
            private int ctime;

            public String getConnet() { return connet; }

            public String getUsername() { return username; }

            public int getStars() { return stars; }

            public int getCtime() { return ctime; }
        }
    }
}
