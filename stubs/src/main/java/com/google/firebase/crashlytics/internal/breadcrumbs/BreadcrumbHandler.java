// Stand-in for Crashlytics' BreadcrumbHandler interface (firebase-crashlytics, served by no registry).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
