/**
 * Stand-in for the picker library's LocalMedia: one picked file, its local path, its crop path
 * and its MIME type (pictureType, such as "image/jpeg").
 */
package com.lzy.forempty.tools.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String cutPath;
    private final String pictureType;

    public LocalMedia(String path, String cutPath, String pictureType) {
        this.path = path;
        this.cutPath = cutPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
