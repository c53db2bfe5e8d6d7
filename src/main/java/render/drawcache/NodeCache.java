/*
 * Keeps node recordings in an LRU cache keyed by the node data's long hash code. An entry is
 * rebuilt when it is missing or reports that it needs an update.
 */
package render.drawcache;

import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class NodeCache
{
  private static final Marker marker = new Marker();
  private final LruCache<Long, NodeRecording> cache = new NodeLruCache();
  
  public final void clear()
  {
    cache.evictAll();
  }
  
  /**
   * Reuses the cached recording for the node's key unless its size or drawn modifiers changed.
   */
  public final NodeRecording getOrCreate(CompositionData data)
  {
    Intrinsics.checkNotNullParameter(data, "data");
    long hashCode = data.getHashCode();
    NodeRecording cached = cache.get(Long.valueOf(hashCode));
    if ((cached != null) && (!cached.needsUpdate(data))) {
      return cached;
    }
    // A stale or missing entry is replaced under the same key, so an outdated recording never
    // stays in the cache beside the new one.
    cache.put(Long.valueOf(hashCode), cached = new NodeRecording(data));
    return cached;
  }
  
  public static final class Marker {}
}
