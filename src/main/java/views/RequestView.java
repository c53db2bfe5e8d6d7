/*
 * Starts a fetch named by jsonName with a button title, then passes a Boolean and a String to
 * onComplete.
 */
package views;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

public interface RequestView {
    void fetch(@NotNull  String jsonName,
               @NotNull String buttonTitle, @NotNull Function2<? super Boolean, ? super String, Unit> onComplete);
}
