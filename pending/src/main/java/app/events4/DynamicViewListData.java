package app.events4;

import store.Action;
import dynamicview.DynamicViewData;
import java.util.List;

import yg.t_2;

/**
 * Keeps the caller's list of DynamicViewData itself, so the caller's later edits show through.
 */
public final class DynamicViewListData implements Action {

    private final List<DynamicViewData> dynamicViewDataList;

    public DynamicViewListData(List<DynamicViewData> list) {
        t_2.f(list, "dynamicViewDataList");
        this.dynamicViewDataList = list;
    }

    public final List<DynamicViewData> getDynamicViewDataList() {
        return dynamicViewDataList;
    }
}
