/*
 * Groups the view and presenter contracts for fetching register and device state and registering
 * the device. The view side shows loading, empty, error and dialog states.
 */
package android.app

interface QrContracts {

    interface QrContractView : AppView {

        fun showLoading()

        fun hideLoading()

        fun showEmptyState()

        fun getDeviceId_2(): String

        fun showDeviceError(errorMessage: String?)

        fun showDialog(title: String, message: String)
    }

    interface Presenter : DialogOpener<QrContractView> {
        fun fetchRegisterState()
        fun fetchDeviceState()
        fun registerDevice()
    }
}
