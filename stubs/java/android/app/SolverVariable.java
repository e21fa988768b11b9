// Stand-in for the constraint-layout solver's SolverVariable (android.support.constraint.solver),
// with the member names of the decompiled solver copy in android.app (ArrayRow, ChainSolver,
// WidgetContainer): the real class keeps these members package-private or under other names.
package android.app;

public class SolverVariable {
    public int id = -1;
    public Type type;
    public float computedValue;
    public int strength;
    public int usageCount;

    public SolverVariable(Type type) {
        this.type = type;
    }

    public enum Type {
        UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN
    }
}
