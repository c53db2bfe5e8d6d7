/*
 * Converts a style string to an Android color int using the first value StyleKit parses from it,
 * and returns 0 when nothing parses.
 */
package app.cabin;

import android.graphics.Color;

import java.util.List;

import app.style.StyleKit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CabinColorParser {

  public static final int parseColor(@NotNull String color) {
    Intrinsics.checkNotNullParameter(color, "color");
    List<String> list = StyleKit.Companion.parse(color);
    return !list.isEmpty() ? Color.parseColor(list.get(0)) : 0;
  }
}
