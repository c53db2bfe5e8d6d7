package views;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.viewProfilePage.service.ProfileListService;

import org.jetbrains.annotations.NotNull;

public interface ListView {
    /**
     * Gets the recyclerview presented by the view.
     *
     * @return The recyclerview presented by the view.
     */
    @NotNull
    RecyclerView getListView();

    /**
     * Gets the model associated with the view.
     *
     * @return The model associated with the view.
     */
    @NotNull
    LoadingDialog getModel();

    /**
     * Gets the service used by the view.
     *
     * @return The service used by the view.
     */
    @NotNull
    ProfileListService getService();

    /**
     * Gets the emptyview for the view.
     *
     * @return The emptyview for the view.
     */
    @NotNull
    EmptyView getEmptyView();

    /**
     * Gets the pageheader associated with the view.
     *
     * @return The pageheader associated with the view.
     */
    @NotNull
    PageHeader getPageHeader();

}
