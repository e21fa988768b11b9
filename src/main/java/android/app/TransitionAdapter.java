package android.app;

import android.support.transition.Transition;

/**
 * Empty versions of every Transition.I callback, so a subclass overrides only what it needs.
 */
public class TransitionAdapter implements Transition.I {
    public TransitionAdapter() {
    }

    public void do__2(Transition transition) {
    }

    public void if__2(Transition transition) {
    }

    public void for__2(Transition transition) {
    }

    public void try_(Transition transition) {
    }
}
