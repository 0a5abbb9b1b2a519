/** Stand-in for the picker library's EventBusDelete: the position of a picked item the user removed. */
package com.lzy.forempty.tools;

public class EventBusDelete {
    private final int position;

    public EventBusDelete(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
