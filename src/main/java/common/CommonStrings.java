package common;

import app.R;

/** Names the string resources the code reaches through common.CommonStrings. */
public final class CommonStrings {
    public static final int noPaddingTag = R.string.noPaddingTag;
}
