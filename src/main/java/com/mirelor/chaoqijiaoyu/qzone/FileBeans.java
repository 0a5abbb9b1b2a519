package com.mirelor.chaoqijiaoyu.qzone;

import java.io.Serializable;

/**
 * One picture handed to the picture viewer: an id, whether it is checked, and its url. It travels
 * in an Intent, so it is Serializable.
 */
public class FileBeans implements Serializable {
    private String id;
    private boolean checked;
    private String url;

    public FileBeans(String id, boolean checked, String url) {
        this.id = id;
        this.checked = checked;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getUrl() {
        return url;
    }
}
