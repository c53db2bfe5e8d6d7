package app.intents

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts the activity with the pairs as extras (over this one, which stays below it). */
fun Activity.replaceActivity(activity: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    startActivity(Intent(this, activity).putExtras(bundleOf(*extras)))
}

/** As replaceActivity, for a result under requestCode. */
fun Activity.replaceActivityForResult(activity: Class<out Activity>, requestCode: Int, vararg extras: Pair<String, Any?>) {
    startActivityForResult(Intent(this, activity).putExtras(bundleOf(*extras)), requestCode)
}
