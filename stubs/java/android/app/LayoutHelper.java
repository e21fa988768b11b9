// Stand-in for the constraint-layout solver's Snapshot (android.support.constraint.solver.widgets),
// with the member names of the decompiled WidgetContainer in android.app: keeps a widget's
// position and size to put them back after a nested solve.
package android.app;

public class LayoutHelper {
    private int x;
    private int y;
    private int width;
    private int height;

    public LayoutHelper(ConstraintWidget widget) {
        save(widget);
    }

    public void save(ConstraintWidget widget) {
        x = widget.x;
        y = widget.y;
        width = widget.getWidth();
        height = widget.getHeight();
    }

    public void restore(ConstraintWidget widget) {
        widget.setX(x);
        widget.setY(y);
        widget.setWidth(width);
        widget.setHeight(height);
    }
}
