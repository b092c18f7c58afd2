/*
 * Parses the WeChat pay parameters, which the server returns nested under data.payment. All five
 * values are plain strings, including timestamp, so parsing does no number conversion and each
 * value is returned exactly as the JSON held it.
 */
package com.syrario.pandabooks.bean;

/**
 * WeChat pay parameters: {"data":{"payment":{"partnerid","prepayid","noncestr","timestamp","sign"}}}, all strings.
 */
public class WXOrderInfo {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private PaymentBean payment;

        public PaymentBean getPayment() { return payment; }

        public static class PaymentBean {

            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() { return partnerid; }

            public String getPrepayid() { return prepayid; }

            public String getNoncestr() { return noncestr; }

            public String getTimestamp() { return timestamp; }

            public String getSign() { return sign; }
        }
    }
}
