package app.async.step;

/**
 * Makes a new object on each call.
 */
public interface Factory {
    /**
     * Each call returns a new object, so callers must not rely on sharing one.
     */
    Object create();
}
