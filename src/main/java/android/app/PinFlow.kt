/*
 * Names the two PIN flows: registration and resetting a PIN.
 */
package android.app

enum class PinFlow {
    REGISTRATION,
    RESET_PIN
}
