/*
 * createDrawScope passes the context to wrapDrawScope, which returns a new empty anonymous
 * implementation on each call.
 */
package render.drawcache;

public final class DrawScopeKt
{
  public static final Y.d_2 createDrawScope(Y.b_2 drawContext)
  {
    return wrapDrawScope(drawContext);
  }
  
  private static final Y.d_2 wrapDrawScope(Y.b_2 drawContext)
  {
    return new Y.d_2() {};
  }
}
