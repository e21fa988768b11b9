// Stands in for Koin's logger Level of an older version (Koin 2).
package android.app

enum class Level { DEBUG, INFO, ERROR, NONE }
