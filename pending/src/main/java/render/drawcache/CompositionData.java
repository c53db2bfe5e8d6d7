package render.drawcache;

import app.replay.snapshot.ViewState;

import java.util.List;

import q0.Density;
import q0.LayoutDirection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value object holding one composed node's draw inputs. equals and hashCode cover every field in
 * the same order.
 */
public final class CompositionData
{
  private final String name;
  /**
   * This is the NodeCache key, which is separate from hashCode(). The cache looks entries up by
   * this value, never by equals.
   */
  private final long dataHashCode;
  private final int width;
  private final int height;
  private final Density density;
  private final LayoutDirection layoutDirection;
  private final long offset;
  private final List<DrawableNode> nodes;
  private final boolean isPasswordInput;
  private final ViewState viewLight;
  
  /**
   * The marker only distinguishes this overload from the private constructor.
   */
  public CompositionData(String name, long hashCode, int width, int height, Density density, LayoutDirection layoutDirection, long offset, List nodes, boolean isPasswordInput, ViewState viewLight, DefaultConstructorMarker marker)
  {
    this(name, hashCode, width, height, density, layoutDirection, offset, nodes, isPasswordInput, viewLight);
  }
  
  /**
   * name, density, layoutDirection, nodes and viewLight must be non-null. The nodes list is stored
   * as given.
   */
  private CompositionData(String name, long hashCode, int width, int height, Density density, LayoutDirection layoutDirection, long offset, List<DrawableNode> nodes, boolean isPasswordInput, ViewState viewLight)
  {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(density, "density");
    Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
    Intrinsics.checkNotNullParameter(nodes, "nodes");
    Intrinsics.checkNotNullParameter(viewLight, "viewLight");
    this.name = name;
    dataHashCode = hashCode;
    this.width = width;
    this.height = height;
    this.density = density;
    this.layoutDirection = layoutDirection;
    this.offset = offset;
    this.nodes = nodes;
    this.isPasswordInput = isPasswordInput;
    this.viewLight = viewLight;
  }
  
  public final Density getDensity()
  {
    return density;
  }
  
  public final long getHashCode()
  {
    return dataHashCode;
  }
  
  public final int getHeight()
  {
    return height;
  }
  
  public final LayoutDirection getLayoutDirection()
  {
    return layoutDirection;
  }
  
  public final List<DrawableNode> getNodes()
  {
    return nodes;
  }
  
  public final long getOffset()
  {
    return offset;
  }
  
  public final int getWidth()
  {
    return width;
  }
  
  public final boolean isLightweight()
  {
    // A null flag on viewLight counts as not lightweight.
    Boolean lightweight = viewLight.isLightweight();
    return lightweight != null ? lightweight.booleanValue() : false;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CompositionData)) {
      return false;
    }
    CompositionData data = (CompositionData)other;
    if (!Intrinsics.areEqual(name, data.name)) {
      return false;
    }
    if (dataHashCode != data.dataHashCode) {
      return false;
    }
    if (width != data.width) {
      return false;
    }
    if (height != data.height) {
      return false;
    }
    if (!Intrinsics.areEqual(density, data.density)) {
      return false;
    }
    if (layoutDirection != data.layoutDirection) {
      return false;
    }
    if (!V.f_2.j(offset, data.offset)) {
      return false;
    }
    // Lists are compared element by element through each DrawableNode's equals.
    if (!Intrinsics.areEqual(nodes, data.nodes)) {
      return false;
    }
    if (isPasswordInput != data.isPasswordInput) {
      return false;
    }
    if (!Intrinsics.areEqual(viewLight, data.viewLight)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    int result = name.hashCode();
    // Each step computes field hash plus 31 times the previous result. For example, a name hash of
    // 1 and dataHashCode 2 give 2 + 31 * 1 = 33.
    result = Long.hashCode(dataHashCode) + result * 31;
    result = Integer.hashCode(width) + result * 31;
    result = Integer.hashCode(height) + result * 31;
    result = density.hashCode() + result * 31;
    result = layoutDirection.hashCode() + result * 31;
    result = V.f_2.n(offset) + result * 31;
    result = nodes.hashCode() + result * 31;
    // The boolean contributes 1 when true and 0 when false.
    result = (isPasswordInput ? 1 : 0) + result * 31;
    return viewLight.hashCode() + result * 31;
  }
  
  public final boolean isPasswordInput()
  {
    return isPasswordInput;
  }
  
  @Override
  public String toString()
  {
    String str = "CompositionData(";
    str = str + "name=" + name + ", " + "hashCode=" + dataHashCode + ", " + "width=" + width + ", " + "height=" + height + ", " + "density=" + density + ", " + "layoutDirection=" + layoutDirection + ", " + "offset=" + V.f_2.r(offset) + ", " + "nodes=" + nodes + ", " + "isPasswordInput=" + isPasswordInput + ", " + "viewLight=" + viewLight + ")";
    
    return str;
  }
}
