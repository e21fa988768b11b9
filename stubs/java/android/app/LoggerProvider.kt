// Stands in for Koin's LoggerProvider and Logger of an older version (Koin 2): the global Koin logger, off by default.
package android.app

object LoggerProvider {
    @JvmField var logger = KoinLogger(Level.NONE)

    class KoinLogger(@JvmField val level: Level) {
        fun isAt(lvl: Level): Boolean = level <= lvl
        fun info(msg: String) = println("[INFO] [Koin] $msg")
    }
}
