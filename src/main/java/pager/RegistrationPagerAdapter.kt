/*
 * Builds each registration page at run time as a vertical LinearLayout with one header and one
 * input per field of its RegistrationPage. Every holder ever created is kept, so onAirportSelected
 * can reach inputs on all pages. Each bind rebuilds its page from scratch and then calls
 * onPageReady. Typed text goes through a RegistrationFormWatcher to onValueChanged.
 */
package pager

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.field.FieldType
import app.registration.RegistrationPage
import app.registration2.RegistrationFormWatcher
import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText
import strings.RemoteConfig

/**
 * The pages of the registration sheet (www/registerPageFields.json): one page a RegistrationPage,
 * one input a field, named by its dataKey (a FieldType). Valid input goes to onValueChanged.
 */
class RegistrationPagerAdapter(
    private val fields: List<RegistrationPage>,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onValueChanged: (String, String) -> Unit,
    private val onPageReady: () -> Unit,
) : RecyclerView.Adapter<RegistrationPagerAdapter.PageViewHolder>() {

    /**
     * Entries are only ever added, in onCreateViewHolder. A holder that RecyclerView reuses for
     * another position stays in the list, and its inputs reflect whichever page it last bound.
     */
    private val holders = mutableListOf<PageViewHolder>()

    override fun getItemCount(): Int = fields.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val page = LinearLayout(parent.context)
        page.orientation = LinearLayout.VERTICAL
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageViewHolder(page).also { holders.add(it) }
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(fields[position])
        // This runs after every bind, including a rebind of a page already shown, so the callback
        // can fire more than once for the same page.
        onPageReady()
    }

    /** The country picked for the phone field (request 111 of the sheet). */
    fun onAirportSelected(country: String) {
        // setText fires the TextWatcher that bind attached, so a picked country takes the same
        // path to onValueChanged as typed input. A page whose holder has not been created yet is
        // not reached.
        holders.flatMap { it.inputs }.filter { it.fieldType == FieldType.COUNTRY_CODE }
            .forEach { it.textInputEditText.setText(country) }
    }

    inner class PageViewHolder(private val page: LinearLayout) : RecyclerView.ViewHolder(page) {
        val inputs = mutableListOf<RegistrationFormEditText>()
        private val mandatory = mutableSetOf<RegistrationFormEditText>()

        fun bind(registrationPage: RegistrationPage) {
            // Holders are reused for other positions. Without these three clears, the views of the
            // previous page would remain, and isPageValid would check inputs that are no longer
            // shown.
            page.removeAllViews()
            inputs.clear()
            mandatory.clear()
            val header = TextView(context)
            header.text = RemoteConfig.getString(registrationPage.headerLabel ?: "")
            page.addView(header)
            registrationPage.fields.forEach { field ->
                val input = RegistrationFormEditText(context)
                // valueOf throws IllegalArgumentException when dataKey names no FieldType
                // constant, so a field with an unknown key makes the whole bind fail.
                input.fieldType = FieldType.valueOf(field.dataKey)
                input.setFieldHint(RemoteConfig.getString(field.labelText ?: ""))
                if (input.fieldType == FieldType.PASSWORD) {
                    // Only password fields are masked. Every other field keeps the input type the
                    // form control sets by default.
                    input.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                input.textInputEditText.addTextChangedListener(
                    RegistrationFormWatcher(input, null) { key, value -> onValueChanged(key, value) }
                )
                // Only the inputs collected here are checked by isPageValid, so optional fields
                // never block a page.
                if (field.isMandatory) mandatory.add(input)
                inputs.add(input)
                page.addView(input)
            }
        }

        /** Every mandatory input passes its field's rules; the failing ones show their message. */
        fun isPageValid(): Boolean =
            mandatory.map { it.isInputValid(it.fieldType, true) }.all { it }
    }
}
