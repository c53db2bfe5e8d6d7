package app.screenrecord;

/** The base of the client-mode screenshot modes (LongScreenshotMode and its kinds). */
public abstract class FlexibleDateData {
}
