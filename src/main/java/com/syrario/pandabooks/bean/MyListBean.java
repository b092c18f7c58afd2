package com.syrario.pandabooks.bean;

/**
 * One row of the "me" lists. type 1 = body row (may show a size), 2 = footer row, 3 = account row.
 */
public class MyListBean {

    private int type;
    private String title;
    private String size;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSize() { return size; }

    public void setSize(String size) { this.size = size; }
}
