// Stand-in for the constraint-layout solver's ChainHead (android.support.constraint.solver.widgets),
// with the member names of the decompiled ChainSolver in android.app: walks one chain from its first
// widget and records its ends, visible widgets and MATCH_CONSTRAINT weights.
package android.app;

import java.util.ArrayList;

public class ChainHead {
    private final int orientation;
    private boolean defined;
    ConstraintWidget firstWidget;
    ConstraintWidget lastWidget;
    ConstraintWidget firstVisibleWidget;
    ConstraintWidget lastVisibleWidget;
    ConstraintWidget headWidget;
    ConstraintWidget firstAnchorWidget;
    ConstraintWidget lastAnchorWidget;
    ArrayList<ConstraintWidget> chainWidgets;
    int visibleCount;
    int maxVisibleCount;
    float totalWeight;
    boolean weightedAll;
    boolean fillSpace;

    /**
     * The third argument is ignored in this stub, unlike the constraint-layout solver's ChainHead,
     * which keeps it as its right-to-left flag.
     */
    public ChainHead(ConstraintWidget first, int orientation, boolean fixedMode) {
        this.firstWidget = first;
        this.orientation = orientation;
    }

    public void define() {
        if (defined) {
            return;
        }
        defined = true;
        int offset = orientation * 2;
        ConstraintWidget widget = firstWidget;
        while (widget != null) {
            lastWidget = widget;
            if (widget.getVisibility() != 8) {
                visibleCount++;
                if (firstVisibleWidget == null) {
                    firstVisibleWidget = widget;
                }
                lastVisibleWidget = widget;
                if (widget.dimensionBehaviours[orientation] == ConstraintWidget.Code.MATCH_CONSTRAINT) {
                    maxVisibleCount++;
                    float weight = widget.weights[orientation];
                    if (weight > 0.0F) {
                        totalWeight += weight;
                    } else {
                        weightedAll = true;
                    }
                    if (chainWidgets == null) {
                        chainWidgets = new ArrayList<>();
                    }
                    chainWidgets.add(widget);
                    if (firstAnchorWidget == null) {
                        firstAnchorWidget = widget;
                    }
                    lastAnchorWidget = widget;
                }
            }
            ConstraintWidget next = null;
            Anchor target = widget.anchors[offset + 1].target;
            if (target != null) {
                Anchor back = target.owner.anchors[offset].target;
                if (back != null && back.owner == widget) {
                    next = target.owner;
                }
            }
            widget.nextChainWidgets[orientation] = next;
            widget = next;
        }
        // The head is always the first widget here, whereas the solver's ChainHead uses the last
        // widget as head for a horizontal right-to-left chain.
        headWidget = firstWidget;
    }
}
