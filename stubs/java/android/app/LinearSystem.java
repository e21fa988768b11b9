// Stand-in for the constraint-layout solver's LinearSystem (android.support.constraint.solver),
// with the member names of the decompiled solver copy in android.app. It collects the rows the
// copy builds but does not run the simplex: nothing in the app lays out through this copy (the
// app's ConstraintLayout uses the real solver jar).
package android.app;

import java.util.ArrayList;
import java.util.List;

public class LinearSystem {
    public boolean optimized;
    private final ResourceCache cache = new ResourceCache();
    private final List<ArrayRow> rows = new ArrayList<>();
    private int variableCount;

    public LinearSystem() {
    }

    public void reset() {
        rows.clear();
        variableCount = 0;
    }

    public ResourceCache getCache() {
        return cache;
    }

    public ArrayRow createRow() {
        return new ArrayRow(cache);
    }

    public SolverVariable createErrorVariable(int strength, String prefix) {
        SolverVariable variable = new SolverVariable(SolverVariable.Type.ERROR);
        variable.id = variableCount++;
        variable.strength = strength;
        return variable;
    }

    public void addConstraint(ArrayRow row) {
        if (row != null) {
            rows.add(row);
        }
    }

    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        addConstraint(createRow().createRowEquals(a, b, margin));
    }

    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        addConstraint(createRow().createRowGreaterThan(a, b, createSlack(), margin));
    }

    public void addLowerThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        addConstraint(createRow().createRowLowerThan(a, b, createSlack(), margin));
    }

    public void addCentering(SolverVariable a, SolverVariable b, int marginA, float bias, SolverVariable c, SolverVariable d,
            int marginB, int strength) {
        addConstraint(createRow().createRowCentering(a, b, marginA, bias, c, d, marginB));
    }

    /** The rows stay as built; the stand-in computes no values. */
    public void solve() throws Exception {
    }

    private SolverVariable createSlack() {
        SolverVariable slack = new SolverVariable(SolverVariable.Type.SLACK);
        slack.id = variableCount++;
        return slack;
    }

    /** A row of the system, as ArrayRow implements it. */
    public interface Row {
        SolverVariable pickPivotCandidate(LinearSystem system, boolean[] excluded);

        void clear();

        void copyFrom(Row row);

        void updateFromSolverVariable(SolverVariable variable);

        SolverVariable getKey();
    }
}
