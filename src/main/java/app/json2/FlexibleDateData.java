package app.json2;

/** A message a Reporter receives. */
public abstract class FlexibleDateData {
}
