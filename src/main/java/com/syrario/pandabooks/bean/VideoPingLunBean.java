package com.syrario.pandabooks.bean;

/**
 * One comment row of VideoPingLunAdapter: the commenter's name and the comment text.
 */
public class VideoPingLunBean {

    private String name;
    private String pinglun;

    public String getName() { return name; }

    public String getPinglun() { return pinglun; }
}
