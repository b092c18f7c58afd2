// Stand-in for the Easemob helpdesk SDK's VisitorInfo (not served here): the visitor's nickname (the company name is taken and not kept).
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String nickName;

    public VisitorInfo companyName(String companyName) {
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }
}
