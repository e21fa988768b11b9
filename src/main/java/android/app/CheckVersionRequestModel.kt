package android.app

/**
 * Adds no fields, so the body carries only what UserInfo defines.
 */
class CheckVersionRequestModel : UserInfo()
