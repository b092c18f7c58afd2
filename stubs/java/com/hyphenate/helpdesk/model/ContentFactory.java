// Stand-in for the Easemob helpdesk SDK's ContentFactory (not served here).
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(Object content) {
        return new VisitorInfo();
    }
}
