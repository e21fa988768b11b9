/*
 * Groups reusable pools of ArrayRow and SolverVariable objects, each bounded at 256 entries, plus
 * a 32-slot scratch array of variables.
 */
package android.app;

public class ResourceCache {

    // Pools.
    Pools.Pool<ArrayRow> arrayRowPool = new Pools.BoundedCache<ArrayRow>(256);
    Pools.Pool<SolverVariable> solverVariablePool = new Pools.BoundedCache<SolverVariable>(256);
    SolverVariable[] mTempClosestAnchors = new SolverVariable[32];

}
