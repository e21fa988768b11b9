/*
 * Row type that runs the inherited update from a solver variable, then lowers that variable's
 * usageCount by one.
 */
package android.app;

/** ArrayRow that decrements usage counts. */
public class DecrementingArrayRow extends ArrayRow {

  public DecrementingArrayRow(ResourceCache resourceCache) {
    super(resourceCache);
  }

  @Override
  public void updateFromSolverVariable(SolverVariable solverVariable) {
    super.updateFromSolverVariable(solverVariable);
    solverVariable.usageCount--;
  }
}
