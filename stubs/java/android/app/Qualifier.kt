// Stands in for Koin's Qualifier of an older version (Koin 2): the name of a scope set.
package android.app

interface Qualifier
