// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, whose 2.x
// release is served by no registry here): the base of the SDK's extensions.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
