/*
 * Hosts one NotificationDetailFragment. Each onCreate sets the detail layout and replaces whatever
 * is in the container with a fragment built from the InboxMessage parcelable stored under
 * "inbox_info" in the launching intent.
 */
package com.dalrotia.mdp.notificationCenter.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseEdgeToEdgeActivity;

import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDetailActivity extends BaseEdgeToEdgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.notificationDetail);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "transact$lambda$0");
        int i = ViewIds.container;
        NotificationDetailFragment.Companion companion = NotificationDetailFragment.Companion;
        Intent intent = getIntent();
        // A missing intent, missing extras or an absent key all produce a null message, which is
        // passed to create unchanged.
        Bundle extras = intent != null ? intent.getExtras() : null;
        InboxMessage inboxMessage = null;
        if (extras != null) {
            inboxMessage = (InboxMessage) extras.getParcelable("inbox_info");
        }
        beginTransaction.replace(i, companion.create(inboxMessage, null));
        beginTransaction.commit();
    }
}
