/*
 * Two-valued switch: DEFAULT or SUPPORT_WELFARE.
 */
package android.app

enum class WelfareMode {
    DEFAULT,
    SUPPORT_WELFARE,
}
