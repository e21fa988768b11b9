// Stand-in for the constraint-layout solver's WidgetContainer (android.support.constraint.solver
// .widgets), the base of the decompiled WidgetContainer in android.app: a widget with children.
package android.app;

import java.util.ArrayList;

public class Widget extends ConstraintWidget {
    protected ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public void add(ConstraintWidget widget) {
        children.add(widget);
        widget.parent = this;
    }

    /** Lays out the nested containers. */
    public void solveLayout() {
        for (int i = 0; i < children.size(); i++) {
            ConstraintWidget child = children.get(i);
            if (child instanceof Widget) {
                ((Widget) child).solveLayout();
            }
        }
    }
}
