// Stand-in for androidx.lifecycle.LiveData: holds a value and hands it, on the main thread, to each
// observer whose owner is alive (the current value when it starts observing, then each new one).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T value;
    private boolean hasValue;

    /**
     * Nothing checks the thread here; the library throws when observe() is called off the main
     * thread.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        boolean first = observers.isEmpty();
        observers.put(observer, owner);
        if (first) {
            onActive();
        }
        if (hasValue && !owner.isDestroyed()) {
            observer.onChanged(value);
        }
    }

    // sets the value on the main thread and delivers it
    protected void setValue(T newValue) {
        value = newValue;
        hasValue = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new LinkedHashMap<>(observers).entrySet()) {
            if (entry.getValue().isDestroyed()) {
                observers.remove(entry.getKey());
            } else {
                entry.getKey().onChanged(newValue);
            }
        }
    }

    // sets the value from any thread
    protected void postValue(final T newValue) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setValue(newValue);
            }
        });
    }

    // called when the first observer starts observing
    protected void onActive() {
    }
}
