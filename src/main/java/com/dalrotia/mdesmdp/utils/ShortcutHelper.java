/*
 * Manages the app's dynamic launcher shortcuts from custom-button definitions. Buttons arrive from
 * remote config through CustomButtonsCallback and are kept in a static list. Each shortcut id is
 * matched against a button's flow type, and the matched button supplies the label, the icon and a
 * launch intent for LaunchActivity naming the shortcut as destination. All operations go through
 * ShortcutManagerCompat, but addShortcuts needs setCustomButtons to have run first.
 */
package com.dalrotia.mdesmdp.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger2;

import model.button.CustomButton;

import org.jetbrains.anko.internals.AnkoInternals;

import strings.RemoteConfig;

public final class ShortcutHelper {
    public static final ShortcutHelper INSTANCE = new ShortcutHelper();
    /**
     * Set only through setCustomButtons and null until then; addShortcuts throws while it is null.
     */
    private static List<CustomButton> customButtons;

    private ShortcutHelper() {
    }

    public static final void setCustomButtons(final List<CustomButton> newList) {
        customButtons = newList;
    }

    // Bit 3 of the mask selects the default (false) for isDynamic.
    public static void pushShortcut$default(ShortcutHelper helper, String shortcutName, Context context, List buttons, boolean isDynamic, int mask, Object marker) {
        helper.pushShortcut(shortcutName, context, buttons, (mask & 8) != 0 ? false : isDynamic);
    }

    /**
     * Scans the current dynamic shortcuts for an id exactly equal to the name. It stops at the
     * first match and returns false when there are no shortcuts.
     */
    private final boolean hasDynamicShortcut(Context context, String shortcutName) {
        Iterable iterable = ShortcutManagerCompat.getDynamicShortcuts(context);
        Intrinsics.checkNotNullExpressionValue(iterable, "getDynamicShortcuts(context)");
        Iterator iterator = iterable.iterator();
        boolean hasShortcut = false;
        while (iterator.hasNext()) {
            ShortcutInfoCompat shortcut = (ShortcutInfoCompat) iterator.next();
            if (Intrinsics.areEqual(shortcut.getId(), shortcutName)) {
                hasShortcut = true;
                break;
            }
        }

        return hasShortcut;
    }

    /**
     * Returns the first button whose flow type starts with the name, case-sensitively, or null. A
     * null flow type becomes the text "null" before the test. For example, "BOOK" matches a flow
     * type of "BOOKFLIGHT", but "book" does not. List order decides between several matches.
     */
    private final CustomButton findButton(String shortcutName, List<CustomButton> buttons) {
        Iterator buttonsIterator = buttons.iterator();
        CustomButton button = null;
        while (buttonsIterator.hasNext()) {
            CustomButton customButton = (CustomButton) buttonsIterator.next();
            if (StringsKt.startsWith(String.valueOf(customButton.getFlowType()), shortcutName, false)) {
                button = customButton;
                break;
            }
        }

        return button;
    }

    private final ShortcutInfoCompat buildShortcutInfo(CustomButton button, String shortcutName, Context context) {
        Integer imageId = null;
        try {
            // The icon name comes from the "image" key of the button's action-data JSON, and
            // getIdentifier returns 0 for an unknown drawable name. Bad JSON or a missing key is
            // logged and leaves the id null.
            imageId = context.getResources().getIdentifier(new org.json.JSONObject(button.getActionData()).getString("image"), "drawable", context.getPackageName());
        } catch (Exception e) {
            Logger2.logMessage(e.toString());
        }

        // Falls back to the default shortcut icon when no image resource could be resolved.
        IconCompat icon = IconCompat.createWithResource(context, imageId != null && imageId != 0 ? imageId : 2131231589);
        Intrinsics.checkNotNullExpressionValue(icon, "createWithResource(context, image)");
        // The third extra is true only for a priority above 4: priority 5 gives true, priority 4
        // gives false.
        Pair[] pairArray = new Pair[]{TuplesKt.to("intent_key_destination", shortcutName), TuplesKt.to("intent_key_destination_source", "app shortcut"), TuplesKt.to("intent_key_destination_inside_more", button.getPriority() > 4)};
        Intent intent = AnkoInternals.createIntent(context, LaunchActivity.class, pairArray).setAction("android.intent.action.VIEW");
        Intrinsics.checkNotNullExpressionValue(intent, "context.intentFor<Launch\u2026ction(Intent.ACTION_VIEW)");
        intent.addFlags(268435456);
        intent.addFlags(32768);
        // The shortcut id is the shortcut name itself, which is how hasDynamicShortcut and
        // removeShortcut find it later.
        ShortcutInfoCompat shortcut = (new ShortcutInfoCompat.Builder(context, shortcutName)).setShortLabel(String.valueOf(button.getLabel())).setIcon(icon).setIntent(intent).build();
        Intrinsics.checkNotNullExpressionValue(shortcut, "Builder(context, id)\n   \u2026ent)\n            .build()");
        return shortcut;
    }

    public final void pushShortcut(String shortcutName, Context context, List<CustomButton> buttons, boolean isDynamic) {
        Intrinsics.checkNotNullParameter(shortcutName, "id");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(buttons, "customButtons");
        // Needs pinning support and a non-empty button list. An existing shortcut with this id is
        // pushed again only when isDynamic is true. A name with no matching button adds nothing.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context) && !buttons.isEmpty() && (!this.hasDynamicShortcut(context, shortcutName) || isDynamic)) {
            CustomButton button = this.findButton(shortcutName, buttons);
            if (button != null) {
                ShortcutManagerCompat.addDynamicShortcuts(context, CollectionsKt.arrayListOf(new ShortcutInfoCompat[]{this.buildShortcutInfo(button, shortcutName, context)}));
            }
        }

    }

    public final void loadCustomButtons(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Skips the remote-config fetch once two or more dynamic shortcuts exist. The callback
        // requests BOOKFLIGHT and RETRIEVE, so once both are registered, later calls fetch
        // nothing.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context) && ShortcutManagerCompat.getDynamicShortcuts(context).size() < 2) {
            RemoteConfig.INSTANCE.fetchValue("customButtons", new CustomButtonsCallback(context));
        }

    }

    public final boolean addShortcuts(ArrayList<String> shortcutIds, Context context) {
        Intrinsics.checkNotNullParameter(shortcutIds, "shortcutIds");
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList shortcuts = new ArrayList();

        Iterator shortcutIdsIter = shortcutIds.iterator();

        while (shortcutIdsIter.hasNext()) {
            String id = (String) shortcutIdsIter.next();
            Intrinsics.checkNotNullExpressionValue(id, "id");
            // Reads the static list on every pass, and ids without a matching button are skipped.
            // An empty id list still calls addDynamicShortcuts, with an empty list.
            List storedButtons = customButtons;
            if (storedButtons == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customButtonList");
                storedButtons = null;
            }

            List buttonList = storedButtons;
            CustomButton button = this.findButton(id, buttonList);
            if (button != null) {
                ShortcutInfoCompat dynamicShortcuts = this.buildShortcutInfo(button, id, context);
                shortcuts.add(dynamicShortcuts);
            }
        }

        return ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts);
    }

    public final void clearShortcuts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
    }

    public final void removeShortcut(String shortcutName, Context context) {
        Intrinsics.checkNotNullParameter(shortcutName, "id");
        Intrinsics.checkNotNullParameter(context, "context");
        ShortcutManagerCompat.removeDynamicShortcuts(context, CollectionsKt.listOf(shortcutName));
    }
}
