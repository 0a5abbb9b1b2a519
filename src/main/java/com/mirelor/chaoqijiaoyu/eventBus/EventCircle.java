/*
 * Mutable holder for three ints, actId, repId and pos, each with a getter and setter.
 */
package com.mirelor.chaoqijiaoyu.eventBus;

public class EventCircle {
    int actId;
    int repId;
    int pos;
    /**
     * This constructor leaves pos at the int default of 0, the same value as an explicit position
     * 0.
     */
    public EventCircle(int actId,int repId) {
        this.actId = actId;
        this.repId = repId;
    }
    public EventCircle(int actId,int repId,int pos) {
        this.actId = actId;
        this.repId = repId;
        this.pos = pos;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public int getRepId() {
        return repId;
    }

    public void setRepId(int repId) {
        this.repId = repId;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
