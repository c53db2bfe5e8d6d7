/*
 * Drives the vouchers section of the profile page. initialize sets up the optional header, starts
 * the credential decrypt and voucher request, and registers two observers on the list service. The
 * service then reports loading flags and voucher lists back to this class, which toggles the
 * loading dialog and either rebuilds the list or shows the empty state. onStart and onStop follow
 * the screen's lifecycle, subscribing the service to the event bus and unsubscribing it again.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import app.loyalty.list.VoucherListAdapter;
import app.claim.VouchersRequestHandler;
import app.passenger2.Voucher;
import app.style.ViewStyleUtils;
import app.text.ContextUtilsKt;

import resources.DrawableIds;

import strings.RemoteConfig;

import views.ListView;
import views.RequestView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.viewProfilePage.ProfilePageUtils;
import com.dalrotia.mdp.viewProfilePage.service.ProfileListService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VouchersAssistant {
    private final Context context;
    /**
     * Created in the constructor and used by authenticate to send the login request.
     */
    private RequestView requestView;
    private VoucherListAdapter voucherListAdapter;
    /**
     * A weak handle on the same context, read only when the header text is styled.
     */
    private final WeakReference<Context> contextRef;
    private final AppCompatActivity activity;
    private final ListView vouchersInterface;

    public VouchersAssistant(Context context,
                             AppCompatActivity activity,
                             ListView vouchersInterface) {
        this.context = context;
        this.activity = activity;
        this.vouchersInterface = vouchersInterface;
        this.requestView = new VouchersRequestHandler(this.context);
        this.contextRef = new WeakReference<>(this.context);
    }

    // Accessors used by the callback classes of this package
    public static ListView getVouchersInterface(VouchersAssistant assistant) {
        return assistant.vouchersInterface;
    }

    /**
     * Lets LoadingObserver, which is outside this class, reach the private handleDialogLoading.
     */
    public static void dispatchDialogLoading(VouchersAssistant assistant, boolean loading) {
        assistant.handleDialogLoading(loading);
    }

    /**
     * The listeners are registered after authenticate. ProfileListService skips states while its
     * listeners are null, so they must be in place before a state arrives for this screen to
     * react.
     */
    public void initialize(boolean showHeader) {
        setupHeader(showHeader);
        authenticate();
        registerListeners();
    }

    public void authenticate() {
        // ShowMoreData is dispatched before the credentials are decrypted and the request is sent.
        vouchersInterface.getService().showMore();
        // The callback receives the decrypted login name and password; the third value is not used
        // here.
        ProfilePageUtils.decryptCredentials(context, (loginName, password, pointer) -> {
            // A fresh LoginResultCallback per request clears the list, then loads vouchers or
            // shows the empty state.
            requestView.fetch(loginName, password, new LoginResultCallback(this));
            return Unit.INSTANCE;
        });
    }

    public void setupHeader(boolean showHeader) {
        if (showHeader) {
            // Despite its name, this is just the constructor's context.
            Context applicationContext = context;
            PageHeader pageHeader = vouchersInterface.getPageHeader();
            pageHeader.getPageHeaderText().setText(RemoteConfig.INSTANCE.get("tx_merciapps_vouchers"));
            ViewStyleUtils.applyViewStyle(pageHeader.getPageHeaderText(), "headerText", contextRef.get());
            ImageView headerIcon = pageHeader.getPageHeaderIcon();
            headerIcon.setVisibility(View.VISIBLE);
            headerIcon.setImageDrawable(ContextUtilsKt.getDrawable(applicationContext, DrawableIds.backIcon));
            // Clearing the tint list shows the icon in its own colours rather than any tint.
            headerIcon.getDrawable().setTintList(null);
            // The header icon hands back navigation to the activity.
            headerIcon.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    public void registerListeners() {
        ProfileListService profileListService = vouchersInterface.getService();
        profileListService.setLoadingListener(new LoadingObserver(this));
        profileListService.setVouchersListener(new VouchersListObserver(this));
    }

    public void showLoading() {
        vouchersInterface.getModel().show(RemoteConfig.INSTANCE.get("tx_merciapps_loading"));
    }

    /**
     * Called for every loading flag from the service: true shows the dialog and false dismisses
     * it.
     */
    private void handleDialogLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void hideLoading() {
        vouchersInterface.getModel().dismiss();
    }

    /**
     * Shown both after a failed login and for an empty voucher list. It fills the heading, style
     * and icon, but leaves the list adapter alone.
     */
    public void showEmptyState() {
        EmptyView emptyView = vouchersInterface.getEmptyView();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.getEmptyHeadingText().setText(RemoteConfig.INSTANCE.get("tx_merciapps_loyalty_empty_message"));
        ViewStyleUtils.applyTextStyle(emptyView.getEmptyHeadingText(), "emptyStateHeading1", null);
        emptyView.getEmptyIcon().setImageResource(DrawableIds.emptyStateIcon);
    }

    /**
     * An empty list drops any earlier adapter and shows the empty state. A non-empty list builds
     * a new adapter on every call and hides the empty view.
     */
    public void setupVouchersList(ArrayList<Voucher> voucherList) {
        Intrinsics.checkNotNullParameter(voucherList, "voucherList");
        if (voucherList.isEmpty()) {
            // Detaching the adapter removes vouchers from an earlier load before the empty state
            // appears.
            vouchersInterface.getListView().setAdapter(null);
            showEmptyState();
        } else {
            this.voucherListAdapter = new VoucherListAdapter(context, voucherList);
            // A new LinearLayoutManager is also set on every non-empty load.
            vouchersInterface.getListView().setLayoutManager(new LinearLayoutManager(context));
            vouchersInterface.getEmptyView().setVisibility(View.GONE);
            vouchersInterface.getListView().setAdapter(voucherListAdapter);
        }
    }

    /**
     * Paired with onStop, which unsubscribes the same service instance.
     */
    public final void onStart() {
        vouchersInterface.getService().subscribe();
    }

    public final void onStop() {
        vouchersInterface.getService().unsubscribe();
    }

}
