package render.drawcache;

import app.replay.snapshot.ViewState;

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
  
  private final long identityId(g0.k_2 background)
  {
    // Uses identity, not equals, so equal but distinct objects get different ids. The int result
    // is widened to long.
    return System.identityHashCode(background.j());
  }
  
  /**
   * True only when the outline and its config are both present and the lookup with k0.n_2.a_5.n()
   * returns non-null.
   */
  private final boolean hasImageRole(TraversableView node)
  {
    k0.k_2 outline = node.getOutline();
    if (outline != null)
    {
      k0.g_2 config = outline.j();
      if ((config != null) && 
        (k0.h_2.a(config, k0.n_2.a_5.n()) != null)) {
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
    // Traversal bounds come from the root state's width and height. The callback attaches each
    // top-level node under androidViewLight.
    composeTreeWalker.traverse(root, true, true, V.g_2.a(androidViewLight.getWidth(), androidViewLight.getHeight()), new ViewTreeWalkerCallback(androidViewLight, this, includeNames));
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
  
  public static final long identityIdOf(ComposeTreeRenderer renderer, g0.k_2 background)
  {
    return renderer.identityId(background);
  }
  
  public static final boolean hasImageRoleOf(ComposeTreeRenderer renderer, TraversableView node)
  {
    return renderer.hasImageRole(node);
  }
}
