package loading

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog

/** Shows the loading banner with the given message. */
fun LoadingDialog.showLoading(message: String?) = show(message)
