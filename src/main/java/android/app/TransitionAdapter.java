package android.app;

import android.support.transition.Transition;

/**
 * Empty versions of every Transition.TransitionListener callback, so a subclass overrides only
 * what it needs.
 */
public class TransitionAdapter implements Transition.TransitionListener {
    public TransitionAdapter() {
    }

    public void onTransitionStart(Transition transition) {
    }

    public void onTransitionEnd(Transition transition) {
    }

    public void onTransitionCancel(Transition transition) {
    }

    public void onTransitionPause(Transition transition) {
    }

    public void onTransitionResume(Transition transition) {
    }
}
