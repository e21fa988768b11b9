/*
 * TagManager.Opener implementation that declares no members of its own.
 */
package android.app;

final class NoOpCallback implements TagManager.Opener {

}
