// Stand-in for the constraint-layout solver's Optimizer (android.support.constraint.solver.widgets),
// with the member names of the decompiled solver copy in android.app. It applies no shortcut:
// every chain goes through the full ChainSolver path.
package android.app;

public class ChainOptimizer {
    /** Slot 2 is set when a MATCH_CONSTRAINT child came out below its wrap size. */
    public static final boolean[] flags = new boolean[3];

    /** False: the chain was not optimized, so the caller applies it in full. */
    static boolean optimizeChain(WidgetContainer container, LinearSystem system, int orientation, int offset, ChainHead chainHead) {
        return false;
    }

    /** Nothing to prepare: the widget goes to the system as it is. */
    static void prepareWidget(WidgetContainer container, LinearSystem system, ConstraintWidget widget) {
    }
}
