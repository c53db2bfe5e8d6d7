package render.drawcache;

import android.util.LruCache;

/**
 * Keeps up to 250 recordings.
 */
public final class NodeLruCache
  extends LruCache<Long, NodeRecording>
{
  public NodeLruCache()
  {
    // The limit counts entries, not bytes, because this class does not override sizeOf.
    super(250);
  }
}
