package app.async.step;

/**
 * The object ObjectFactory makes.
 */
public class Response {
}
