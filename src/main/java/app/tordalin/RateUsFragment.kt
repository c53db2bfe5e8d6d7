package app.tordalin

import strings.RemoteConfig
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.R
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import app.binding.RatingFormBinding
import org.json.JSONArray
import org.json.JSONObject

/**
 * RateUsFragment is responsible for displaying the rating form to the user,
 * handling rating, category selection, and feedback submission.
 */
class RateUsFragment : Fragment() {

    // Display back button
    private var displayBack = false

    // View binding of the layout, cleared when the view is destroyed
    private var _binding: RatingFormBinding? = null

    lateinit var pageHeader: PageHeader

    private lateinit var safeContext: Context

    companion object

    /**
     * Adds option checkboxes to the form layout for each rate category.
     */
    private fun addOptionCheckBoxes() {
        RateUsCategory.values().forEach { category ->
            binding.formLayout.addView(
                createOptionCheckBox(category)
            )
        }
    }

    /**
     * Creates a styled CheckBox for a given rate category.
     */
    private fun createOptionCheckBox(category: RateUsCategory): CheckBox {
        return CheckBox(safeContext).apply {
            text = category.getTitleKey()
            // The tag carries the category name so that collectSelectedOptions can map a checked
            // box back to its RateUsCategory. Tag and lookup must use the same getName value.
            tag = category.getName()
            setTextAppearance(R.style.txt_13_a1a1aa_normal)
            // The default check box is removed and the checklist drawable is drawn at the start of
            // the text instead.
            setButtonDrawable(null)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.checklist_default, 0, 0, 0)
            compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.component_horizontal_padding)
            textDirection = 5
            background = null
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.small_space_area)
            }
            // Every toggle re-evaluates the submit button, keeping it enabled only while at least
            // one box is checked.
            setOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Collects selected options from checked checkboxes.
     * @return [JSONArray] of selected category options.
     */
    private fun collectSelectedOptions(): JSONArray {
        val options = JSONArray()
        binding.formLayout
            .children
            .filterIsInstance<CheckBox>()
            .filter { checkBox -> checkBox.isChecked }
            .forEach { checkBox ->
                RateUsCategory.values().find { it.getName() == checkBox.tag }?.let { category ->
                    val option = JSONObject().apply {
                        put("id", category.getCode())
                        put("name", category.getName())
                        put("type", "option")
                    }
                    options.put(option)
                }
            }

        return options
    }

    /**
     * Binds text resources to the UI components.
     */
    private fun bindTexts() {
        binding.apply {
            pageHeader.pageHeaderText.text = RemoteConfig.getString("txt_rateus_header_title")
            descriptionText.text = RatingRepository.getLocalizedString(safeContext, "txt_rateus_rating_bar_text")
            titleText.text = RatingRepository.getLocalizedString(safeContext, "txt_rateus_category_header_text")
            footerText.text = RemoteConfig.getString("txt_rateus_comment_box_header_text")
            inputLayout.hint = RemoteConfig.getString("txt_rateus_comment_box_hint")
            submitButton.text = RemoteConfig.getString("txt_rateus_submitbtn")
        }
    }

    /**
     * Sets up a filter to restrict allowed characters in the feedback input.
     */
    private fun setupCommentFilter() {
        // The filter sees each inserted chunk as a whole, so one disallowed character rejects the
        // entire chunk. Typing "é" is dropped, and pasting "ok!" inserts nothing.
        val allowedChars = "[a-zA-Z0-9 _.,?-]*".toRegex()
        val regexFilter = InputFilter { source, _, _, _, _, _ ->
            if (allowedChars.matches(source)) source else ""
        }

        val lengthLimit = resources.getInteger(R.integer.rateus_feedback_length)

        binding.inputEdit.apply {
            // This replaces any filters set in the layout. The character filter runs before the
            // length filter, which then truncates accepted text to the configured limit.
            filters = arrayOf(regexFilter, InputFilter.LengthFilter(lengthLimit))
        }
    }

    /**
     * Sets up the submit button click listener.
     */
    private fun setupSubmitButton() {
        binding.apply {
            submitButton.setOnClickListener {
                val options = collectSelectedOptions()
                // The comment may be empty after trimming; submission does not require one.
                val comment = inputEdit.text.toString().trim()
                // Passing true means a rating of four stars or more from this screen does not set
                // APPLICATION_ALREADY_RATED.
                RatingRepository.submitRating(safeContext, ratingBar, options, comment, true)
            }
        }
    }

    /**
     * Sets up the header icon (e.g., back button) if applicable.
     */
    private fun setupHeaderIcon(inflatedHeader: PageHeader, displayBack: Boolean) {
        if (displayBack) {
            inflatedHeader.pageHeaderIcon.apply {
                isVisible = true
                setImageDrawable(ContextCompat.getDrawable(safeContext, R.drawable.ic_back_arrow))
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * Updates the submit button's enabled state based on whether at least one option is selected.
     */
    private fun updateSubmitEnabled() {
        binding.submitButton.isEnabled =
            binding.formLayout.children.filterIsInstance<CheckBox>().any { it.isChecked }
    }

    /**
     * Initializes the fragment's views after the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pageHeader stays uninitialised until this point; reading it earlier throws.
        pageHeader = binding.pageHeader
        setupHeaderIcon(pageHeader, displayBack)
        bindTexts()
        setupSubmitButton()
        SolraRenManager.trackScreen(SolraRenScreen.RATE_US)
    }

    /**
     * Inflates the layout and initializes the rating form UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // safeContext is assigned only when a context is attached. The check box creation below
        // reads it, so an unattached call throws there.
        context?.let {
            safeContext = it
        }
        // A missing bundle or key leaves the back icon hidden.
        displayBack = arguments?.getBoolean("DISPLAY_BACK") ?: false
        _binding = RatingFormBinding.inflate(inflater, container, false)
        // Each new view starts at five stars, whatever was chosen before.
        binding.ratingBar.rating = 5f
        // The binding is freshly inflated on every call, so check boxes are never added twice to
        // the same group.
        addOptionCheckBoxes()
        setupCommentFilter()
        return binding.root
    }

    /**
     * Cleans up view references when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; binding access after this throws.
        _binding = null
    }
}
