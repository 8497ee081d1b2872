package app.async.step;

/**
 * Marks a StepState as settled, which stops its completion tracking.
 */
public class Slot {
}
