/*
 * Builds and caches the outline of one animated shape as an Android Path, and rebuilds it only
 * after something reports a change. The constructor registers the shape animation with the layer
 * and listens to it. onValueChanged then clears the cache flag and asks the drawable to redraw.
 * setContents scans the sibling contents that come before this one: it hands trim-path contents to
 * the animation and collects simultaneous merge contents into trimModifiers. getPath returns the
 * cached path while pathBuilt holds; otherwise it copies the animation's current value, forces
 * even-odd fill and applies the collected modifiers.
 */
package app.lottie.content;

import android.graphics.Path;

import app.lottie.animation.BaseKeyframeAnimation;
import app.lottie.animation.ShapeKeyframeAnimation;
import app.lottie.layer.BaseLayer;
import app.model4.MergePaths;
import app.model4.ShapeData;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class PathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
  private final String name;
  private final boolean hidden;
  private final LottieDrawable lottieDrawable;
  private final ShapeKeyframeAnimation pathAnimation;
  private final Path path = new Path();
  private final MergePathsHelper trimModifiers = new MergePathsHelper();

  /**
   * True while path holds the result for the current state; invalidatePath clears it so the next
   * getPath rebuilds.
   */
  private boolean pathBuilt;

  public PathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeData shape) {
    this.name = shape.getName();
    this.hidden = shape.isHidden();
    this.lottieDrawable = lottieDrawable;
    pathAnimation = shape.getShapePath().createAnimation();
    layer.addAnimation(pathAnimation);
    pathAnimation.addUpdateListener(this);
  }

  private void invalidatePath() {
    pathBuilt = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Stays null when no trim contents precede this one, so setTrimPaths then receives null rather
    // than an empty list.
    List<TrimPathContent> trimPathModifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only merge contents in SIMULTANEOUSLY mode are kept. Listening to them means a change in
      // one also invalidates the cached path.
      if (content instanceof MergePathsContent
          && ((MergePathsContent) content).getMode() == MergePaths.MergePathsMode.SIMULTANEOUSLY) {
        MergePathsContent mergePaths = (MergePathsContent) content;
        trimModifiers.add(mergePaths);
        mergePaths.addListener(this);
      } else if (content instanceof TrimPathContent) {
        if (trimPathModifiers == null) {
          trimPathModifiers = new ArrayList<>();
        }
        trimPathModifiers.add((TrimPathContent) content);
      }
    }
    pathAnimation.setTrimPaths(trimPathModifiers);
  }

  @Override public Path getPath() {
    if (pathBuilt) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path and is marked built, so it stays empty until the next
    // invalidation.
    if (hidden) {
      pathBuilt = true;
      return path;
    }

    // This local shadows the field; this.path is the cached output, and path below is the
    // animation's value.
    Path path = pathAnimation.getValue();
    // With no animation value, pathBuilt stays false, so the next call tries again instead of
    // caching the empty path.
    if (path == null) {
      return this.path;
    }

    this.path.set(path);
    this.path.setFillType(Path.FillType.EVEN_ODD);
    trimModifiers.apply(this.path);
    pathBuilt = true;
    return this.path;
  }
}
