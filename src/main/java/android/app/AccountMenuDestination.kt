/*
 * Seven account menu destinations, compared by identity as enum constants.
 */
package android.app

enum class AccountMenuDestination {
    TO_NETBANK,
    TO_WELFARE,
    TO_TOURISM,
    TO_ADD_NETBANK,
    TO_ADD_WELFARE,
    TO_ADD_TOURISM,
    TO_STUDENT_LOAN
}
