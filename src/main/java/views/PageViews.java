/*
 * Accessors through which a screen exposes its loading dialog, its optional Flight item, its
 * header, a MilesStatementService and its many widgets. Every getter is marked non-null except
 * getItemModel, whose result callers must check.
 */
package views;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import app.passenger2.Flight;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.viewProfilePage.service.MilesStatementService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageViews {
    /**
     * Gets the model associated with this view.
     * @return The model associated with this view.
     */
    @NotNull
    LoadingDialog getModel();

    /**
     * Gets the item model associated with the view.
     * @return The item model associated with this view.
     */
    @Nullable
    Flight getItemModel();

    @NotNull
    ProgressBar getProgressBar();

    @NotNull
    PageHeader getPageHeader();

    @NotNull
    MilesStatementService getProfileService();

    @NotNull
    ConstraintLayout getRootLayout();

    @NotNull
    RecyclerView getRecyclerView();

    @NotNull
    TextView getErrorTextView();

    @NotNull
    TextView getHeaderTextView();

    @NotNull
    TextView getPrimaryTextView();

    @NotNull
    TextView getSecondaryTextView();

    @NotNull
    TextView getFooterTextView();

    @NotNull
    ActionButton getActionButton();

    @NotNull
    TextView getEmptyTextView();

    @NotNull
    ImageView getImageView();

    @NotNull
    TextView getNameView();

    @NotNull
    TextView getDateView();

    @NotNull
    ExpiringMilesBox getExpiringMilesBox();

    @NotNull
    TextView getButtonTextView();

    @NotNull
    TextView getTimeView();
    @NotNull
    TextView getLabelView();
    @NotNull
    TextView getSubtitleView();
    @NotNull
    TextView getValueView();
    @NotNull
    TextView getCaptionView();
    @NotNull
    TextView getDescriptionView();
}
