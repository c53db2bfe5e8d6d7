package masking;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/** What the masking visualizer draws: the screen rectangles that are masked, and the view drawing them. */
public final class MaskingVisualizerModel {
    public final ArrayList<Rect> rects = new ArrayList<>();
    public View view;
}
