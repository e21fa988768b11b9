// Stands in for Koin's InstanceContext of an older version (Koin 2): the scope an instance is made or released in.
package android.app

class InstanceContext(val scope: KoinScope)
