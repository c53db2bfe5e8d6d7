/*
 * Holds the settings of a star or polygon shape: a name, a PolystarType, point count, position,
 * rotation, inner and outer radius and roundedness values, and hidden and reversed flags. All
 * fields are final and set once in the constructor. Getters return the stored references as they
 * are. The interface method a passes the drawable, the layer and this shape to construct an
 * l2.n_2.
 */
package app.model4;

import android.graphics.PointF;

import p2.b_2;
import p2.m_2;

public class PolystarShape implements q2.c_2 {
    private final String name;
    private final PolystarType type;
    private final b_2 points;
    private final m_2<PointF, PointF> position;
    private final b_2 rotation;
    private final b_2 innerRadius;
    private final b_2 outerRadius;
    private final b_2 innerRoundedness;
    private final b_2 outerRoundedness;
    private final boolean hidden;
    private final boolean reversed;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public PolystarShape(String name, PolystarType type, b_2 points, m_2<PointF, PointF> position, b_2 rotation, b_2 innerRadius, b_2 outerRadius, b_2 innerRoundedness, b_2 outerRoundedness, boolean hidden, boolean reversed) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    /**
     * Each call builds a new l2.n_2 bound to this shape, so separate calls never share one.
     */
    @Override
    public l2.c_2 a(com.airbnb.lottie.n_2 drawable, r2.b_2 layer) {
        return new l2.n_2(drawable, layer, this);
    }

    public b_2 getInnerRadius() {
        return innerRadius;
    }

    public b_2 getInnerRoundedness() {
        return innerRoundedness;
    }

    public String getName() {
        return name;
    }

    public b_2 getOuterRadius() {
        return outerRadius;
    }

    public b_2 getOuterRoundedness() {
        return outerRoundedness;
    }

    public b_2 getPoints() {
        return points;
    }

    public m_2<PointF, PointF> getPosition() {
        return position;
    }

    public b_2 getRotation() {
        return rotation;
    }

    public PolystarType getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    public enum PolystarType {
        /**
         * A Type of 1 represents a star.
         */
        STAR(1),

        /**
         * A Type of 2 represents a polygon.
         */
        POLYGON(2);

        /**
         * Numeric code that fromValue compares against, 1 for STAR and 2 for POLYGON.
         */
        private final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose code matches. Any
         * other code returns null, for example fromValue(3) gives null, so callers must handle a
         * null type.
         */
        public static PolystarType fromValue(int value) {
            for (PolystarType polystarType : values()) {
                if (polystarType.value == value) {
                    return polystarType;
                }
            }
            return null;
        }
    }
}
