// Stand-in for the consent SDK core's Universal Consent purpose model (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.DataModels;

import java.util.ArrayList;

public final class PurposeItem {
    public final String id;
    public final String title;
    public final String description;
    /** CHECKBOXES or BUTTONS: how its options are chosen. */
    public final String selectionType;
    public final ArrayList<UcPurposesOptionsModel> options;

    public PurposeItem(String id, String title, String description, String selectionType, ArrayList<UcPurposesOptionsModel> options) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.selectionType = selectionType;
        this.options = options;
    }
}
