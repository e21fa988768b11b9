/*
 * Reads string settings from a content provider and keeps them in a process-wide cache guarded by
 * the Gservices class lock. A content observer sets contentChanged, and the next lookup clears the
 * caches and replaces cacheToken. A lookup checks the cache, then a bulk prefix load for keys
 * under a known prefix, and otherwise queries the provider for the single key outside the lock,
 * storing the answer only if the token taken before the query is still current.
 */
package android.app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class Gservices
{
  public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
  private static final Uri PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
  private static boolean prefixesLoaded;
  /**
   * Flag 2 is Pattern.CASE_INSENSITIVE, so "TRUE" or "Yes" also match.
   */
  public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
  public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);
  /**
   * Set from the observer callback and read by maybeResetCache, hence atomic.
   */
  static final AtomicBoolean contentChanged = new AtomicBoolean();
  private static HashMap<String, String> cache;
  private static Object cacheToken;
  private static final HashMap<String, Boolean> booleanCache = new HashMap();
  private static final HashMap<String, Integer> intCache = new HashMap();
  private static final HashMap<String, Long> longCache = new HashMap();
  private static final HashMap<String, Float> floatCache = new HashMap();
  
  private static String[] prefixes = new String[0];
  
  private static void maybeResetCache(ContentResolver resolver)
  {
    if (cache == null)
    {
      contentChanged.set(false);
      cache = new HashMap();
      // A new token object marks a new cache generation; values fetched under an older one are
      // dropped by putIfCurrent.
      cacheToken = new Object();
      prefixesLoaded = false;
      // The observer is registered only on this first call, with descendant URIs included.
      resolver.registerContentObserver(CONTENT_URI, true, new GservicesObserver(null));
      return;
    }
    if (contentChanged.getAndSet(false))
    {
      cache.clear();
      booleanCache.clear();
      intCache.clear();
      longCache.clear();
      floatCache.clear();
      cacheToken = new Object();
      prefixesLoaded = false;
    }
  }
  
  public static String getString(ContentResolver resolver, String key, String defaultValue)
  {
    Object token;
    synchronized (Gservices.class)
    {
      maybeResetCache(resolver);
      token = cacheToken;
      if (cache.containsKey(key))
      {
        // A stored null records that the key is absent, so repeat lookups return the default
        // without another query.
        return cache.get(key) != null ? cache.get(key) : defaultValue;
      }
      String[] currentPrefixes = prefixes;
      int i = 0;
      int j = currentPrefixes.length;
      while (i < j)
      {
        String prefix = currentPrefixes[i];
        // Keys under a known prefix are answered only from the bulk prefix load; a miss returns
        // the default without a per-key query.
        if (key.startsWith(prefix))
        {
          if ((!prefixesLoaded) || (cache.isEmpty()))
          {
            cache.putAll(queryPrefixes(resolver, prefixes));
            prefixesLoaded = true;
            if (cache.containsKey(key))
            {
              return cache.get(key) != null ? cache.get(key) : defaultValue;
            }
          }
          return defaultValue;
        }
        i += 1;
      }
    }
    // The single-key query runs after the lock is released, so a slow provider does not block
    // other lookups; the token taken above guards the later write.
    Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] { key }, null);
    if (cursor == null)
    {
      return defaultValue;
    }
    try
    {
      if (cursor.moveToFirst())
      {
        String value = cursor.getString(1);
        if (value != null && value.equals(null)) {
          value = null;
        }
        putIfCurrent(token, key, value);
        return value != null ? value : defaultValue;
      }
      // A missing row is cached as null so the same miss is not queried again.
      putIfCurrent(token, key, null);
      return defaultValue;
    }
    finally
    {
      cursor.close();
    }
  }
  
  // Stores the value only if the cache has not been reset since the token was taken
  private static void putIfCurrent(Object token, String key, String value)
  {
    synchronized (Gservices.class)
    {
      if (token == cacheToken) {
        cache.put(key, value);
      }
      return;
    }
  }
  
  private static Map<String, String> queryPrefixes(ContentResolver resolver, String... prefixArgs)
  {
    Cursor cursor = resolver.query(PREFIX_URI, null, null, prefixArgs, null);
    TreeMap<String, String> result = new TreeMap();
    if (cursor == null) {
      return result;
    }
    try
    {
      while (cursor.moveToNext()) {
        // The TreeMap keeps results sorted by key; if rows repeat a key, the later one wins.
        result.put(cursor.getString(0), cursor.getString(1));
      }
      return result;
    }
    finally
    {
      cursor.close();
    }
  }
}
