package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * Videos of a course or of the collection. ctime is PHP seconds, score 0-10, count the comment count,
 * handout the handout URL (null or "" = none).
 */
public class VideoListBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {

        private int video_id;
        private String name;
        private long ctime;
        private float score;
        private int count;
        private String handout;
        private String video_url;
        private String collet_id;
        /** Local, not JSON: -1 until the size was asked from the server. */
        private long filesize = -1;

        public DataBean() {
        }

        public int getVideo_id() { return video_id; }

        public String getName() { return name; }

        public long getCtime() { return ctime; }

        public float getScore() { return score; }

        public int getCount() { return count; }

        public String getHandout() { return handout; }

        public String getVideo_url() { return video_url; }

        public String getCollet_id() { return collet_id; }

        public long getFilesize() { return filesize; }

        public void setFilesize(long filesize) { this.filesize = filesize; }
    }
}
