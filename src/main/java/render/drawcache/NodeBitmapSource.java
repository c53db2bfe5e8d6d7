package render.drawcache;

import android.graphics.Bitmap;

import app.replay.snapshot.SnapshotSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot source backed by a cached node recording. It never reports a background colour, so
 * getBackgroundColor always returns null.
 */
public final class NodeBitmapSource
  implements SnapshotSource
{
  private final CompositionData data;
  private NodeRecording cachedEntry;
  private final NodeCache nodeCache;
  
  public NodeBitmapSource(CompositionData data, NodeCache nodeCache)
  {
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(nodeCache, "nodeCache");
    this.data = data;
    this.nodeCache = nodeCache;
  }
  
  /**
   * Builds or reuses the recording for this node; nodes without an area are skipped.
   */
  @Override
  public void capture()
  {
    // A zero or negative width or height leaves cachedEntry unchanged, either null or an earlier
    // recording, and getBitmap returns whatever is stored there.
    if ((data.getWidth() <= 0) || (data.getHeight() <= 0)) {
      return;
    }
    cachedEntry = nodeCache.getOrCreate(data);
  }
  
  @Override
  public Integer getBackgroundColor()
  {
    return null;
  }
  
  @Override
  public Bitmap getBitmap()
  {
    NodeRecording recording = cachedEntry;
    // This stays null until capture has stored a recording.
    return recording == null ? null : recording.render();
  }
}
