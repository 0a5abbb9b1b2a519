package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

/**
 * A customer-service row: an avatar, the service's name and the messages waiting in it.
 */
public class CServered {
    private String avatar;
    private String name;
    private List<String> assets;

    public CServered(String avatar, String name, List<String> assets) {
        this.avatar = avatar;
        this.name = name;
        this.assets = assets;
    }

    public String getName() {
        return name;
    }

    public List<String> getAssets() {
        return assets;
    }
}
