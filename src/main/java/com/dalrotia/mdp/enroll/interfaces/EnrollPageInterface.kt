package com.dalrotia.mdp.enroll.interfaces

import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.StringCallback
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.pagination.PaginationSelector
import enrollment2.EnrollmentViewModel

/**
 * The enrolment page (EnrollFragment) as EnrollController drives it: the page's views, its
 * loading dialog, its view model and the listener it reports to. The controller reads them under
 * the names on the right.
 */
interface EnrollPageInterface {
    var enrollListener: StringCallback?
    var registerHeader: PageHeader
    var registerPagination: PaginationSelector
    var registerLabelView: TextView
    var registerViewToInject: LinearLayout
    var registerPrimaryButton: ActionButton
    var registerSecondaryButton: ActionButton
    var datePickerView: LinearLayout
    var loadingDialog: LoadingDialog
    var enrollPageStateHandler: EnrollmentViewModel

    val pageHeader: PageHeader get() = registerHeader
    val paginationSelector: PaginationSelector get() = registerPagination
    val headerTextView: TextView get() = registerLabelView
    val fieldContainer: LinearLayout get() = registerViewToInject
    val primaryButton: ActionButton get() = registerPrimaryButton
    val backButton: ActionButton get() = registerSecondaryButton
    val dialogContainer: LinearLayout get() = datePickerView
    val loadingContext: LoadingDialog get() = loadingDialog
    val viewModel: EnrollmentViewModel get() = enrollPageStateHandler
    val callback: StringCallback? get() = enrollListener
}
