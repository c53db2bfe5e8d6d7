// Stand-in for the consent SDK core's property merger (outside code no registry serves): the data's
// properties win; the defaults stand where the data has none.
package com.lansano.otpublishers.headless.UI.UIProperty;

public final class PropertyMerger {
    private PropertyMerger() {
    }

    public static PcDataConfig merge(PcDataConfig defaults, PcDataConfig fromData, LinkStyle linkStyle) {
        return fromData != null ? fromData : defaults;
    }

    public static UIProperty merge(UIProperty defaults, UIProperty fromData, LinkStyle linkStyle) {
        return fromData != null ? fromData : defaults;
    }
}
