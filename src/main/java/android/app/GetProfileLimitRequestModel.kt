/*
 * Declares no fields, so its body holds only what UserInfo provides.
 */
package android.app

class GetProfileLimitRequestModel : UserInfo()
