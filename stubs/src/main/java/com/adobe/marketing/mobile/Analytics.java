// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, whose 2.x
// release is served by no registry here): the Analytics extension, which the core registers.
package com.adobe.marketing.mobile;

public final class Analytics extends Extension {
    public static final Class<? extends Extension> EXTENSION = Analytics.class;
}
