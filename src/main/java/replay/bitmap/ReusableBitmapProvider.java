package replay.bitmap;

import java.util.List;

import app.replay.snapshot.ViewSnapshot;

/** Hands out the snapshot at an index of a pool, making it when the pool is shorter. */
public final class ReusableBitmapProvider {

    public ViewSnapshot get(List<ViewSnapshot> pool, int index) {
        while (pool.size() <= index) {
            pool.add(new ViewSnapshot(1, 1, null, null, 12, null));
        }
        return pool.get(index);
    }
}
