package app.async.step;

/**
 * The one shared object SharedInstances holds.
 */
public class SharedInstance {
}
