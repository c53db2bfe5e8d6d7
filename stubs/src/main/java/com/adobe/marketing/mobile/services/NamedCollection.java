// Stand-in for the Adobe Mobile SDK's named data store collection (com.adobe.marketing.mobile:core,
// served by no registry): reads a stored int.
package com.adobe.marketing.mobile.services;

public interface NamedCollection {
    int getInt(String key, int defaultValue);
}
