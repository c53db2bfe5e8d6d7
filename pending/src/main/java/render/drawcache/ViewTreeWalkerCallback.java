package render.drawcache;

import android.view.View;
import android.view.ViewParent;

import app.compose.reflect.ModifiersSummary;
import app.replay.snapshot.ViewState;

import compose.node.DrawModifierNode;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import ui.hittest.TraversableView;
import ui.hittest.TraversalCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds one ViewState per visited node. A bitmap source is attached only when at least one draw
 * modifier node is found.
 */
public final class ViewTreeWalkerCallback
  implements TraversalCallback
{
  public final ViewState androidViewLight;
  public final ComposeTreeRenderer renderer;
  public final boolean includeNames;
  
  public ViewTreeWalkerCallback(ViewState androidViewLight, ComposeTreeRenderer renderer, boolean includeNames)
  {
    this.androidViewLight = androidViewLight;
    this.renderer = renderer;
    this.includeNames = includeNames;
  }
  
  @Override
  public final Object onVisit(Object parent, TraversableView node, V.h_2 bounds, V.h_2 unclippedBounds, String nodeName, int index, float elevation)
  {
    ViewState parentLight = (ViewState)parent;
    Intrinsics.checkNotNullParameter(node, "node");
    Intrinsics.checkNotNullParameter(bounds, "bounds");
    Intrinsics.checkNotNullParameter(unclippedBounds, "unclippedBounds");
    Intrinsics.checkNotNullParameter(nodeName, "nodeName");
    // Top-level nodes have a null parent and are attached under the state passed to buildTree.
    ViewState realParent = parentLight == null ? this.androidViewLight : parentLight;
    
    ModifiersSummary summary = node.getSpacing();
    
    ViewState androidViewLight = ViewState.Companion.obtain();
    // The depth index is copied from the parent unchanged. The child index is the parent's child
    // count before adding, so a third child gets 2.
    androidViewLight.setDepthIndex(realParent.getDepthIndex());
    androidViewLight.setChildIndex(realParent.getChildren().size());
    // The entry is added to the parent before its fields are filled in.
    realParent.getChildren().add(androidViewLight);
    
    if (includeNames)
    {
      androidViewLight.setClassName(nodeName);
      String layoutId = summary.getLayoutId();
      Unit handled = null;
      if (layoutId != null)
      {
        // For example, "Box:eq(2)#header" is produced, or "Box:eq(2)" when there is no layout id.
        androidViewLight.setResourceName(nodeName + ":eq(" + index + ")#" + layoutId);
        handled = Unit.INSTANCE;
      }
      if (handled == null) {
        androidViewLight.setResourceName(nodeName + ":eq(" + index + ")");
      }
    }
    // Marked as an image only when the node name equals "Sem.Role.Image" exactly.
    androidViewLight.setImage(Intrinsics.areEqual(nodeName, "Sem.Role.Image"));
    k0.k_2 outline = node.getOutline();
    
    long nodeId = ComposeTreeRenderer.identityIdOf(renderer, node.getBackground());
    
    // The node's alpha is multiplied by the parent state's alpha. For example, 0.5 under 0.4 gives
    // 0.2, and top-level nodes use their own alpha alone.
    float alpha = summary.getAlpha() * (parentLight == null ? 1.0F : parentLight.getAlpha());
    
    ViewScrollSync.sync(androidViewLight, nodeId, outline, node.getBackground(), bounds, elevation, unclippedBounds, alpha, node.isEnabled2());
    
    // Tags the view hosting this node with its snapshot entry.
    View view = node.getView();
    if (view != null)
    {
      ViewParent viewParent = view.getParent();
      View parentView = null;
      if ((viewParent instanceof View)) {
        parentView = (View)viewParent;
      }
      if (parentView != null) {
        parentView.setTag(34163346, androidViewLight);
      }
    }
    Iterable modifiers = summary.getModifierList();
    Iterable gestures = node.getGestures();
    Iterator iterator = modifiers.iterator();
    Iterator gestureList = gestures.iterator();
    
    // The capacity is the smaller count, with 10 used for a side that is not a Collection. The
    // loop stops at the shorter side and drops the rest.
    int size = Math.min(CollectionsKt.collectionSizeOrDefault(modifiers, 10), CollectionsKt.collectionSizeOrDefault(gestures, 10));
    
    ArrayList<DrawableNode> drawableNodes = new ArrayList<>(size);
    
    // Pairs each modifier with its node; modifiers without a draw node become null entries.
    while ((iterator.hasNext()) && (gestureList.hasNext()))
    {
      Object modifier = iterator.next();
      Q.g_2.c_2 gesture = (Q.g_2.c_2)gestureList.next();
      
      // Every modifier must be a ModifierInfoData; any other type throws ClassCastException.
      ModifierInfoData modifierInfoData = (ModifierInfoData)modifier;
      
      DrawModifierNode drawModifierNode = ViewScrollSync.toModifierNode(gesture);
      
      drawableNodes.add(drawModifierNode != null ? 
        new DrawableNode(drawModifierNode, modifierInfoData) : null);
    }
    List nodes = CollectionsKt.a0(drawableNodes);
    
    if (!nodes.isEmpty())
    {
      // isPasswordInput takes the result of hasImageRoleOf. It selects PASSWORD masking for
      // lightweight recordings.
      boolean isPasswordInput = ComposeTreeRenderer.hasImageRoleOf(renderer, node);
      String string = summary.getLayoutId();
      if (string == null) {
        // Nodes without a layout id are named "NN".
        string = "NN";
      }
      // The key's hash is widened to long. Distinct keys with equal hashes share a cache slot.
      long hashCode = node.getKey().hashCode();
      // Size and offset come from the parent bounds, and the size is truncated to whole pixels.
      int width = (int)node.getParentBounds().i();
      int height = (int)node.getParentBounds().c();
      q0.Density density = node.getBackground().e();
      q0.LayoutDirection layoutDirection = node.getBackground().getLayoutDirection();
      long offset = node.getParentBounds().h();
      CompositionData data = new CompositionData(string, hashCode, width, height, density, layoutDirection, offset, nodes, isPasswordInput, androidViewLight, null);
      
      NodeCache cache = ComposeTreeRenderer.nodeCacheOf(renderer);
      // Nothing is recorded at this point. NodeBitmapSource.release builds or reuses the
      // recording.
      androidViewLight.setBitmapSource(new NodeBitmapSource(data, cache));
    }
    return androidViewLight;
  }
}
