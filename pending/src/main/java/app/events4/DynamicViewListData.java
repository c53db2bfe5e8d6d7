package app.events4;

import org.rekotlin.Action;
import dynamicview.DynamicViewData;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the caller's list of DynamicViewData itself, so the caller's later edits show through.
 */
public final class DynamicViewListData implements Action {

    private final List<DynamicViewData> dynamicViewDataList;

    public DynamicViewListData(List<DynamicViewData> list) {
        Intrinsics.checkNotNullParameter(list, "dynamicViewDataList");
        this.dynamicViewDataList = list;
    }

    public final List<DynamicViewData> getDynamicViewDataList() {
        return dynamicViewDataList;
    }
}
