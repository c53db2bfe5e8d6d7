/*
 * Gives shared code access to a page's header, texts, input field and two action buttons without
 * depending on the concrete screen; the banner getter returns a LoadingDialog and the footer
 * getter returns a ForgotPasswordController.
 */
package app.ui;

import android.widget.TextView;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

import ui.forgotpassword.ForgotPasswordController;

public interface PageViews {
    ForgotPasswordController getFooter();

    LoadingDialog getBannerView();

    TextInput getInputField();

    TextView getSubtitleText();

    TextView getPrimaryText();

    TextView getSecondaryText();

    ActionButton getPrimaryButton();

    PageHeaderLarge getPageHeader();

    ActionButton getSecondaryButton();
}
