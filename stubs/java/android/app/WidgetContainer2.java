// Stand-in for the constraint-layout solver's Helper (android.support.constraint.solver.widgets),
// with the member names of the decompiled WidgetGroup in android.app: a widget that refers to a
// set of other widgets.
package android.app;

public class WidgetContainer2 extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount;
}
