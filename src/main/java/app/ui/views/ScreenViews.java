/*
 * Declares paired getters and setters through which a screen exposes its parts: two layout
 * containers, a logo, title and subtitle texts, a page header and two action buttons. It also
 * exposes a notification observer and a loading dialog.
 */
package app.ui.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import app.notification.NotificationDetailObserver;

public interface ScreenViews {
    ConstraintLayout getContainer();

    ConstraintLayout getFooter();

    ImageView getLogo();

    /**
     * Page state is a NotificationDetailObserver, not a view; setPageState is its setter.
     */
    NotificationDetailObserver getPageState();

    PageHeader getPageHeader();

    ActionButton getPrimaryButton();

    ActionButton getSecondaryButton();

    TextView getSubtitle();

    TextView getTitle();

    /**
     * uiState holds a LoadingDialog rather than a state value.
     */
    LoadingDialog getUiState();

    void setContainer(ConstraintLayout constraintLayout);

    void setFooter(ConstraintLayout constraintLayout);

    void setLogo(ImageView imageView);

    void setPageHeader(PageHeader pageHeader);

    void setPageState(NotificationDetailObserver notificationDetailObserver);

    void setPrimaryButton(ActionButton actionButton);

    void setSecondaryButton(ActionButton actionButton);

    void setSubtitle(TextView textView);

    void setTitle(TextView textView);

    void setUiState(LoadingDialog loadingDialog);
}
