/*
 * Parses the practice home page. data holds a list of categories, each an id and a name, and a
 * list of banners, each with an image URL, a title and HTML text. Gson leaves either list null
 * when its key is missing from the JSON.
 */
package com.syrario.pandabooks.bean.Inmodel;

import java.util.List;

/**
 * Practice home: second-level categories (cate) and banners (banner, text is HTML).
 */
public class IndexModel {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private List<CateBean> cate;
        private List<BannerBean> banner;

        public List<CateBean> getCate() { return cate; }

        public List<BannerBean> getBanner() { return banner; }

        public static class CateBean {

            private int id;
            private String name;

            public int getId() { return id; }

            public String getName() { return name; }
        }

        public static class BannerBean {

            private String image;
            private String title;
            private String text;

            public String getImage() { return image; }

            public String getTitle() { return title; }

            public String getText() { return text; }
        }
    }
}
