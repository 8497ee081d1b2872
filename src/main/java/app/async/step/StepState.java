package app.async.step;

import java.util.Set;

/**
 * State shared by the ResponseSteps of one keyed run.
 */
public class StepState {
    public Slot slot;
    public Object message;
    public int phase;
    // keys still waiting to complete
    public Set<Object> pending;
    /**
     * Keys of the run; pending holds those of them not yet completed.
     */
    public Object[] keys;
    public Emitter emitter;
    public StateStep next;
}
