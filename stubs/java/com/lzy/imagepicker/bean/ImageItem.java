/** Stand-in for ImagePicker (not served here): one picked image, by its path. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
