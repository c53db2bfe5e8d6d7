package render.drawcache;

import q0.Density;
import q0.LayoutDirection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draw scope that sends a node's drawing to a fixed canvas with the given density and layout direction.
 */
public final class DrawScopeNode
  implements Y.a_2
{
  /**
   * Set once in the constructor. The delegate reads the canvas from it on every call.
   */
  private DrawParams params;
  private final W.x_2 widthState;
  private final W.x_2 heightState;
  private final Y.b_2 delegate;
  
  public DrawScopeNode(DrawParams params)
  {
    Intrinsics.checkNotNullParameter(params, "params");
    this.params = params;
    W.y_2.a_2 paintingStyles = W.y_2.a;
    W.x_2 paint = W.e_2.a();
    paint.d(paintingStyles.a());
    widthState = paint;
    paint = W.e_2.a();
    paint.d(paintingStyles.b());
    heightState = paint;
    
    // The delegate hands out the canvas from params, so all drawing lands on the canvas being
    // recorded into.
    delegate = new Y.b_2()
    {
      private final Y.d_2 drawScope = DrawScopeKt.createDrawScope(this);
      
      @Override
      public W.j_2 a()
      {
        return DrawScopeNode.this.getParams().getCanvas();
      }
    };
  }
  
  @Override
  public float L()
  {
    // Forwards to the density passed in params.
    return params.getDensity().L();
  }
  
  @Override
  public Y.b_2 S()
  {
    return delegate;
  }
  
  public final DrawParams getParams()
  {
    return params;
  }
  
  @Override
  public float e()
  {
    // Forwards to the density passed in params.
    return params.getDensity().e();
  }
  
  @Override
  public LayoutDirection getLayoutDirection()
  {
    // Comes from params, so it matches the node being recorded.
    return params.getLayoutDirection();
  }
  
  @Override
  public void n0() {}
  
  /**
   * Drawing inputs for one recording: canvas, packed size, density and layout direction. size has
   * no getter and is used only by equals, hashCode and toString.
   */
  public static final class DrawParams
  {
    private W.j_2 canvas;
    private long size;
    private Density density;
    private LayoutDirection layoutDirection;
    
    /**
     * The marker only distinguishes this overload from the private constructor.
     */
    public DrawParams(W.j_2 canvas, long size, Density density, LayoutDirection layoutDirection, DefaultConstructorMarker marker)
    {
      this(canvas, size, density, layoutDirection);
    }
    
    private DrawParams(W.j_2 canvas, long size, Density density, LayoutDirection layoutDirection)
    {
      // canvas, density and layoutDirection must be non-null. size is a packed long and has no
      // null check.
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(density, "density");
      Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
      this.canvas = canvas;
      this.size = size;
      this.density = density;
      this.layoutDirection = layoutDirection;
    }
    
    public final W.j_2 getCanvas()
    {
      return canvas;
    }
    
    public final Density getDensity()
    {
      return density;
    }
    
    public final LayoutDirection getLayoutDirection()
    {
      return layoutDirection;
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (this == other) {
        return true;
      }
      if (!(other instanceof DrawParams)) {
        return false;
      }
      DrawParams drawParams = (DrawParams)other;
      if (!Intrinsics.areEqual(canvas, drawParams.canvas)) {
        return false;
      }
      if (!V.l_2.f(size, drawParams.size)) {
        return false;
      }
      if (!Intrinsics.areEqual(density, drawParams.density)) {
        return false;
      }
      if (layoutDirection != drawParams.layoutDirection) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode()
    {
      int result = canvas.hashCode();
      result = V.l_2.i(size) + result * 31;
      result = density.hashCode() + result * 31;
      // Uses the same 31-multiplier chain as equals, in the same field order.
      return layoutDirection.hashCode() + result * 31;
    }
    
    @Override
    public String toString()
    {
      // The label reads "Params", which is not the class name.
      String str = "Params(";
      str = str + "canvas=" + canvas + ", " + "size=" + V.l_2.k(size) + ", " + "density=" + density + ", " + "layoutDirection=" + layoutDirection + ")";
      
      return str;
    }
  }
}
