/*
 * Dispatches a home type code to one of three callbacks: "AC", "WF" and "TC" run the actions set
 * through the matching setters. Each action defaults to doing nothing, and any other code is
 * ignored.
 */
package android.app

class HomeTypeSwitch {
    fun onHomeSelected(home: String) {
        when (home) {
            "AC" -> acAction()
            "WF" -> wfAction()
            "TC" -> tcAction()
        }
    }

    fun setTcAction(tcAction: () -> Unit) {
        this.tcAction = tcAction
    }

    fun setWfAction(wfAction: () -> Unit) {
        this.wfAction = wfAction
    }

    fun setAcAction(acAction: () -> Unit) {
        this.acAction = acAction
    }

    private var acAction: () -> Unit = {}
    private var wfAction: () -> Unit = {}
    private var tcAction: () -> Unit = {}
}
