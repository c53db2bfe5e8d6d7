package app.resid;

public final class LayoutIds {
  public static final int resourceId;

  static {
    // Assigned in a static block, so the field is no compile-time constant and is read at run
    // time.
    resourceId = 2130968848;
  }
}
