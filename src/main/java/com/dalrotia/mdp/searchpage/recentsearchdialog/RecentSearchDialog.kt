package com.dalrotia.mdp.searchpage.recentsearchdialog

import android.app.Dialog
import android.content.Context

/** The dialog listing the stored searches, as the search page holds it. */
open class RecentSearchDialog(context: Context) : Dialog(context)
