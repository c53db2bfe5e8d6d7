package app.resid;

public final class StyleIds {
  public static final int resourceId;

  static {
    // Assigned in a static block, so the field is no compile-time constant and is read at run
    // time.
    resourceId = 2131952441;
  }
}
