/*
 * Caches the key/value rows of one content URI in memory, with one shared instance per URI, and
 * answers lookups from that map. The map is loaded lazily on first read through BinderRetry, so a
 * SecurityException is retried under the process's own identity, and it is dropped when the
 * registered observer reports a change, after which the next read reloads it. Reads use
 * double-checked locking on a volatile field; invalidation then notifies the registered listeners.
 */
package android.app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContentFlagCache
  implements FlagStore
{
  /**
   * Registry of instances keyed by URI, guarded by the ContentFlagCache class lock in getInstance.
   */
  static final Map<Uri, ContentFlagCache> instances = new ArrayMap<>();
  private static final String[] PROJECTION = { "key", "value" };
  private final Object lock = new Object();
  private final List<InvalidationListener> listeners = new ArrayList<>();
  private final ContentResolver resolver;
  private final Uri uri;
  private volatile Map<String, String> values;
  
  private ContentFlagCache(ContentResolver resolver, Uri uri)
  {
    this.resolver = resolver;
    this.uri = uri;
    // Registering here lets a SecurityException from the resolver escape the constructor, which
    // getInstance turns into a null result.
    this.resolver.registerContentObserver(uri, false, new FlagStoreObserver(this, null));
  }
  
  public static ContentFlagCache getInstance(ContentResolver resolver, Uri uri)
  {
    synchronized (ContentFlagCache.class)
    {
      ContentFlagCache instance = instances.get(uri);
      if (instance == null)
      {
        try
        {
          instance = new ContentFlagCache(resolver, uri);
        }
        catch (SecurityException e)
        {
          // Returns null, since instance is still null when construction fails; nothing is stored,
          // so a later call tries again.
          return instance;
        }
        try
        {
          instances.put(uri, instance);
        }
        catch (SecurityException e) {}
      }
      return instance;
    }
  }
  
  private final Map<String, String> loadValues()
  {
    try
    {
      return BinderRetry.callWithIdentityFallback(new ValueLoader<Map<String, String>>()
      {
        @Override
        public final Map<String, String> load()
        {
          Cursor cursor = ContentFlagCache.this.resolver.query(ContentFlagCache.this.uri, ContentFlagCache.PROJECTION, null, null, null);
          if (cursor == null) {
            return Collections.emptyMap();
          }
          Map<String, String> result;
          try
          {
            int count = cursor.getCount();
            if (count == 0) {
              return Collections.emptyMap();
            }
            // Up to 256 rows go into an ArrayMap; larger results use a HashMap presized to the row
            // count with load factor 1.0, so filling it never triggers a resize.
            if (count <= 256) {
              result = new ArrayMap<>(count);
            } else {
              result = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
              // If two rows share a key, the later row's value is kept.
              result.put(cursor.getString(0), cursor.getString(1));
            }
          }
          finally
          {
            cursor.close();
          }
          return result;
        }
      });
    }
    catch (SecurityException | SQLiteException | IllegalStateException e)
    {
      Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
      // A null result leaves values unset, so getValues returns an empty map this time and tries
      // the load again on the next call.
      return null;
    }
  }
  
  @Override
  public final Object getValue(String key)
  {
    // A key with no row yields null.
    return (String)getValues().get(key);
  }
  
  public final Map<String, String> getValues()
  {
    Map<String, String> current = this.values;
    if (current == null) {
      synchronized (this.lock)
      {
        current = this.values;
        if (current == null)
        {
          current = loadValues();
          this.values = current;
        }
      }
    }
    if (current != null) {
      return current;
    }
    return Collections.emptyMap();
  }
  
  public final void invalidate()
  {
    synchronized (this.lock)
    {
      // Values are cleared under the lock before listeners run, so a listener that reads again
      // triggers a fresh load.
      this.values = null;
      FlagCache.invalidateAll();
    }
    synchronized (this)
    {
      for (InvalidationListener listener : this.listeners) {
        listener.onInvalidated();
      }
    }
  }
}
