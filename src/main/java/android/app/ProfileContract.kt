package android.app

interface ProfileContract {
    /**
     * The verified check runs first, and routeByStatus then checks pending.
     */
    interface Presenter : DialogOpener<ProfileView> {
        /**
         * Determines the next action based on provided profile status.
         *
         * @param profile The balance info.
         */
        fun routeProfile(profile: BalanceInfo)

        /**
         * Determines navigation destination based on the pending status
         * of the profile.
         *
         * @param profile The balance info.
         */
        fun routeByStatus(profile: BalanceInfo)
    }

    /**
     * Exactly one of these runs per routeProfile. Verified wins over pending, and a null flag
     * counts as false.
     */
    interface ProfileView : AppView {
        /**
         * Shows up when the profile has already been verified.
         */
        fun showAlreadyVerified()

        /**
         * Shows up when the profile is pending.
         */
        fun showPendingProfile()

        /**
         * Shows up when the profile is neither verified nor pending.
         */
        fun showMissingDocuments()
    }
}
