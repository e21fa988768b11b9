package android.app

/**
 * Receives the product of a tapped grid cell; header rows never call it.
 */
interface ProductSelectionListener {
    fun onProductSelected(product: ProductInfo)
}
