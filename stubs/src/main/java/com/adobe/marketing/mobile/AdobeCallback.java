// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, whose 2.x
// release is served by no registry here): a result callback.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
