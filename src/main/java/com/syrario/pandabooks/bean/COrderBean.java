package com.syrario.pandabooks.bean;

/**
 * Order created for a course: {"data":{"order_sn":"..","name":"..","price":0}}. A price of 0 means free.
 */
public class COrderBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private String order_sn;
        private String name;
        private float price;

        public String getOrder_sn() { return order_sn; }

        public String getName() { return name; }

        public float getPrice() { return price; }
    }
}
