// Stand-in for androidx.lifecycle.LiveData: holds a value and hands it, on the main thread, to each
// observer whose owner is alive (the current value when it starts observing, then each new one).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData<T> {
    private final Map<b.p.r, LifecycleOwner> observers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T value;
    private boolean hasValue;

    public void observe(LifecycleOwner owner, b.p.r observer) {
        d(owner, observer);
    }

    public void d(LifecycleOwner owner, b.p.r observer) {
        boolean first = observers.isEmpty();
        observers.put(observer, owner);
        if (first) {
            onActive();
        }
        if (hasValue && !owner.isDestroyed()) {
            observer.a(value);
        }
    }

    // sets the value on the main thread and delivers it
    public void l(T newValue) {
        value = newValue;
        hasValue = true;
        for (Map.Entry<b.p.r, LifecycleOwner> entry : new LinkedHashMap<>(observers).entrySet()) {
            if (entry.getValue().isDestroyed()) {
                observers.remove(entry.getKey());
            } else {
                entry.getKey().a(newValue);
            }
        }
    }

    // sets the value from any thread
    protected void postValue(final T newValue) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l(newValue);
            }
        });
    }

    // called when the first observer starts observing
    protected void onActive() {
    }
}
