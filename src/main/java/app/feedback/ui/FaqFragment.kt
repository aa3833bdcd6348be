/*
 * Shows seven FAQ questions as an expandable list where each question opens to exactly one answer.
 * onViewCreated fills two parallel lists, titles and details, from string resources. Each answer
 * is wrapped in a SpannableStringBuilder with a color span. Both lists go to FaqListAdapter, which
 * maps group i to titles[i] and its single child to details[i]. The adapter styles each header by
 * its expanded state. A contact row opens FeedbackActivity.
 */
package app.feedback.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.BaseFragment
import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity

class FaqFragment : BaseFragment() {

    private lateinit var rootView: View
    /**
     * Kept as fields, so they outlive the view; details[i] must always answer titles[i], because
     * the adapter indexes both lists with the same group position.
     */
    private val titles = ArrayList<String>()
    private val details = ArrayList<SpannableStringBuilder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_faq, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // Fills the lists only when empty, so recreating the view on the same fragment instance
        // does not append a second set of seven entries.
        if (titles.size <= 0) {
            titles.add(context.getString(R.string.faq_question_1))
            titles.add(context.getString(R.string.faq_question_2))
            titles.add(context.getString(R.string.faq_question_3))
            titles.add(context.getString(R.string.faq_question_4))
            titles.add(context.getString(R.string.faq_question_5))
            titles.add(context.getString(R.string.faq_question_6))
            titles.add(context.getString(R.string.faq_question_7))
            val temp = arrayListOf<String>()
            temp.add(context.getString(R.string.faq_answer_1))
            temp.add(context.getString(R.string.faq_answer_2))
            temp.add(context.getString(R.string.faq_answer_3))
            temp.add(context.getString(R.string.faq_answer_4))
            temp.add(context.getString(R.string.faq_answer_5))
            temp.add(context.getString(R.string.faq_answer_6))
            temp.add(context.getString(R.string.faq_answer_7))

            // The range 0..6 matches the seven answers in temp; adding a question means growing
            // both lists and this range together, or the adapter reads past the end of details.
            for (i in 0..6) {
                details.add(SpannableStringBuilder().append(
                    temp[i],
                    ForegroundColorSpan(Color.parseColor("#000000")),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ))
            }
        }

        // The adapter receives these same list objects rather than a snapshot, so its group count
        // is whatever titles holds at bind time.
        val listAdapter = FaqListAdapter(view.context, titles, details)
        requireView().findViewById<ExpandableListView>(R.id.expandable_list)?.setAdapter(listAdapter)

        // AutoMirrored drawables are flipped horizontally in right-to-left layouts, so the icon
        // follows the layout direction.
        val feedbackIcon = requireView().findViewById<AppCompatImageView>(R.id.iv_feedback)
        feedbackIcon.drawable?.setAutoMirrored(true)
        val contactRow = requireView().findViewById<ConstraintLayout>(R.id.row_contact_us)
        contactRow?.setOnClickListener {
            // context!! requires the fragment to still be attached when the row is tapped; it
            // throws otherwise.
            startActivity(Intent(this@FaqFragment.context!!, FeedbackActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, an existing FeedbackActivity in the task is
                // brought forward and gets the intent in onNewIntent, and activities above it are
                // finished, instead of stacking a new instance.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
    }

    class FaqListAdapter(
        private val context: Context,
        private val titles: List<String>,
        private val details: List<SpannableStringBuilder>
    ) : BaseExpandableListAdapter() {

        /**
         * Ignores expandedListPosition, because every group has exactly one child.
         */
        override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
            return details[listPosition]
        }

        override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
            // Always 0 here, since the only child index is 0; hasStableIds returns false, so these
            // repeating ids are not relied on.
            return expandedListPosition.toLong()
        }

        override fun getChildView(listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
            val expandedListText = details[listPosition] as SpannableStringBuilder
            // Reuses the recycled row when one is passed and inflates a new row only when
            // convertView is null.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.v_expanded_list_item, parent, false)
            (view.findViewById<View>(R.id.expanded_list_item) as? TextView)?.let {
                // Lets any clickable spans in the answer text react to taps.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.text = expandedListText
                // Same color as an expanded group header, so the answer reads as one block with
                // its question.
                it.setBackgroundColor(Color.parseColor("#F6F3E1"))
            }
            return view
        }

        override fun getChildrenCount(listPosition: Int): Int {
            return 1
        }

        override fun getGroup(listPosition: Int): Any {
            return titles[listPosition]
        }

        override fun getGroupCount(): Int {
            return titles.size
        }

        override fun getGroupId(listPosition: Int): Long {
            return listPosition.toLong()
        }

        override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
            val listTitle = titles[listPosition] as String
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.v_group_list_item, parent, false)
            val groupListItem = view.findViewById<View>(R.id.list_item) as? TextView
            val topSeparator = view.findViewById<View>(R.id.top_separator)
            val bottomSeparator = view.findViewById<View>(R.id.bottom_separator)

            // The end-side drawable swaps between up and down arrows on each expand or collapse,
            // because getGroupView is called again for the changed state.
            groupListItem?.setCompoundDrawablesWithIntrinsicBounds(null, null, if (isExpanded) {
                context.getDrawable(R.drawable.arrow_up)
            } else {
                context.getDrawable(R.drawable.arrow_down)
            }, null)

            // Example: a collapsed group shows only its bottom separator; once expanded, the top
            // separator also appears above the highlighted header.
            topSeparator?.visibility = if (isExpanded) View.VISIBLE else View.GONE
            bottomSeparator?.visibility = View.VISIBLE

            groupListItem?.setTypeface(null, Typeface.BOLD)
            groupListItem?.text = listTitle
            groupListItem?.setBackgroundColor(if (isExpanded) {
                Color.parseColor("#F6F3E1")
            } else {
                Color.TRANSPARENT
            })
            return view
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
            return true
        }

    }
}
