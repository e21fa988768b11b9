// Stand-in for the constraint-layout solver's resolution nodes (android.support.constraint.solver
// .widgets.ResolutionAnchor / ResolutionDimension), with the member names of the decompiled solver
// copy in android.app: a value fixed ahead of the linear system.
package android.app;

public class ResolutionNode {
    ResolutionNode target;
    float offset;
    int dimension;
    boolean resolved;

    public void resolve(ResolutionNode target, float offset) {
        this.target = target;
        this.offset = offset;
        this.resolved = true;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
        this.resolved = true;
    }

    public void reset() {
        target = null;
        offset = 0.0F;
        dimension = 0;
        resolved = false;
    }
}
