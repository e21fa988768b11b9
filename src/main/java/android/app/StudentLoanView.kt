package android.app

interface StudentLoanView {

    /**
     * The only members are accountsFlow and handleAction.
     */
    interface Presenter {
        val accountsFlow: fjo<StudentLoanAccount>
        fun handleAction(action: eze)
    }

}
