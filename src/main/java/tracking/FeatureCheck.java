package tracking;

/** The started SDK's own check that comes before any single feature: whether it may record now. */
public interface FeatureCheck {
    boolean isEnabled();
}
