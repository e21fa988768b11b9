/*
 * Decides whether a what's-new screen should appear and records that it was shown. Both check
 * methods turn an empty stored version into "0.0.0", OR a stored flag with isVersionOlder, and
 * only on true write the build version back and clear the flag. After that write, the same build
 * returns false on the next call. The deferred variant reads and writes the per-section prefs
 * chosen by HomeTypeSwitch for the current home. Comparison looks only at major and minor, so
 * patch-only changes never trigger the screen.
 */
package android.app

object VersionChecker {

    /**
     * Returns whether the what's-new screen should be shown; if so, clears the flag and stores the build version.
     */
    fun checkAndStoreVersion(prefs: CustomerPrefs, buildVersion: String): Boolean {
        // With nothing stored, build "2.1.0" gives 0 < 2, so true; build "0.0.5" gives false,
        // because the patch part is ignored.
        val currentVersion = prefs.getVersionNumberWhatNew().let { it.ifEmpty { "0.0.0" } }
        val shouldShowWhatNew = prefs.isWhatsNew() || isVersionOlder(currentVersion, buildVersion)

        if (shouldShowWhatNew) {
            prefs.setWhatsNew(false)
            prefs.setVersionNumberWhatNew(buildVersion)
        }

        return shouldShowWhatNew
    }

    /**
     * Same check, using the stored version and tutorial flag of the currently selected home section.
     */
    fun checkAndStoreVersionDeferred(
        prefs: CustomerPrefs,
        buildVersion: String
    ): Boolean {
        // If no action runs for the current home, these defaults make the method return true and
        // the no-op lambdas store nothing.
        var currentVersion = ""
        var isTutorialShown = true
        var storeVersion: (String) -> Unit = {}
        var storeTutorial: (Boolean) -> Unit = {}

        val currentHome = prefs.getCurrentHome()

        // Configure HomeNavigator
        val homeNavigator = HomeTypeSwitch()
            .apply {
                // Each action only captures values and setters; writes wait until the decision
                // below.
                setAcAction {
                    currentVersion = prefs.appVersionNetbank
                    isTutorialShown = prefs.isTutorialNetbank()
                    storeVersion = { prefs.appVersionNetbank = it }
                    storeTutorial = { prefs.setTutorialNetbank(it) }
                }
                setWfAction {
                    currentVersion = prefs.appVersionWelfare
                    isTutorialShown = prefs.isTutorialWelfareHome()
                    storeVersion = { prefs.appVersionWelfare = it }
                    storeTutorial = { prefs.setTutorialWelfareHome(it) }
                }
                setTcAction {
                    currentVersion = prefs.appVersionTourism
                    isTutorialShown = prefs.isTutorialTourism()
                    storeVersion = { prefs.appVersionTourism = it }
                    storeTutorial = { prefs.setTutorialTourism(it) }
                }
            }

        // This must run before the comparison, because it fills the local variables that the
        // comparison uses.
        homeNavigator.onHomeSelected(currentHome)

        currentVersion = currentVersion.ifEmpty { "0.0.0" }
        val shouldShowWhatNew = isTutorialShown || isVersionOlder(currentVersion, buildVersion)

        if (shouldShowWhatNew) {
            storeVersion(buildVersion)
            storeTutorial(false)
        }

        return shouldShowWhatNew
    }

    // ---------------------------------------------------------------------------------------------
    // VERSION COMPARISON UTILITIES
    // ---------------------------------------------------------------------------------------------

    /**
     * Returns true when [currentVersion] is below [latestVersion] in its major or minor part.
     */
    fun isVersionOlder(currentVersion: String, latestVersion: String): Boolean {
        // A version that fails the check never counts as older.
        if (currentVersion.isNotVersionNumber() || latestVersion.isNotVersionNumber()) return false

        val vLatest = parseVersion(latestVersion)
        val lMajor = vLatest[0]
        val lMinor = vLatest[1]

        val vCurrent = parseVersion(currentVersion)
        val cMajor = vCurrent[0]
        val cMinor = vCurrent[1]

        // Example: "1.2.3" vs "1.2.9" gives false; "1.2.9" vs "1.3.0" gives true.
        return cMajor < lMajor || (cMajor == lMajor && cMinor < lMinor)
    }

    private fun parseVersion(version: String, separator: String = "."): IntArray {
        val digits = version
            .split(separator)
            .map { s: String -> s.toInt() }
            .toIntArray()

        val defaultSize = 3
        val newArray = IntArray(defaultSize)

        for (i in newArray.indices) {
            newArray[i] = if (i in digits.indices) digits[i] else 0
        }

        return newArray
    }
}
