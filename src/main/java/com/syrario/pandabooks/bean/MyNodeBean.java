package com.syrario.pandabooks.bean;

import java.util.List;

/**
 * A question's note: {"data":{"connet":"..","img":[".."]}}. Without a note the server sends "data":"",
 * which does not parse, so the caller sees null.
 */
public class MyNodeBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private String connet;
        private List<String> img;

        public String getConnet() { return connet; }

        public List<String> getImg() { return img; }
    }
}
