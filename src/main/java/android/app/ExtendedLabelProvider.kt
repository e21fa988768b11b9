/*
 * Adds no members and only extends LabelProvider's three label getters.
 */
package android.app

interface ExtendedLabelProvider : LabelProvider
