/*
 * Pairs a draw modifier node with its modifier info data as an immutable value whose equality,
 * hash and text form are all derived from both fields. Both fields are checked non-null at
 * construction, so hashCode and toString can use them without null checks.
 */
package render.drawcache;

import androidx.compose.ui.node.DrawModifierNode;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableNode
{
  private final DrawModifierNode drawModifierNode;
  private final ModifierInfoData modifierInfoData;
  
  public DrawableNode(DrawModifierNode drawModifierNode, ModifierInfoData modifierInfoData)
  {
    Intrinsics.checkNotNullParameter(drawModifierNode, "drawModifierNode");
    Intrinsics.checkNotNullParameter(modifierInfoData, "modifierInfoData");
    this.drawModifierNode = drawModifierNode;
    this.modifierInfoData = modifierInfoData;
  }
  
  public final DrawModifierNode getDrawModifierNode()
  {
    return drawModifierNode;
  }
  
  public final ModifierInfoData getModifierInfoData()
  {
    return modifierInfoData;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DrawableNode)) {
      return false;
    }
    DrawableNode node = (DrawableNode)other;
    // Intrinsics.areEqual falls back to each field's own equals, so node identity depends on how
    // DrawModifierNode and ModifierInfoData define equality.
    if (!Intrinsics.areEqual(drawModifierNode, node.drawModifierNode)) {
      return false;
    }
    if (!Intrinsics.areEqual(modifierInfoData, node.modifierInfoData)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    int result = drawModifierNode.hashCode();
    // The node's hash is multiplied by 31 before the data's hash is added, so a node hash of 2 and
    // a data hash of 5 give 2*31+5=67.
    return result = modifierInfoData.hashCode() + result * 31;
  }
  
  @Override
  public String toString()
  {
    String str = "DrawableNode(";
    str = str + "drawModifierNode=" + drawModifierNode + ", ";
    str = str + "modifierInfoData=" + modifierInfoData + ")";
    
    return str;
  }
}
