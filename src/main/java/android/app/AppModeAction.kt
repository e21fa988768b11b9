package android.app

/**
 * Runs one action for the tourism ("TC") mode and another for every other mode.
 */
class AppModeAction {
    private var defaultAction: () -> Unit = {}
    private var tcAction: () -> Unit = {}

    fun onDefaultMode(action: () -> Unit) {
        defaultAction = action
    }

    fun onTcMode(action: () -> Unit) {
        tcAction = action
    }

    fun execute(mode: String) {
        if (mode == "TC") tcAction() else defaultAction()
    }
}
