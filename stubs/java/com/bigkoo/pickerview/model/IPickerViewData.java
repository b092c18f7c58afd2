/** Stand-in for Android-PickerView 3.x (not served here): an item that gives the text shown for it. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
