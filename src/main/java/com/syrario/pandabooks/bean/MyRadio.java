/*
 * Holds the display state of one radio option: the checked flag, the enabled flag, the option text
 * and the drawable id used as its background. The setters keep bg_id in step with the flags, so
 * the last setter called decides which drawable is shown.
 */
package com.syrario.pandabooks.bean;

import com.syrario.pandabooks.R;

/**
 * content: 单选框属性
 */

public class MyRadio {
    public MyRadio(String content){
        this.content=content;
    }
    boolean ischecked;
    boolean canenabled;
    int bg_id;
    String content;

    {
        ischecked = false;
        canenabled = true;
        bg_id = R.drawable.myradio_t;
        content = "选项";
    }

    public int getBg_id() {
        return bg_id;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    /**
     * This replaces bg_id even after setCanenabled(false) has set myradio_err. To keep the error
     * background, disable the option after setting its checked state.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
        if (ischecked) {
            bg_id = R.drawable.myradio_f;
        } else {
            bg_id = R.drawable.myradio_t;
        }
    }

    public boolean isCanenabled() {
        return canenabled;
    }

    /**
     * Passing true leaves bg_id as it was, so re-enabling an option does not bring back the
     * checked or unchecked drawable.
     */
    public void setCanenabled(boolean canenabled) {
        this.canenabled = canenabled;
        if (!canenabled) {
            bg_id = R.drawable.myradio_err;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
