package com.syrario.pandabooks.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One wheel entry of the picker: the id is kept, the name is shown.
 */
public class CardBean implements IPickerViewData {

    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }

    @Override
    public String getPickerViewText() { return name; }
}
