/*
 * Exposes one SharedInstance, built once when the class initializes.
 */
package app.async.step;

public final class SharedInstances {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
