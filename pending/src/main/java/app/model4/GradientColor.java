/*
 * Stores a gradient as parallel arrays of float colors and int positions, returned by the getters
 * without copying. interpolate overwrites both arrays in place with values computed by v2.i_2.k
 * and v2.d_2.c from matching start and end entries at progress.
 */
package app.model4;

public class GradientColor {
    private final float[] colors;
    private final int[] positions;

    public GradientColor(float[] colors, int[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    public int[] getPositions() {
        return positions;
    }

    public float[] getColors() {
        return colors;
    }

    /**
     * The count comes from positions alone, so colors is assumed to have at least as many entries.
     */
    public int getColorCount() {
        return positions.length;
    }

    /**
     * This gradient's own arrays must hold at least as many entries as start's, since each index
     * up to that length is written.
     */
    public void interpolate(GradientColor start, GradientColor end, float progress) {
        if (start.positions.length != end.positions.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + start.positions.length + " vs " + end.positions.length + ")");
        }

        for (int i = 0; i < start.positions.length; i++) {
            colors[i] = v2.i_2.k(start.colors[i], end.colors[i], progress);
            positions[i] = v2.d_2.c(progress, start.positions[i], end.positions[i]);
        }
    }
}
