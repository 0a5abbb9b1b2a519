package com.mirelor.chaoqijiaoyu.newbean;

/**
 * Request body of interact/interact/support: the id of the post to like.
 */
public class RqLike {
    private int actid;

    public void setActid(int actid) {
        this.actid = actid;
    }
}
