/*
 * Action carrying a null-checked list of CardEntry items, stored as the caller's own reference, so
 * the entries keep the order and contents they were built with.
 */
package app.events4;

import org.rekotlin.Action;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicViewListData implements Action {

    private final List<CardEntry> dynamicViewDataList;

    public DynamicViewListData(List<CardEntry> list) {
        Intrinsics.checkNotNullParameter(list, "dynamicViewDataList");
        this.dynamicViewDataList = list;
    }

    public final List<CardEntry> getDynamicViewDataList() {
        return dynamicViewDataList;
    }
}
