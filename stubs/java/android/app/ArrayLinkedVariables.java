// Stand-in for the constraint-layout solver's ArrayLinkedVariables (android.support.constraint.solver),
// with the member names of the decompiled ArrayRow in android.app: the terms of one row, kept as
// variable/coefficient pairs in insertion order.
package android.app;

import java.util.ArrayList;
import java.util.List;

public class ArrayLinkedVariables {
    private final ArrayRow row;
    private final ResourceCache cache;
    private final List<SolverVariable> variables = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    int currentSize;

    ArrayLinkedVariables(ArrayRow row, ResourceCache cache) {
        this.row = row;
        this.cache = cache;
    }

    public final void put(SolverVariable variable, float value) {
        // Only an exact 0.0F counts as zero anywhere in this stub; the solver's
        // ArrayLinkedVariables also treats a coefficient within a small epsilon of zero as zero
        // when adding.
        if (value == 0.0F) {
            remove(variable, true);
            return;
        }
        int index = variables.indexOf(variable);
        if (index >= 0) {
            values.set(index, value);
            return;
        }
        variables.add(variable);
        values.add(value);
        variable.usageCount++;
        currentSize = variables.size();
    }

    /** Adds value to the variable's coefficient; a sum of zero drops the term. */
    final void add(SolverVariable variable, float value, boolean removeFromDefinition) {
        int index = variables.indexOf(variable);
        float sum = index >= 0 ? values.get(index) + value : value;
        if (sum == 0.0F) {
            remove(variable, removeFromDefinition);
        } else {
            put(variable, sum);
        }
    }

    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            return 0.0F;
        }
        // The removeFromDefinition flag is ignored here and only the usage count changes; in the
        // solver's class a true flag also takes the row off the variable's own record.
        variables.remove(index);
        float value = values.remove(index);
        variable.usageCount--;
        currentSize = variables.size();
        return value;
    }

    public final void clear() {
        for (SolverVariable variable : variables) {
            variable.usageCount--;
        }
        variables.clear();
        values.clear();
        currentSize = 0;
    }

    final boolean containsKey(SolverVariable variable) {
        return variables.contains(variable);
    }

    void invert() {
        for (int i = 0; i < values.size(); i++) {
            values.set(i, values.get(i) * -1.0F);
        }
    }

    void divideByAmount(float amount) {
        for (int i = 0; i < values.size(); i++) {
            values.set(i, values.get(i) / amount);
        }
    }

    /** An unrestricted variable first, else a restricted one with a negative coefficient. */
    SolverVariable choosePivot(LinearSystem system) {
        SolverVariable restricted = null;
        for (int i = 0; i < variables.size(); i++) {
            SolverVariable variable = variables.get(i);
            if (variable.type == SolverVariable.Type.UNRESTRICTED) {
                return variable;
            }
            if (restricted == null && values.get(i) < 0.0F) {
                restricted = variable;
            }
        }
        return restricted;
    }

    /** The first variable with a negative coefficient that is not excluded. */
    SolverVariable findPivotCandidate(boolean[] excluded, SolverVariable exclude) {
        for (int i = 0; i < variables.size(); i++) {
            SolverVariable variable = variables.get(i);
            if (variable == exclude || values.get(i) >= 0.0F) {
                continue;
            }
            if (excluded != null && variable.id >= 0 && variable.id < excluded.length && excluded[variable.id]) {
                continue;
            }
            return variable;
        }
        return null;
    }

    final SolverVariable getVariable(int index) {
        return variables.get(index);
    }

    final float getVariableValue(int index) {
        return values.get(index);
    }
}
