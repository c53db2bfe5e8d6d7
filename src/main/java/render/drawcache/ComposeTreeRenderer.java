package render.drawcache;

import app.replay.snapshot.ViewState;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import ui.hittest.HitTester;
import ui.hittest.TraversableView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Walks a compose tree into ViewState entries. It owns the recording cache shared by every node's
 * bitmap source.
 */
public final class ComposeTreeRenderer
{
  private final HitTester composeTreeWalker;
  private final NodeCache nodeCache;
  
  public ComposeTreeRenderer(HitTester composeTreeWalker, NodeCache nodeCache)
  {
    Intrinsics.checkNotNullParameter(composeTreeWalker, "composeTreeWalker");
    Intrinsics.checkNotNullParameter(nodeCache, "nodeCache");
    this.composeTreeWalker = composeTreeWalker;
    this.nodeCache = nodeCache;
  }
  
  private final long identityId(LayoutInfo background)
  {
    // Uses identity, not equals, so equal but distinct objects get different ids. The int result
    // is widened to long.
    return System.identityHashCode(background.getCoordinates());
  }
  
  /**
   * True only when the outline and its config are both present and the lookup with SemanticsProperties.Password
   * returns non-null.
   */
  private final boolean hasImageRole(TraversableView node)
  {
    SemanticsNode outline = node.getOutline();
    if (outline != null)
    {
      SemanticsConfiguration config = outline.getConfig();
      if ((config != null) && 
        (SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getPassword()) != null)) {
        return true;
      }
    }
    return false;
  }
  
  public final void clearCache()
  {
    nodeCache.clear();
  }
  
  public final void buildTree(TraversableView root, ViewState androidViewLight, boolean includeNames)
  {
    Intrinsics.checkNotNullParameter(root, "root");
    Intrinsics.checkNotNullParameter(androidViewLight, "androidViewLight");
    // Traversal bounds come from the root state's position (mended: the offset was built from its
    // width and height). The callback attaches each top-level node under androidViewLight.
    composeTreeWalker.traverse(root, true, true, OffsetKt.Offset(androidViewLight.getX(), androidViewLight.getY()), new ViewTreeWalkerCallback(androidViewLight, this, includeNames));
  }
  
  /**
   * Uses a new walker or cache for each argument whose bit is set in the mask.
   */
  public ComposeTreeRenderer(HitTester composeTreeWalker, NodeCache nodeCache, int mask, DefaultConstructorMarker marker)
  {
    // With mask 3 both arguments are replaced. With mask 2 the given walker is kept and a new
    // cache is created.
    this((mask & 0x1) != 0 ? new HitTester() : composeTreeWalker, (mask & 0x2) != 0 ? new NodeCache() : nodeCache);
  }
  
  /**
   * These static accessors let the callback reach private members.
   */
  public static final NodeCache nodeCacheOf(ComposeTreeRenderer renderer)
  {
    return renderer.nodeCache;
  }
  
  public static final long identityIdOf(ComposeTreeRenderer renderer, LayoutInfo background)
  {
    return renderer.identityId(background);
  }
  
  public static final boolean hasImageRoleOf(ComposeTreeRenderer renderer, TraversableView node)
  {
    return renderer.hasImageRole(node);
  }
}
