package com.syrario.pandabooks.bean.Inmodel;

/**
 * Alipay order: data.payment is the whole signed order string.
 */
public class ZFBOrderInfo {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private String payment;

        public String getPayment() { return payment; }
    }
}
