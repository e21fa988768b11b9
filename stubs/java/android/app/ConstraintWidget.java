// Stand-in for the constraint-layout solver's ConstraintWidget (android.support.constraint.solver
// .widgets), with the member names of the decompiled solver copy in android.app (ChainSolver,
// WidgetContainer, WidgetGroup): the real class keeps most of these fields package-private or
// under other names. Plain geometry and anchors; it computes no layout of its own.
package android.app;

public class ConstraintWidget {
    public final Anchor leftAnchor = new Anchor(this, Anchor.Side.LEFT);
    public final Anchor topAnchor = new Anchor(this, Anchor.Side.TOP);
    public final Anchor rightAnchor = new Anchor(this, Anchor.Side.RIGHT);
    public final Anchor bottomAnchor = new Anchor(this, Anchor.Side.BOTTOM);
    public final Anchor baselineAnchor = new Anchor(this, Anchor.Side.BASELINE);
    /** Left, right, top, bottom: horizontal at 0 and 1, vertical at 2 and 3. */
    public final Anchor[] anchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    public final Code[] dimensionBehaviours = {Code.FIXED, Code.FIXED};
    public final ConstraintWidget[] nextChainWidgets = new ConstraintWidget[2];
    public final float[] weights = {-1.0F, -1.0F};
    public ConstraintWidget parent;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int wrapWidth;
    public int wrapHeight;
    public int baselineDistance;
    public float horizontalBias = 0.5F;
    public float verticalBias = 0.5F;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public boolean resolvable;
    public boolean resolved;
    public boolean visited;
    public ResolutionNode horizontalRun = new ResolutionNode();
    public ResolutionNode verticalRun = new ResolutionNode();
    private int visibility;
    private int optimizationLevel;

    public enum Code {
        FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
    }

    public void reset() {
        resetAnchors();
        parent = null;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        minWidth = 0;
        minHeight = 0;
        baselineDistance = 0;
        horizontalBias = 0.5F;
        verticalBias = 0.5F;
        horizontalChainStyle = 0;
        verticalChainStyle = 0;
        dimensionBehaviours[0] = Code.FIXED;
        dimensionBehaviours[1] = Code.FIXED;
        weights[0] = -1.0F;
        weights[1] = -1.0F;
        visibility = 0;
        resolvable = false;
        resolved = false;
        visited = false;
    }

    public void resetAnchors() {
        for (Anchor anchor : anchors) {
            anchor.reset();
        }
        baselineAnchor.reset();
    }

    public void resetResolution() {
        for (Anchor anchor : anchors) {
            anchor.getResolutionNode().reset();
        }
        horizontalRun.reset();
        verticalRun.reset();
    }

    /**
     * The cache argument is ignored and every anchor's variable, the baseline's too, is set to
     * null, so createSolverVariables makes new ones; the library instead resets each anchor's
     * existing variable.
     */
    public void resetSolverVariables(ResourceCache cache) {
        for (Anchor anchor : anchors) {
            anchor.variable = null;
        }
        baselineAnchor.variable = null;
    }

    /**
     * The system argument is not used: new unrestricted variables are made here and never
     * registered with it, while the library gets each anchor's variable from the LinearSystem.
     */
    public void createSolverVariables(LinearSystem system) {
        for (Anchor anchor : anchors) {
            if (anchor.variable == null) {
                anchor.variable = new SolverVariable(SolverVariable.Type.UNRESTRICTED);
            }
        }
        if (baselineAnchor.variable == null) {
            baselineAnchor.variable = new SolverVariable(SolverVariable.Type.UNRESTRICTED);
        }
    }

    /** Each connected anchor keeps its margin to its target. */
    public void addToSolver(LinearSystem system) {
        // Only the four side anchors are tied to their targets, each with strength 6; unlike the
        // library, no size, bias, chain, baseline or parent-bound constraints are added.
        for (Anchor anchor : anchors) {
            if (anchor.target != null && anchor.variable != null && anchor.target.variable != null) {
                system.addEquality(anchor.variable, anchor.target.variable, anchor.getMargin(), 6);
            }
        }
    }

    /** The stand-in system computes no values, so the widget keeps its position and size. */
    public void updateFromSolver(LinearSystem system) {
    }

    public void applyOptimizationLevel(int level) {
        optimizationLevel = level;
    }

    public Anchor getAnchor(Anchor.Side side) {
        switch (side) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            default:
                return baselineAnchor;
        }
    }

    public ConstraintWidget getParent() {
        return parent;
    }

    /** The outermost WidgetContainer above this widget, or null. */
    public WidgetContainer getRootContainer() {
        WidgetContainer root = null;
        for (ConstraintWidget widget = this; widget != null; widget = widget.parent) {
            if (widget instanceof WidgetContainer) {
                root = (WidgetContainer) widget;
            }
        }
        return root;
    }

    /** Called once the root container has laid out; nothing is drawn here. */
    public void finishRootLayout() {
    }

    public boolean isIgnored() {
        return visibility == 8;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWrapWidth() {
        return wrapWidth;
    }

    public int getWrapHeight() {
        return wrapHeight;
    }

    public void setHorizontalPosition(int left, int right) {
        x = left;
        width = right - left;
    }

    public void setVerticalPosition(int top, int bottom) {
        y = top;
        height = bottom - top;
    }

    public Code getHorizontalDimensionBehaviour() {
        return dimensionBehaviours[0];
    }

    public Code getVerticalDimensionBehaviour() {
        return dimensionBehaviours[1];
    }

    public void setHorizontalDimensionBehaviour(Code behaviour) {
        dimensionBehaviours[0] = behaviour;
    }

    public void setVerticalDimensionBehaviour(Code behaviour) {
        dimensionBehaviours[1] = behaviour;
    }
}
