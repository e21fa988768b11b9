package android.app

/**
 * Supporting contracts of Cardless Cancel
 */
interface CardlessCancelContract {

    /**
     * Presenter Contract for Cardless Cancel
     */
    interface DialogContract : DialogOpener<View2> { }

    /**
     * View Contract for Cardless Cancel
     */
    interface View2 : AppView {
    }
}
