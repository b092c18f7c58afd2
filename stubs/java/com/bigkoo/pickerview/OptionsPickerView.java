/** Stand-in for Android-PickerView 3.x (not served here): a plain list dialog of the options; a choice gives its index. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final Builder builder;
    private List<?> items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Shows one flat list, so options2 and options3 are always 0. Android-PickerView shows up
        // to three linked wheels and reports each wheel's index.
        new AlertDialog.Builder(builder.context).setTitle(builder.title).setItems(texts, (dialog, which) ->
                builder.listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView())).show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        /**
         * Ignored here; Android-PickerView applies this styling to its wheels.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
