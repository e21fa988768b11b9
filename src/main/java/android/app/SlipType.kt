package android.app

/** Which slip layout QrFileStorage renders a receipt into. */
enum class SlipType {
    NORMAL,
    MCC,
    CARDLESS
}
