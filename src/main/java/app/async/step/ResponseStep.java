package app.async.step;

/**
 * Records the completion of one keyed branch and passes the first branch's emitter
 * on to the next step once every branch has completed.
 */
public final class ResponseStep implements StateStep {
    public final StepState state;
    public final int index;

    @Override
    public final void accept(Emitter emitter, Object _unused) {
        if (state.slot == null) {
            for (int i = 0; i < 1; i++) {
                emitter.emit(i, state.message);
            }

            // The phase is read only on the first call to see a null slot: -1 becomes 1 and leaves
            // the slot null, 1 leaves it null, and any other value assigns a fresh Slot, which
            // stops completion tracking below.
            state.slot = switch (state.phase) {
                case -1 -> {
                    state.phase = 1;
                    yield null;
                }
                case 1 -> null;
                default -> new Slot();

            };
        }

        // Only track completion while no slot has been assigned
        if (state.slot == null) {
            state.pending.remove(state.keys[index]);
            if (index == 0) {
                // Only branch 0 stores its emitter, so the next step always receives the first
                // branch's emitter, whatever order branches finish in.
                state.emitter = emitter;
            }

            // Continue with the first branch's emitter once all keys have completed
            if (state.pending.isEmpty()) {
                // Runs when the last pending key is removed.
                state.next.accept(state.emitter, null);
            }
        }
    }

    public ResponseStep(StepState state, int index) {
        this.state = state;
        this.index = index;
    }
}
