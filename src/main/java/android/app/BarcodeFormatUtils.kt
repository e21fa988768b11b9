package android.app

// Format codes of Aztec, Data Matrix, PDF 417 and QR code
val Barcode.is2DFormat: Boolean
    get() = format in arrayOf(
        4096,
        16,
        2048,
        256
    )
