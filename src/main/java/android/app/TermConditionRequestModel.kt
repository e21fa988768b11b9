/*
 * Request body that declares no fields of its own beyond what it inherits from UserInfo.
 */
package android.app

class TermConditionRequestModel() : UserInfo() {
}
