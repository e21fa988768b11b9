// Stand-in for the constraint-layout solver's ConstraintAnchor (android.support.constraint.solver
// .widgets), with the member names of the decompiled solver copy in android.app: one side of a
// widget, optionally connected to a side of another widget.
package android.app;

public class Anchor {
    public final ConstraintWidget owner;
    public final Side side;
    public Anchor target;
    public SolverVariable variable;
    int margin;
    private final ResolutionNode resolutionNode = new ResolutionNode();

    public Anchor(ConstraintWidget owner, Side side) {
        this.owner = owner;
        this.side = side;
    }

    /** No margin when the owner is gone (visibility 8) or the anchor is not connected. */
    public int getMargin() {
        if (owner.getVisibility() == 8 || target == null) {
            return 0;
        }
        return margin;
    }

    public ResolutionNode getResolutionNode() {
        return resolutionNode;
    }

    public void reset() {
        target = null;
        margin = 0;
        resolutionNode.reset();
    }

    public enum Side {
        LEFT, TOP, RIGHT, BOTTOM, BASELINE
    }
}
