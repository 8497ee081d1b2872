// Stand-in for androidx.lifecycle.LifecycleOwner: what LiveData observes through (activities and fragments).
package androidx.lifecycle;

/**
 * The library interface has getLifecycle() instead; isDestroyed() exists only in this stub.
 */
public interface LifecycleOwner {
    // true once the owner is gone: its observers get no more values
    boolean isDestroyed();
}
