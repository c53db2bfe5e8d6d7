package res;

import app.R;

/** Names the raw resources the code reaches through res.RawIds. */
public final class RawIds {
    public static final int loaderAnimation = R.raw.loaderAnimation;
}
