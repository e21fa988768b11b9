/*
 * Contract nesting a presenter that exposes an accounts stream and takes disposables.
 */
package android.app

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

interface StudentLoanView {

    interface Presenter {
        val accountsFlow: Subject<StudentLoanAccount>
        fun handleAction(action: Disposable)
    }

}
