/*
 * Reasons a view may be force-masked, each with readable text; NONE means no forcing applies.
 */
package app.masking;

public enum ForceMaskingReason {
  NONE("No force masking detected"),
  ANIMATION_DETECTED("Animation Detected"),
  REMOTE_FORCE_MASKING("Remote Force Masking");

  public final String description;

  ForceMaskingReason(String description) {
    this.description = description;
  }
}
