/*
 * Shows FAQ questions five to nine in an expandable list in which every question header opens onto
 * a single answer row, and also lets the user jump to the feedback screen. Layout inflation
 * happens in onCreateView, and onViewCreated loads the five question strings and five styled
 * answers, then binds them through FaqExpandableAdapter. The adapter looks up a header and its
 * answer with the same group index, so both lists must hold the same number of items in matching
 * order. Both lists are fields of the fragment, so they outlive its view and are filled only on
 * the first onViewCreated.
 */
package app.feedback.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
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

class FaqPartTwoFragment : BaseFragment() {

    /**
     * Question titles; position in this list is the group position in the view.
     */
    private val questions = ArrayList<String>()
    /**
     * Styled answers kept in the same order as questions.
     */
    private val answers = ArrayList<SpannableStringBuilder>()
    /**
     * Holds the inflated layout from onCreateView; lateinit, so it must not be read before that
     * call.
     */
    lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.nt_faq, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        // The fragment instance can outlive its view; on a second onViewCreated the lists are
        // already loaded, and appending again would double every question and answer.
        if (questions.size <= 0) {
            questions.add(context.getString(R.string.question_5))
            questions.add(context.getString(R.string.question_6))
            questions.add(context.getString(R.string.question_7))
            questions.add(context.getString(R.string.question_8))
            questions.add(context.getString(R.string.question_9))

            val colorAnswer1 = SpannableStringBuilder()
            // Wraps the whole answer string in one color span; 33 is the flags value handed to
            // append.
            colorAnswer1.append(context.getString(R.string.answer_5), ForegroundColorSpan(Color.parseColor("#000000")), 33)
            answers.add(colorAnswer1)
            val colorAnswer2 = SpannableStringBuilder()
            colorAnswer2.append(context.getString(R.string.answer_6), ForegroundColorSpan(Color.parseColor("#000000")), 33)
            answers.add(colorAnswer2)
            val colorAnswer3 = SpannableStringBuilder()
            colorAnswer3.append(context.getString(R.string.answer_7), ForegroundColorSpan(Color.parseColor("#000000")), 33)
            answers.add(colorAnswer3)
            val colorAnswer4 = SpannableStringBuilder()
            colorAnswer4.append(context.getString(R.string.answer_8), ForegroundColorSpan(Color.parseColor("#000000")), 33)
            answers.add(colorAnswer4)
            val colorAnswer5 = SpannableStringBuilder()
            colorAnswer5.append(context.getString(R.string.answer_9), ForegroundColorSpan(Color.parseColor("#000000")), 33)
            answers.add(colorAnswer5)
        }

        // The adapter is rebuilt per view but is given the fragment's existing lists.
        val adapter = FaqExpandableAdapter(view.context, questions, answers)
        // Missing faqList just leaves the adapter unset.
        view.findViewById<ExpandableListView>(R.id.faqList)?.setAdapter(adapter)

        // Makes the icon flip in right-to-left layouts; the result of findViewById is used without
        // a null check.
        view.findViewById<AppCompatImageView>(R.id.iv_feedback).drawable?.isAutoMirrored = true

        view.findViewById<ConstraintLayout>(R.id.clayout)?.setOnClickListener {
            val intent = Intent(this@FaqPartTwoFragment.context!!, FeedbackActivity::class.java)
            // CLEAR_TOP and SINGLE_TOP together bring an already running FeedbackActivity to the
            // front and discard activities above it, rather than opening another instance.
            intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * Exposes questions as groups, each holding one child, the matching answer. Group and child
     * ids equal their positions, and hasStableIds reports false.
     */
    class FaqExpandableAdapter(
        val context: Context,
        val expandableListTitle: List<String>,
        val expandableListDetail: List<SpannableStringBuilder>) : BaseExpandableListAdapter() {
        /**
         * Answer lookup uses only groupPosition, since each group has a single child; for group 4
         * this returns expandableListDetail[4].
         */
        override fun getChild(groupPosition: Int, childPosition: Int)
                = expandableListDetail[groupPosition]

        override fun getChildId(groupPosition: Int, childPosition: Int)
                = childPosition.toLong()

        override fun hasStableIds() = false

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?,
                                  parent: ViewGroup): View {
            val detailText = expandableListDetail[groupPosition]

            // Inflates faq_detail only when the list has no recycled row to hand over.
            val v = view ?: LayoutInflater.from(context).inflate(R.layout.faq_detail, parent, false)
            val textView = v.findViewById<View>(R.id.faqDetail) as? TextView
            // Enables taps on any clickable spans within the answer text.
            textView?.movementMethod = LinkMovementMethod.getInstance()
            textView?.text = detailText
            textView?.setBackgroundColor(Color.parseColor("#F6F3E1"))
            return v
        }

        /**
         * One answer per question, so every group expands to a single row.
         */
        override fun getChildrenCount(groupPosition: Int) = 1

        override fun getGroup(groupPosition: Int) = expandableListTitle[groupPosition]

        override fun getGroupCount() = expandableListTitle.size

        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?,
                                  parent: ViewGroup): View {
            val titleText = expandableListTitle[groupPosition]
            val v = view ?: LayoutInflater.from(context).inflate(R.layout.faq_list_title, parent, false)
            val textView = v.findViewById<View>(R.id.faqTitle) as? TextView
            val iconIndicator = v.findViewById<View>(R.id.icon)
            val iconLine = v.findViewById<View>(R.id.icon_line)

            // Trailing arrow drawable points up for an open group and down for a closed one.
            textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, if(isExpanded) context.getDrawable(R.drawable.ic_feedback_up_arrow) else context.getDrawable(R.drawable.ic_feedback_down_arrow), null)
            iconLine?.visibility = if(isExpanded) View.VISIBLE else View.GONE
            iconIndicator?.visibility = View.VISIBLE
            textView?.setTypeface(null, Typeface.BOLD)
            textView?.text = titleText
            // An open header shares the answer row's tint; a closed one has a transparent
            // background.
            textView?.setBackgroundColor(if(isExpanded) Color.parseColor("#F6F3E1") else Color.TRANSPARENT)
            return v
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int)
                = true

    }
}
