/*
 * Serializable pair of a path and a type code. path is declared as Object, so it holds either a
 * String or an autoboxed Integer. getPath returns it uncast, and readers cast according to type.
 */
package com.obvovik.merchant.loader;

import java.io.Serializable;

/**
 * 轮播图的一项: type 0 图片地址, type 1 添加图片 (path 为图片资源 id)
 */
public class StoreCreBanModel implements Serializable {

    private Object path;
    private int type;

    public StoreCreBanModel(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /**
     * The type argument is stored as given. Neither constructor checks that it matches the kind of
     * path passed.
     */
    public StoreCreBanModel(int res, int type) {
        this.path = res;
        this.type = type;
    }

    public Object getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
