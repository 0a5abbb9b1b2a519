/**
 * Stand-in for LiveEventBus: named event channels, each a LiveData. An observer receives only
 * the values posted after it started observing, not a value posted earlier. Posting from the main
 * thread delivers at once; from another thread it is handed to the main thread.
 */
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public Channel<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class Channel<T> {
        private final EventData<T> data = new EventData<>();

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.setValue(value);
            } else {
                data.postValue(value);
            }
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            data.observe(owner, new NewOnly<>(data, observer));
        }

        public void observeForever(Observer<T> observer) {
            data.observeForever(new NewOnly<>(data, observer));
        }
    }

    private static class EventData<T> extends MutableLiveData<T> {
        int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }
    }

    /** Passes on only the values set after it was made. */
    private static class NewOnly<T> implements Observer<T> {
        private final EventData<T> data;
        private final Observer<T> observer;
        private int seen;

        NewOnly(EventData<T> data, Observer<T> observer) {
            this.data = data;
            this.observer = observer;
            this.seen = data.version;
        }

        @Override
        public void onChanged(@Nullable T value) {
            if (data.version > seen) {
                seen = data.version;
                observer.onChanged(value);
            }
        }
    }
}
