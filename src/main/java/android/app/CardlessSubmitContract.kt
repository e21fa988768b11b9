package android.app

/**
 * Supporting contracts of Cardless Submit
 */
interface CardlessSubmitContract {

    /**
     * Presenter Contract for Cardless Submit
     */
    interface DialogContract : DialogOpener<View2> { }

    /**
     * View Contract for Cardless Submit
     */
    interface View2 : AppView {

        /**
         * Called after every validation failure, once the matching dialog has been opened.
         */
        fun onSubmitRejected()

        /**
         * Called only after a successful submit response, with the loading view already hidden.
         */
        fun onSubmitSuccess(response: CardlessSubmitResponseModel)

        /**
         * Formats the over maximum amount message
         * @param amountRes: the formatted maximum amount
         * @param messageRes: the warning string resource
         * @return the formatted message
         */
        fun formatOverLimitMessage(amountRes: String, messageRes: Int) : String

    }
}
