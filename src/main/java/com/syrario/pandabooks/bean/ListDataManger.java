package com.syrario.pandabooks.bean;

/**
 * A category entry (id and name) shown in the drop-down category popups.
 */
public class ListDataManger {

    private int id;
    private String name;

    public ListDataManger(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }

    public String getName() { return name; }
}
