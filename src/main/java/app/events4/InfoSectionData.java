/*
 * Action carrying five string lists: titles, descriptions, footer descriptions, action names and
 * action data. Each is null-checked in parameter order, so the first null one stops construction.
 * The lists are stored as passed with no length check, so nothing here ties their sizes together,
 * and a reader that walks them in step must check bounds itself.
 */
package app.events4;

import org.rekotlin.Action;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InfoSectionData implements Action {

    private final List<String> titles;

    private final List<String> descriptions;

    private final List<String> footerDescription;

    private final List<String> actionNames;

    private final List<String> actionDataList;

    /**
     * Empty lists are accepted here; only a null list is rejected.
     */
    public InfoSectionData(List<String> titles, List<String> descriptions, List<String> footerDescription, List<String> actionNames, List<String> actionDataList) {
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(descriptions, "descriptions");
        Intrinsics.checkNotNullParameter(footerDescription, "footerDescription");
        Intrinsics.checkNotNullParameter(actionNames, "actionNames");
        Intrinsics.checkNotNullParameter(actionDataList, "actionDataList");
        this.titles = titles;
        this.descriptions = descriptions;
        this.footerDescription = footerDescription;
        this.actionNames = actionNames;
        this.actionDataList = actionDataList;
    }

    public final List<String> getActionDataList() {
        return actionDataList;
    }

    public final List<String> getActionNames() {
        return actionNames;
    }

    public final List<String> getDescriptions() {
        return descriptions;
    }

    public final List<String> getFooterDescription() {
        return footerDescription;
    }

    public final List<String> getTitles() {
        return titles;
    }
}
