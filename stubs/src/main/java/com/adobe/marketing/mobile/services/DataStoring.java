// Stand-in for the Adobe Mobile SDK's data store service (com.adobe.marketing.mobile:core, served by
// no registry): hands out named collections.
package com.adobe.marketing.mobile.services;

public interface DataStoring {
    NamedCollection getNamedCollection(String name);
}
