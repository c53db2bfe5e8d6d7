/*
 * Holds an LRU cache whose capacity of 131072 is counted in sizeOf units: each String key with a
 * Boolean value costs twice its length plus 16, so a 40-character key costs 96 and about 1365 such
 * keys fit.
 */
package replay.bitmap;

import androidx.collection.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapHashCache {

    public final KeySizeCalculator cache = new KeySizeCalculator();

    public static final class KeySizeCalculator extends LruCache {
        public KeySizeCalculator() {
            super(131072); // 128 * 1024
        }

        @Override
        public final int sizeOf(Object obj, Object obj2) {
            String str = (String) obj;
            ((Boolean) obj2).booleanValue();
            Intrinsics.checkNotNullParameter(str, "key");

            return (str.length() * 2) + 16;
        }
    }
}
