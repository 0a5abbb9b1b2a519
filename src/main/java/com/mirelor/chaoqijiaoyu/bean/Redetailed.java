/*
 * Wraps a single MyInformation.TotalContent value in the actlist field, with a getter, a setter
 * and a toString that embeds that value's text.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class Redetailed {
    MyInformation.TotalContent actlist;

    @Override
    public String toString() {
        return "Redetailed{" +
                "actlist=" + actlist +
                '}';
    }
    public MyInformation.TotalContent getActlist() {
        return actlist;
    }

    public void setActlist(MyInformation.TotalContent actlist) {
        this.actlist = actlist;
    }
}
