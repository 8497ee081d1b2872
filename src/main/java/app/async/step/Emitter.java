package app.async.step;

/**
 * Hands a value out on a numbered channel.
 */
public interface Emitter {
    /**
     * index picks the numbered channel that receives value.
     */
    void emit(int index, Object value);
}
