// Stand-in for the techfansy image picker (picked image): a local image file's path and name.
package com.techfansy.moreImageSelected.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private final String path;
    private final String name;

    public ImageItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPaths() {
        return path;
    }

    public String getName() {
        return name;
    }
}
