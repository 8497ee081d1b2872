/*
 * Factory whose create call returns a new Response each time.
 */
package app.async.step;

public final class ObjectFactory implements Factory {
    @Override
    public final Object create() {
        return new Response();
    }
}
