// Stand-in for Tag Manager's per-value debug node (a branch per nested value); compile-only.
package android.app;

interface Node {
    Node branchA(int index);

    Node branchB(int index);

    Node branchC(int index);

    Node branchD(int index);

    StoreFactory getProvider();
}
