/*
 * Scheduled task that releases the owner's platform wake lock, bypassing its counts.
 */
package android.app;

final class ReleaseTask implements Runnable {

	private final CountedWakeLock owner;

	ReleaseTask(CountedWakeLock counted) {
		owner = counted;
	}

	@Override
	public final void run()
	{
		owner.releaseWakeLock(0);
		return;
	}
}
