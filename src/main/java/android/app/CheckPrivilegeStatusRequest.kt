package android.app

/**
 * Adds no fields, so the body carries only what BaseRequestModel defines.
 */
class CheckPrivilegeStatusRequest : BaseRequestModel()
