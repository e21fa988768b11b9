/*
 * Groups constraint widgets for layout. getSortedWidgets starts from each non-resolvable widget
 * and walks through its children and anchor targets, caching every widget it reaches, then puts
 * the rest of the list into unsortedWidgets. resolveAll then places those remaining widgets
 * straight from their anchors: horizontally from the right or left anchor, and vertically from the
 * baseline, bottom or top anchor. getSortedWidgets must run before resolveAll, since
 * unsortedWidgets stays empty until then. Orientation 0 selects the horizontal list or set, and 1
 * the vertical one.
 */
package android.app;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WidgetGroup {
    int horizontalPos;
    int verticalPos;
    public final int[] groupPositions;
    public boolean isPositionFixed;
    List<ConstraintWidget> horizontalWidgets;
    List<ConstraintWidget> verticalWidgets;
    HashSet<ConstraintWidget> horizontalSet;
    HashSet<ConstraintWidget> verticalSet;
    List<ConstraintWidget> sortedWidgets;
    List<ConstraintWidget> unsortedWidgets;
    public List<ConstraintWidget> widgets;

    WidgetGroup(List<ConstraintWidget> list) {
        this.horizontalPos = -1;
        this.verticalPos = -1;
        this.isPositionFixed = false;
        // The array copies the current -1 values, so later changes to horizontalPos or verticalPos
        // do not reach it.
        this.groupPositions = new int[]{this.horizontalPos, this.verticalPos};
        this.horizontalWidgets = new ArrayList<ConstraintWidget>();
        this.verticalWidgets = new ArrayList<ConstraintWidget>();
        this.horizontalSet = new HashSet<ConstraintWidget>();
        this.verticalSet = new HashSet<ConstraintWidget>();
        this.sortedWidgets = new ArrayList<ConstraintWidget>();
        this.unsortedWidgets = new ArrayList<ConstraintWidget>();
        this.widgets = list;
    }

    /**
     * This matches the first constructor, except that the caller's flag overrides isPositionFixed.
     */
    WidgetGroup(List<ConstraintWidget> list, boolean z) {
        this.horizontalPos = -1;
        this.verticalPos = -1;
        this.isPositionFixed = false;
        this.groupPositions = new int[]{this.horizontalPos, this.verticalPos};
        this.horizontalWidgets = new ArrayList<ConstraintWidget>();
        this.verticalWidgets = new ArrayList<ConstraintWidget>();
        this.horizontalSet = new HashSet<ConstraintWidget>();
        this.verticalSet = new HashSet<ConstraintWidget>();
        this.sortedWidgets = new ArrayList<ConstraintWidget>();
        this.unsortedWidgets = new ArrayList<ConstraintWidget>();
        this.widgets = list;
        this.isPositionFixed = z;
    }

    /**
     * Any orientation other than 0 or 1 returns null.
     */
    public List<ConstraintWidget> getWidgetList(int orientation) {
        if (orientation == 0) {
            return this.horizontalWidgets;
        }
        if (orientation == 1) {
            return this.verticalWidgets;
        }
        return null;
    }

    Set<ConstraintWidget> getWidgetSet(int orientation) {
        if (orientation == 0) {
            return this.horizontalSet;
        }
        if (orientation == 1) {
            return this.verticalSet;
        }
        return null;
    }

    /**
     * Any other orientation adds nothing, and the sets drop duplicates.
     */
    void addWidgetToSet(ConstraintWidget widget, int orientation) {
        if (orientation == 0) {
            this.horizontalSet.add(widget);
        } else if (orientation == 1) {
            this.verticalSet.add(widget);
        }
    }

    List<ConstraintWidget> getSortedWidgets() {
        // The list is reused once it is non-empty. If no widget is reached, it stays empty and the
        // walk repeats on every call.
        if (!this.sortedWidgets.isEmpty()) {
            return this.sortedWidgets;
        }
        int size = this.widgets.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = this.widgets.get(i);
            // Only non-resolvable widgets start a walk, but resolvable widgets reached through
            // children or anchors are collected too.
            if (!widget.resolvable) {
                this.visitWidget((ArrayList<ConstraintWidget>) this.sortedWidgets, widget);
            }
        }
        // unsortedWidgets becomes widgets minus the walked ones. For example, with A, B and C,
        // where non-resolvable A is anchored to B, the sorted list is A and B and the unsorted
        // list is C.
        this.unsortedWidgets.clear();
        this.unsortedWidgets.addAll(this.widgets);
        this.unsortedWidgets.removeAll(this.sortedWidgets);
        return this.sortedWidgets;
    }

    // Collects the widget and everything connected to it, children first, then anchor targets.
    private void visitWidget(ArrayList<ConstraintWidget> arrayList, ConstraintWidget constraintWidget) {
        Anchor anchor;
        // The visited flag lives on the widget and is not reset here, so it stops loops between
        // anchors and also makes any later walk skip the widget.
        if (constraintWidget.visited) {
            return;
        }
        arrayList.add(constraintWidget);
        constraintWidget.visited = true;
        // An ignored widget is recorded, but its children and anchors are not followed.
        if (constraintWidget.isIgnored()) {
            return;
        }
        if (constraintWidget instanceof WidgetContainer2) {
            WidgetContainer2 container = (WidgetContainer2) constraintWidget;
            int childCount = container.childCount;
            for (int i = 0; i < childCount; ++i) {
                this.visitWidget(arrayList, container.children[i]);
            }
        }
        int anchorCount = constraintWidget.anchors.length;
        for (int i = 0; i < anchorCount; ++i) {
            anchor = constraintWidget.anchors[i];
            // A target owned by this widget's parent is not followed, so the walk does not climb
            // into the enclosing container.
            if (anchor.target == null) continue;
            ConstraintWidget owner = anchor.target.owner;
            if (anchor.target != null && owner != constraintWidget.getParent()) {
                this.visitWidget(arrayList, owner);
            }
        }
    }

    void resolveAll() {
        int size = this.unsortedWidgets.size();
        for (int i = 0; i < size; i++) {
            this.resolveWidget(this.unsortedWidgets.get(i));
        }
    }

    private void resolveWidget(ConstraintWidget constraintWidget) {
        int end;
        int position;
        Anchor anchor;
        // Non-resolvable widgets are left to the walked path.
        if (!constraintWidget.resolvable) {
            return;
        }
        if (constraintWidget.isIgnored()) {
            return;
        }
        // When both are connected, the right anchor wins over the left one.
        boolean rightConnected = constraintWidget.rightAnchor.target != null;
        Anchor horizontalTarget = rightConnected ? constraintWidget.rightAnchor.target : constraintWidget.leftAnchor.target;
        if (horizontalTarget != null) {
            // Each unresolved target is resolved first, recursively, so connections among
            // resolvable widgets must not form a loop.
            if (!horizontalTarget.owner.resolved) {
                this.resolveWidget(horizontalTarget.owner);
            }
            // The RIGHT side gives the target's right edge, LEFT gives its x, and any other side
            // gives 0.
            position = horizontalTarget.side == Anchor.Side.RIGHT ? horizontalTarget.owner.x + horizontalTarget.owner.getWidth() : (horizontalTarget.side == Anchor.Side.LEFT ? horizontalTarget.owner.x : 0);
        } else {
            position = 0;
        }
        // position becomes this widget's right edge. For example, a left anchor to a target's
        // RIGHT side, where the target has x 10 and width 50, with margin 8 and width 20, gives 60
        // + 8 + 20 = 88, so x spans 68 to 88. A right anchor subtracts its margin instead.
        position = rightConnected ? position - constraintWidget.rightAnchor.getMargin() : position + (constraintWidget.leftAnchor.getMargin() + constraintWidget.getWidth());
        constraintWidget.setHorizontalPosition(position - constraintWidget.getWidth(), position);
        // A baseline connection fixes the vertical position on its own.
        if (constraintWidget.baselineAnchor.target != null) {
            anchor = constraintWidget.baselineAnchor.target;
            if (!anchor.owner.resolved) {
                this.resolveWidget(anchor.owner);
            }
            // This aligns the baselines: a target at y 100 with baselineDistance 12, and this
            // widget's baselineDistance of 10, give a top of 102, and the bottom is the top plus
            // height.
            end = anchor.owner.y + anchor.owner.baselineDistance - constraintWidget.baselineDistance;
            constraintWidget.setVerticalPosition(end, end + constraintWidget.height);
            // Marking the widget resolved before returning lets widgets anchored to it use its
            // position without recursing.
            constraintWidget.resolved = true;
            return;
        }
        boolean bottomConnected = constraintWidget.bottomAnchor.target != null;
        anchor = bottomConnected ? constraintWidget.bottomAnchor.target : constraintWidget.topAnchor.target;
        if (anchor != null) {
            if (!anchor.owner.resolved) {
                this.resolveWidget(anchor.owner);
            }
            // The BOTTOM side gives the target's bottom edge, TOP gives its y, and any other side
            // gives 0.
            position = anchor.side == Anchor.Side.BOTTOM ? (anchor.owner.y + anchor.owner.getHeight()) : (anchor.side == Anchor.Side.TOP ? anchor.owner.y : 0);
        } else {
            position = 0;
        }
        // This mirrors the horizontal case. A bottom anchor subtracts its margin from the target
        // edge to get this widget's bottom. Otherwise the bottom is the edge plus the top margin
        // plus the height.
        end = bottomConnected ? position - constraintWidget.bottomAnchor.getMargin() : position + (constraintWidget.topAnchor.getMargin() + constraintWidget.getHeight());
        constraintWidget.setVerticalPosition(end - constraintWidget.getHeight(), end);
        // Later widgets anchored here read this position directly instead of resolving it again.
        constraintWidget.resolved = true;
    }
}
