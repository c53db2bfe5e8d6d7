package model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A language of the app's language list: its code and its (native) name. */
public final class LangObject {
    private String langCode;
    private String langName;

    public LangObject(String langCode, String langName) {
        this.langCode = langCode;
        this.langName = langName;
    }

    /** Bits 1 and 2 leave the code and the name at null. */
    public LangObject(String langCode, String langName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : langCode, (mask & 2) != 0 ? null : langName);
    }

    public String getLangCode() { return langCode; }

    public void setLangCode(String langCode) { this.langCode = langCode; }

    public String getLangName() { return langName; }

    public void setLangName(String langName) { this.langName = langName; }
}
