@file:JvmName("LanguageTags")

package text

import app.text.StringUtilsKt

/** A language code as the tag web addresses use (e.g. BR -> pt-br, or pt without the region). */
fun String.toLanguageTag(preferRegion: Boolean = true): String = StringUtilsKt.toLocaleLanguageTag(this, preferRegion)
@JvmName("toLanguageTagOf") fun toLanguageTag(code: String, preferRegion: Boolean = true) = code.toLanguageTag(preferRegion)
