/**
 * Every test here draws with Robolectric's native graphics (the QR screens draw and decode real
 * pixels). One mode for all keeps the tests in one sandbox, where the native-lib stand-in loads once.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.valdenia.customer.qr;

import org.robolectric.annotation.GraphicsMode;
