/*
 * Keeps a list of IListener objects and relays each broadcast to all of them in registration
 * order. getInstance creates one shared manager on its first call. Listeners register with it, and
 * sendBroadCast passes the same event and payload to each one's notifyEvent.
 */
package com.mirelor.chaoqijiaoyu.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    /**
     * CopyOnWriteArrayList makes the broadcast loop iterate over a snapshot, so registering or
     * unregistering inside notifyEvent raises no ConcurrentModificationException; the change
     * applies from the next broadcast.
     */
    private List<IListener> iListenerList;
    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null)
            instance = new ListenerManager();
        return instance;
    }

    public ListenerManager() {
        iListenerList = new CopyOnWriteArrayList<>();
    }

    public void registerListener(IListener iListener) {
        // The contains check keeps each listener in the list once, so registering twice still
        // yields one notifyEvent per broadcast.
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);

        }
    }

    public void unRegisterListener(IListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    public void sendBroadCast(String event, Object mess) {
        for (IListener iListener: iListenerList) {
            iListener.notifyEvent(event, mess);
        }
    }

}
