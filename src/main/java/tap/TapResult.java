package tap;

/**
 * Where a tap fell, for heatmaps: the ref of the scroller it fell in ("[root]" for none,
 * "[cs_internal_discard]" for a tap to be discarded) and the position in dp inside its content.
 */
public final class TapResult {
    public final Payload payload;

    public TapResult(Payload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "TapResult(" + payload + ")";
    }

    public static final class Payload {
        public final String ref;
        public final Position position;

        public Payload(String ref, Position position) {
            this.ref = ref;
            this.position = position;
        }

        @Override
        public String toString() {
            return "Payload(ref=" + ref + ", position=" + position + ")";
        }
    }

    public static final class Position {
        public final int x;
        public final int y;

        public Position(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "Position(x=" + x + ", y=" + y + ")";
        }
    }
}
