package app.async.step;

/**
 * One step of a keyed run; receives the emitter to go on with.
 */
public interface StateStep {
    /**
     * emitter is the one the run goes on with after this step takes value.
     */
    void accept(Emitter emitter, Object value);
}
