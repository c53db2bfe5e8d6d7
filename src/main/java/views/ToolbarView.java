package views;

import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.viewProfilePage.service.ProfileTileService;

import org.jetbrains.annotations.NotNull;

public interface ToolbarView {
    /**
     * Gets the model associated with the view.
     *
     * @return The model associated with the view.
     */
    LoadingDialog getModel();
    /**
     * Registers the model data with the view.
     *
     * @param model The model to register.
     */
    void setModel(@NotNull LoadingDialog model);
    /**
     * Gets the container layout for the view.
     *
     * @return The container layout for the view.
     */
    @NotNull
    LinearLayout getContainerLayout();
    /**
     * Gets the submit button of the page.
     *
     * @return The submit button of the page.
     */
    @NotNull
    Button getSubmitButton();
    /**
     * Gets the page header of the view.
     * @return The page header of the view.
     */
    @NotNull
    PageHeader getToolbarHeader();
    /**
     * Gets the service used by the view.
     *
     * @return The service used by the view.
     */
    @NotNull
    ProfileTileService getService();
}
