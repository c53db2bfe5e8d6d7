package render.drawcache;

import app.replay.snapshot.MaskingCanvas;
import app.replay.snapshot.MaskingType;
import app.replay.snapshot.ViewSnapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import compose.node.DrawModifierNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.Pair;

import q0.Density;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records a node's draw modifiers into pictures once, then replays them into one reused surface on
 * every render.
 */
public final class NodeRecording
{
  private final ViewSnapshot surface;
  private final int width;
  private final int height;
  private final long offset;
  private final boolean viewLightFlag;
  private final List<Integer> nodeIds;
  private final List<Pair<Picture, V.f_2>> pictures;
  
  public NodeRecording(CompositionData data)
  {
    Intrinsics.checkNotNullParameter(data, "data");
    surface = new ViewSnapshot(1, 1, null, null, 12, null);
    this.pictures = new ArrayList<>();
    viewLightFlag = data.isLightweight();
    width = data.getWidth();
    height = data.getHeight();
    offset = data.getOffset();
    Iterable<DrawableNode> nodes = data.getNodes();
    // Ids are stored in node order, and hasNodesChanged compares them index by index.
    ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nodes, 10));
    
    for (DrawableNode drawableNode : nodes)
    {
      ids.add(Integer.valueOf(drawableNode.getModifierInfoData().getHashCode()));
    }
    this.nodeIds = ids;
    try
    {
      // If recording fails partway, nodeIds still lists every node. needsUpdate therefore keeps
      // reusing the partial pictures until the size, lightweight flag or ids change.
      recordNodes(data);
    }
    catch (Exception e)
    {
      // Recording errors are ignored; pictures recorded so far are kept.
    }
  }
  
  /**
   * Order matters here: the same ids in a different order count as a change. The length check
   * first lets the loop index both lists safely.
   */
  private final boolean hasNodesChanged(CompositionData newData)
  {
    if (newData.getNodes().size() != nodeIds.size()) {
      return true;
    }
    Iterable<Integer> indices = CollectionsKt.getIndices(newData.getNodes());
    for (Iterator<Integer> iterator = indices.iterator(); iterator.hasNext();)
    {
      int index = ((IntIterator)iterator).nextInt();
      
      int recordedId = nodeIds.get(index).intValue();
      DrawableNode drawableNode = newData.getNodes().get(index);
      
      int currentId = drawableNode.getModifierInfoData().getHashCode();
      
      if (recordedId != currentId) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Records each node's drawing into a picture, paired with the position of its bounds.
   */
  private final void recordNodes(CompositionData data)
  {
    Iterator<DrawableNode> iterator = data.getNodes().iterator();
    while (iterator.hasNext())
    {
      DrawableNode node = iterator.next();
      V.h_2 bounds = g0.j_2.a(node.getModifierInfoData().getModifierInfo().a());
      DrawModifierNode drawNode = node.getDrawModifierNode();
      
      Picture picture = new Picture();
      // Each picture is sized to its own bounds, truncated to whole pixels. For example, 10.7 by
      // 4.2 records at 10 by 4.
      Canvas canvas = picture.beginRecording((int)bounds.i(), (int)bounds.c());
      Intrinsics.checkNotNullExpressionValue(canvas, "beginRecording(size.widt\u2026t(), size.height.toInt())");
      W.j_2 composeCanvas;
      // Lightweight nodes draw through MaskingCanvas. They use PASSWORD masking when
      // isPasswordInput is set and DEFAULT otherwise.
      if (data.isLightweight()) {
        MaskingType maskingType = data.isPasswordInput() ? MaskingType.PASSWORD : MaskingType.DEFAULT;
        composeCanvas = W.b_2.a(new MaskingCanvas(canvas, maskingType));
      } else {
        composeCanvas = W.b_2.a(canvas);
      }
      Density density = data.getDensity();
      long size = V.m_2.a(bounds.i(), bounds.c());
      DrawScopeNode.DrawParams params = new DrawScopeNode.DrawParams(composeCanvas, size, density, data.getLayoutDirection(), null);
      drawNode.draw(new DrawScopeNode(params));
      picture.endRecording();
      
      List<Pair<Picture, V.f_2>> list = this.pictures;
      // Only the top-left position is kept, because the picture already holds the size.
      V.f_2 topLeft = V.f_2.d(bounds.h());
      
      Pair<Picture, V.f_2> entry = TuplesKt.to(picture, topLeft);
      list.add(entry);
    }
  }
  
  public final Bitmap render()
  {
    // The surface is resized to the recorded width and height before every replay.
    surface.resize(width, height);
    Canvas canvas = surface.getCanvas();
    List<Pair<Picture, V.f_2>> list = pictures;
    
    for (Pair<Picture, V.f_2> pair : list)
    {
      // Each translation is undone by restore, so positions do not accumulate from one picture to
      // the next.
      canvas.save();
      // The picture's top-left is combined with the offset captured at construction, not with the
      // current node's offset.
      long pos = V.f_2.o(pair.getSecond().t(), offset);
      canvas.translate(V.f_2.l(pos), V.f_2.m(pos));
      canvas.drawPicture(pair.getFirst());
      canvas.restore();
    }
    return surface.toBitmap();
  }
  
  /**
   * Only size, the lightweight flag and modifier ids are compared. Offset, density, layout
   * direction and password state are not compared.
   */
  public final boolean needsUpdate(CompositionData newData)
  {
    Intrinsics.checkNotNullParameter(newData, "newData");
    return (newData.getWidth() != width) || 
      (newData.getHeight() != height) || 
      (viewLightFlag != newData.isLightweight()) || 
      (hasNodesChanged(newData));
  }
}
