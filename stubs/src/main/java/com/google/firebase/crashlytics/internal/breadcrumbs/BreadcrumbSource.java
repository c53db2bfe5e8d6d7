// Stand-in for Crashlytics' BreadcrumbSource interface (firebase-crashlytics, served by no registry).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
