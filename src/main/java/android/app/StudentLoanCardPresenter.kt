/*
 * Decides which parts of a student loan card screen to show for one loaded account. onCardLoaded
 * hides the cards for null and shows the error for any status other than "00". Otherwise it hands
 * the card to handleLoadedCard, which picks the card, QR and status views from
 * firstPaymentDateStatus and the two isShow flags.
 */
package android.app

class StudentLoanCardPresenter(
    view: StudentLoanCardContract.View2
) : BasePresenter<StudentLoanCardContract.View2>(view), StudentLoanCardContract.Presenter {

    override fun onCardLoaded(card: StudentLoanAccount?) {
        when {
            card == null -> view.hideCards()
            card.loanAccStatus == "00" -> handleLoadedCard(card)
            else -> {
                view.hideCards()
                view.showError()
            }
        }
    }

    private fun handleLoadedCard(card: StudentLoanAccount) {
        // True when either of the two info flags is set.
        val showStatus = card.isShowTotalAccumInfo || card.isShowNextDueInfo

        when {
            // Cards appear only when the status is "Y" and at least one flag is set. For example,
            // "N" with both flags set still hides them.
            card.firstPaymentDateStatus != "Y" || !showStatus -> view.hideCards()
            else -> {
                view.showCards()
                updateGraduateCard(card)
                updateNotGraduateCard(card)
            }
        }

        // Runs after either branch above; hide is the negation of showStatus.
        updateStatus(card.firstPaymentDateStatus, !showStatus)
    }

    private fun updateStatus(firstPaymentDateStatus: String?, hide: Boolean) {
        // Only "N" reaches showNotGraduate, which gets true when a flag is set. Every other value,
        // null included, goes to showError.
        when (firstPaymentDateStatus) {
            "N" -> view.showNotGraduate(!hide)
            else -> view.showError()
        }
    }

    private fun updateNotGraduateCard(card: StudentLoanAccount) {
        if (card.isShowNextDueInfo) {
            view.showNotGraduateCard(card)
        } else {
            view.hideStatus()
        }
    }

    private fun updateGraduateCard(card: StudentLoanAccount) {
        if (card.isShowTotalAccumInfo) {
            view.showGraduateCard(card)
        } else {
            view.hideQr()
        }
    }
}
