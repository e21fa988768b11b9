/*
 * Wraps a platform wake lock so that acquires and releases are counted per tag and reported to
 * WakeLockTracker, logging only the first acquire and the last release of a tag, or a single
 * acquire and release pair when not reference counted. acquire updates the counts under the
 * instance lock, then takes the platform lock and, for a positive timeout, schedules a ReleaseTask
 * on one scheduler shared by all instances. release undoes the count and releases the platform
 * lock once. A timed release bypasses the counts, so acquire resets them when it finds the
 * platform lock no longer held.
 */
package android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class CountedWakeLock
{
	public static interface WakeLockCode
	{
	}

	private static volatile WakeLockCode factory;
	private static volatile ScheduledExecutorService scheduler;
	private final Object lock;
	/**
	 * Maps a tag to a one-element count array that is changed in place, so repeat acquires need no
	 * re-put; guarded by lock.
	 */
	private final Map<String, Integer[]> heldCounts;
	private final Set<Future<?>> futures;
	private final Context appContext;
	private final PowerManager.WakeLock wakeLock;
	private final String defaultTag;
	private final String secondaryTag;
	private final String wakeLockName;
	private final int flags;
	private WorkSource workSource;
	private boolean referenceCounted;
	/**
	 * Number of tags currently logged as held; guarded by lock.
	 */
	private int referenceCount;
	/**
	 * Net acquires minus releases, updated atomically outside the lock; going below zero only logs
	 * an error.
	 */
	private AtomicInteger acquireCount;

	public CountedWakeLock(Context context, int levelAndFlags, String name)
	{
		// A null context passes a null package here, so the null check in the full constructor
		// reports it rather than an exception at this line.
		this(context, levelAndFlags, name, null, (context == null) ? null : context.getPackageName());
	}

	private CountedWakeLock(Context context, int levelAndFlags, String name, String qualifier, String packageName)
	{
		this(context, levelAndFlags, name, null, packageName, null);
	}

	@SuppressLint("UnwrappedWakeLock")
	private CountedWakeLock(Context context, int levelAndFlags, String name, String qualifier, String packageName, String secondaryName)
	{
		// The lock is the instance itself, so any other code that synchronizes on this object
		// contends with acquire and release.
		lock = this;
		referenceCounted = true;
		heldCounts = new HashMap<>();
		futures = Collections.synchronizedSet(new HashSet<>());
		acquireCount = new AtomicInteger(0);
		Preconditions.checkNotNull(context, "WakeLock: context must not be null");
		Preconditions.checkNotEmpty(name, "WakeLock: wakeLockName must not be empty");
		flags = levelAndFlags;
		defaultTag = null;
		secondaryTag = null;
		appContext = context.getApplicationContext();
		if("com.google.android.gms".equals(context.getPackageName()))
		{
			wakeLockName = name;
		}
		else
		{
			String prefixed = String.valueOf(name);
			// For other packages the name gets the prefix, e.g. "sync" becomes "*gcore*:sync"; an
			// empty name yields the bare prefix.
			wakeLockName = (prefixed.length() == 0) ? new String("*gcore*:") : "*gcore*:".concat(prefixed);
		}
		// The platform lock gets the unprefixed name; the prefixed one goes only to the tracker
		// logs.
		wakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(levelAndFlags, name);
		if(WorkSourceUtil.hasUpdateStatsPermission(context))
		{
			// A blank package name falls back to the caller's own package.
			if(StringUtils.isBlank(packageName))
			{
				packageName = context.getPackageName();
			}
			workSource = WorkSourceUtil.fromPackageName(context, packageName);
			WorkSource ws = this.workSource;
			if(ws != null && WorkSourceUtil.hasUpdateStatsPermission(appContext))
			{
				if(this.workSource != null)
				{
					this.workSource.add(ws);
				} else
				{
					this.workSource = ws;
				}
				ws = this.workSource;
				// Failures from setWorkSource are logged with Log.wtf and not rethrown, so
				// construction still completes.
				try
				{
					wakeLock.setWorkSource(ws);
				} catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
				{
					Log.wtf("WakeLock", arrayindexoutofboundsexception.toString());
				} catch(IllegalArgumentException illegalargumentexception)
				{
					Log.wtf("WakeLock", illegalargumentexception.toString());
				}
			}
		}
		// The class lock makes concurrent constructors create only one scheduler.
		synchronized (CountedWakeLock.class)
		{
			if(scheduler == null)
			{
				scheduler = ExecutorFactory.get().newSingleThreadScheduledExecutor();
			}
		}
	}

	private List<String> getWorkSourceNames()
	{
		return WorkSourceUtil.getNames(workSource);
	}

	public void acquire(long timeout)
	{
		acquireCount.incrementAndGet();
		// resolveTag(null) returns defaultTag, which the constructor sets to null, so every
		// acquire and release share the null key in the HashMap.
		String qualifer = resolveTag(null);
		synchronized (lock)
		{
			// The platform lock can already have been dropped by a ReleaseTask, which leaves the
			// counts stale; clearing them here lets the next acquire log afresh.
			if(!heldCounts.isEmpty() || referenceCount > 0)
			{
				if(!wakeLock.isHeld())
				{
					heldCounts.clear();
					referenceCount = 0;
				}
			}
			boolean counted = false;
			// E.g. two acquires: the first stores [1], logs, and sets referenceCount to 1; the
			// second only raises the count to [2].
			if(referenceCounted)
			{
				Integer count[] = heldCounts.get(qualifer);
				if(count == null)
				{
					heldCounts.put(qualifer, new Integer[] {
							Integer.valueOf(1)
					});
					counted = true;
				} else
				{
					count[0] = count[0] + 1;
				}
				if(counted)
				{
					WakeLockTracker.getInstance().logAcquire(appContext, WakeLockEvents.create(wakeLock, qualifer), 7, wakeLockName, qualifer, null, flags, getWorkSourceNames(), timeout);
					referenceCount++;
				}
			}
			// Without reference counting only the first acquire is tracked
			if(!counted && !referenceCounted && referenceCount == 0)
			{
				WakeLockTracker.getInstance().logAcquire(appContext, WakeLockEvents.create(wakeLock, qualifer), 7, wakeLockName, qualifer, null, flags, getWorkSourceNames(), timeout);
				referenceCount++;
			}
		}
		// Taken after the counts are updated and outside the lock.
		wakeLock.acquire();
		if(timeout > 0L)
		{
			// E.g. acquire(5000) releases the platform lock 5000 ms later without touching
			// heldCounts or acquireCount.
			scheduler.schedule(new ReleaseTask(this), timeout, TimeUnit.MILLISECONDS);
		}
	}

	public void release()
	{
		// A release without a matching acquire is logged but still runs below.
		if(acquireCount.decrementAndGet() < 0)
		{
			Log.e("WakeLock", String.valueOf(wakeLockName).concat(" release without a matched acquire!"));
		}
		String qualifer = resolveTag(null);
		synchronized (lock)
		{
			boolean uncounted = false;
			if(referenceCounted)
			{
				Integer count[] = heldCounts.get(qualifer);
				if(count != null)
				{
					// A count of 1 marks the last release of the tag, so the entry is removed and
					// logged. A higher count drops by one, and a missing entry changes nothing.
					if(count[0] == 1)
					{
						heldCounts.remove(qualifer);
						uncounted = true;
					} else
					{
						count[0] = count[0] - 1;
					}
				}
				if(uncounted)
				{
					WakeLockTracker.getInstance().logRelease(appContext, WakeLockEvents.create(wakeLock, qualifer), 8, wakeLockName, qualifer, null, flags, getWorkSourceNames());
					referenceCount--;
				}
			}
			// Without reference counting only the last release is tracked
			if(!uncounted && !referenceCounted && referenceCount == 1)
			{
				WakeLockTracker.getInstance().logRelease(appContext, WakeLockEvents.create(wakeLock, qualifer), 8, wakeLockName, qualifer, null, flags, getWorkSourceNames());
				referenceCount--;
			}
		}
		// Releases the platform lock once per call, whether or not the counts reached zero.
		releaseWakeLock(0);
	}

	final void releaseWakeLock(int i)
	{
		if(wakeLock.isHeld())
		{
			try
			{
				wakeLock.release();
			} catch(RuntimeException runtimeexception)
			{
				// Only an exception whose class is exactly RuntimeException is logged as an
				// over-release; any subclass is rethrown.
				if(runtimeexception.getClass().equals(RuntimeException.class))
				{
					Log.e("WakeLock", String.valueOf(wakeLockName).concat(" was already released!"),
							runtimeexception);
				} else
				{
					throw runtimeexception;
				}
			}
			wakeLock.isHeld();
		}
	}

	private final String resolveTag(String tag)
	{
		String resolved;
		if(referenceCounted)
		{
			if(!TextUtils.isEmpty(tag))
			{
				resolved = tag;
			} else
			{
				resolved = defaultTag;
			}
		} else
		{
			resolved = defaultTag;
		}
		return resolved;
	}

	public void setReferenceCounted(boolean flag)
	{
		// Sets the same mode on the platform lock so that both layers count the same way.
		wakeLock.setReferenceCounted(flag);
		referenceCounted = flag;
	}

	public boolean isHeld()
	{
		return wakeLock.isHeld();
	}

	static
	{
		// Runs at class load, so the shared factory starts as the no-op implementation.
		factory = new NoOpWakeLockCode();
	}

}
