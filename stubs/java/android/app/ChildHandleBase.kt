// Stands in for the base type of kotlinx.coroutines' ChildHandle of an older version (its DisposableHandle side).
package android.app

interface ChildHandleBase
