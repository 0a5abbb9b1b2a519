/*
 * Wraps one MyInformation value in the actlist field, exposing it through a getter and setter and
 * embedding its string form in toString.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class ActDetail {
    MyInformation actlist;

    @Override
    public String toString() {
        return "ActDetail{" +
                "actlist=" + actlist +
                '}';
    }

    public MyInformation getActlist() {
        return actlist;
    }

    public void setActlist(MyInformation actlist) {
        this.actlist = actlist;
    }
}
