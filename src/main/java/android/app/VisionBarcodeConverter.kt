package android.app

import com.google.zxing.NotFoundException

// Maps the scanned format to the numeric format code stored in coi.format
val ctt.visionBarcodeFormat: Int
    get() {
        // A missing format throws NotFoundException, the same as when no barcode is found.
        return when (aco() ?: throw NotFoundException.getNotFoundInstance()) {
            ctg.AZTEC -> 4096
            ctg.CODABAR -> 8
            ctg.CODE_39 -> 2
            ctg.CODE_93 -> 4
            ctg.CODE_128 -> 1
            ctg.DATA_MATRIX -> 16
            ctg.EAN_8 -> 64
            ctg.EAN_13 -> 32
            ctg.ITF -> 128
            // Formats share codes: MaxiCode reads as QR, RSS as Code 128, and the UPC extension as
            // UPC-E, so codes cannot be mapped back.
            ctg.MAXICODE, ctg.QR_CODE -> 256
            ctg.PDF_417 -> 2048
            ctg.RSS_14, ctg.RSS_EXPANDED -> 1
            ctg.UPC_A -> 512
            ctg.UPC_E, ctg.UPC_EAN_EXTENSION -> 1024
        }
    }

val ctt.visionBarcode: coi
    get() {
        // Blank text counts as no barcode found.
        if (text.isNullOrBlank() || aco() == null) {
            throw NotFoundException.getNotFoundInstance()
        }

        return coi(
            visionBarcodeFormat,
            text,
            text,
            7,
            null,
            coi.C(),
            coi.D(),
            coi.L(),
            coi.e(),
            coi.a(),
            coi.S(),
            coi.I(),
            coi.Z(),
            coi.B()
        )
    }
