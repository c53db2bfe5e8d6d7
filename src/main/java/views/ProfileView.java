package views;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import app.passenger2.Flight;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.dalrotia.mdp.viewProfilePage.service.ProfileService;
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileInfoView;
import com.dalrotia.mdp.viewProfilePage.ui.customviews.ProfileMilesView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Six tiles are exposed, from getPrimaryTile through getSenaryTile, and each must be non-null.
 * getItemModel may return null until items are bound.
 */
public interface ProfileView {
    @NotNull
    ProfileTile getPrimaryTile();

    @NotNull
    ProfileTile getSecondaryTile();

    @NotNull
    ProfileTile getTertiaryTile();

    @NotNull
    ProfileTile getQuaternaryTile();

    /**
     * Gets the miles view for the view.
     *
     * @return The miles view for the view.
     */
    @NotNull
    ProfileMilesView getMilesView();

    /**
     * Gets the info view for the view.
     *
     * @return The info view for the view.
     */
    @NotNull
    ProfileInfoView getInfoView();

    /**
     * Gets the model associated with the view.
     *
     * @return The model associated with the view.
     */
    @Nullable
    LoadingDialog getModel();

    /**
     * Gets the item model associated with the view.
     *
     * @return The item model associated with the view.
     */
    @Nullable
    Flight getItemModel();

    /**
     * Gets the pageheader of the view.
     *
     * @return The pageheader of the view.
     */
    @NotNull
    PageHeader getPageHeader();

    /**
     * Gets the toolbar for the view.
     *
     * @return The toolbar for the view.
     */
    @NotNull
    Toolbar getToolbar();

    /**
     * Gets the refreshlayout for the view.
     *
     * @return The refreshlayout for the view.
     */
    @NotNull
    SwipeRefreshLayout getRefreshLayout();

    @NotNull
    TextView getHeadingView();

    @NotNull
    TextView getSubheadingView();

    /**
     * Takes the decoded banner, or null when none could be made.
     */
    void setBanner(@Nullable Bitmap bitmap);

    /**
     * Registers the item model for the view.
     *
     * @param model The item model to register.
     */
    void bindItems(@Nullable Flight model);

    /**
     * Takes the decoded avatar, or null, as setBanner does.
     */
    void setAvatar(@Nullable Bitmap bitmap);

    @NotNull
    ProfileTile getQuinaryTile();

    @NotNull
    ProfileTile getSenaryTile();

    /**
     * Gets the service used by the view.
     *
     * @return The service used by the view.
     */
    @NotNull
    ProfileService getService();


}
