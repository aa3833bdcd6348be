/*
 * Shows a FAQ page as an expandable list in which each question opens to one answer, plus a row
 * that opens FeedbackActivity. The question strings and styled answer texts are built once into
 * lists held by the fragment, so they outlive view recreation. Each new view gets a fresh
 * FaqExpandableAdapter over those same lists. The adapter builds the sixth answer at bind time
 * from two string resources, and it marks recycled child views by id so that the two child layouts
 * are not mixed up.
 */
package com.miderex.vpnmaster.slider.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import com.miderex.vpnmaster.R
import com.miderex.vpnmaster.slider.ui.activity.FeedbackActivity

import app.ads2.BaseFragment
import app.feedback.ui.ShareActivitySpan

class FAQFragment4 : BaseFragment() {

    private lateinit var root: View

    // The views of fragment_faq this page uses.
    private val elvFaq: ExpandableListView? get() = view?.findViewById(R.id.expandable_list)
    /**
     * requireView throws when there is no view, so this getter only works between onViewCreated
     * and onDestroyView.
     */
    private val iv_feedback: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_feedback)!!
    private val clFaqFeedback: View? get() = view?.findViewById(R.id.row_contact_us)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These are fields of the fragment, not of the view, so they keep their content across
     * onDestroyView and the fill step below runs once per fragment instance.
     */
    private val questions = ArrayList<String>()
    private val answers = ArrayList<SpannableStringBuilder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.fragment_faq, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        if (questions.size <= 0) { // 缓存，切换界面时只创建一次
            questions.add(context.getString(R.string.faq_q1))
            questions.add(context.getString(R.string.faq_q2))
            questions.add(context.getString(R.string.faq_q3))
            questions.add(context.getString(R.string.faq_q4))
            questions.add(context.getString(R.string.faq_q5))
            questions.add(context.getString(R.string.faq_q6))

            // There are only five answers for six questions; the adapter builds the sixth group's
            // child text itself.
            val ans = arrayListOf(
                context.getString(R.string.faq_a1),
                context.getString(R.string.faq_a2),
                context.getString(R.string.faq_a3),
                context.getString(R.string.faq_a4),
                context.getString(R.string.faq_a5)
            )
            // Index 0 gets fixed text around a link span instead of an answer resource. Indices 1
            // to 4 become black-colored copies of faq_a2 to faq_a5.
            for (i in 0..4) {
                val builder = SpannableStringBuilder()
                if (i == 0) {
                    builder.append("Please vote for the location you want in link: ", ForegroundColorSpan("#000000".toColorInt()), 33)
                        .append("https://forms.gle/sampleform", MyUrlSpan("https://forms.gle/sampleform"), 33)
                        .append(", we will add more server depending on this feedback.", ForegroundColorSpan("#000000".toColorInt()), 33)
                } else {
                    builder.append(ans[i], ForegroundColorSpan("#000000".toColorInt()), 33)
                }
                answers.add(builder)
            }
        }

        // A new adapter is made for each view, and it reads the same shared lists.
        val expandableListAdapter = FaqExpandableAdapter(view.context, questions, answers)
        elvFaq?.setAdapter(expandableListAdapter)

        iv_feedback.drawable?.isAutoMirrored = true
        clFaqFeedback?.setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java).apply {
                // The two flags are distinct bits, so adding them equals or-ing them. If
                // FeedbackActivity is already in the task, the activities above it are cleared and
                // that instance is reused.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * Each title is a group with exactly one child; titles and details are read by position.
     */
    class FaqExpandableAdapter(
        private val context: Context,
        expandableListTitle: List<String>,
        expandableListDetail: List<SpannableStringBuilder>
    ) : BaseExpandableListAdapter() {
        private val titles = expandableListTitle
        private val details = expandableListDetail


        /**
         * expandedListPosition is ignored because each group has exactly one child.
         */
        override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
            return details[listPosition]
        }

        /**
         * This is always 0 here, since 0 is the only child index.
         */
        override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
            return expandedListPosition.toLong()
        }

        override fun getChildView(
            listPosition: Int,
            expandedListPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup
        ): View? {
            var convertView1 = convertView

            // The sixth question shows the share text instead of a plain answer
            if (listPosition == 5) {
                // The view id doubles as a layout marker. A view inflated here gets id 5, so any
                // recycled view without that id is an answer row and is replaced by list_feedback.
                if (convertView1 == null || convertView1.id != listPosition) {
                    val layoutInflater = LayoutInflater.from(context)
                    convertView1 = layoutInflater.inflate(R.layout.list_feedback, parent, false)
                }

                if (convertView1?.id != listPosition) {
                    convertView1?.id = listPosition
                }

                // The '@' in faq_a4_6_1 marks where faq_a4_6_2 goes, and the '@' itself is
                // dropped. For 'ab@cd', index is 2, prefix is 'ab' and suffix is 'cd'.
                val spanText = context.resources.getString(R.string.faq_a4_6_1)
                val expandedListText1 = context.resources.getString(R.string.faq_a4_6_2)
                val index = spanText.indexOf("@")
                val prefix = spanText.substring(0, index)
                val suffix = spanText.substring(index + 1, spanText.length, )

                val builder = SpannableStringBuilder()
                builder.append(prefix, ForegroundColorSpan(Color.parseColor("#C19D60")), 33)
                    .append(expandedListText1, ShareActivitySpan(), 33)
                    .append(suffix, ForegroundColorSpan(Color.parseColor("#C19D60")), 33)
                // Because prefix has length index, the inserted text starts at index and ends at
                // index plus its length. In the example, with a three-character faq_a4_6_2 the
                // span covers 2 to 5, so it colors only the inserted text on top of its
                // ShareActivitySpan.
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#6A4C1A")),
                    index,
                    expandedListText1.length + index,
                    33
                )
                val listTitleTextView = convertView1?.findViewById<View>(R.id.tvFAQInfo) as? TextView
                listTitleTextView?.text = builder
                // Without LinkMovementMethod the ShareActivitySpan would not receive taps.
                listTitleTextView?.movementMethod = LinkMovementMethod.getInstance()
                listTitleTextView?.setBackgroundColor(Color.parseColor("#F6F3E1"))
            } else {
                val expandedListText = details[listPosition]
                // Reuses any recycled view except one marked with id 5, which holds the
                // list_feedback layout instead of list_item.
                if (convertView1 == null || convertView1.id == 5) {
                    val layoutInflater = LayoutInflater.from(context)
                    convertView1 = layoutInflater.inflate(R.layout.list_item, parent, false)
                }
                val listTitleTextView = convertView1?.findViewById<View>(R.id.expandedListItem) as? TextView
                // Set so the link span in the first answer can be tapped.
                listTitleTextView?.movementMethod = LinkMovementMethod.getInstance()
                listTitleTextView?.text = expandedListText
                listTitleTextView?.setBackgroundColor(Color.parseColor("#F6F3E1"))
            }

            return convertView1!!
        }

        /**
         * One child per group, matching getChild.
         */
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

        /**
         * There is only one group layout, so any recycled view is reused as is. Every visual state
         * is reset on each bind, because a recycled view may come from a group in the other
         * expansion state.
         */
        override fun getGroupView(
            listPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup
        ): View? {
            var innerconvertView = convertView

            val listTitle = getGroup(listPosition) as String
            if (innerconvertView == null) {
                val layoutInflater = LayoutInflater.from(context)
                innerconvertView = layoutInflater.inflate(R.layout.list_group, parent, false)
            }
            val listTitleTextView = innerconvertView?.findViewById<View>(R.id.tvFAQQustion) as? TextView
            val menuIcon = innerconvertView?.findViewById<View>(R.id.view2View)
            val additionTextViewPadding = innerconvertView?.findViewById<View>(R.id.cLPadding)
            // The end drawable swaps between two icons by expansion state, while the start, top
            // and bottom stay empty.
            listTitleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                if (isExpanded) {
                    context.getDrawable(R.drawable.line_faq3_5)
                } else {
                    context.getDrawable(R.drawable.line_faq3_2)
                },null )
            // The padding view is shown only under an expanded title.
            additionTextViewPadding?.isVisible = isExpanded
            menuIcon?.isVisible = true
            listTitleTextView?.setTypeface(null, Typeface.BOLD)
            listTitleTextView?.text = listTitle
            // An expanded title gets the same background as its answer, and 0 makes it transparent
            // when collapsed.
            listTitleTextView?.setBackgroundColor(
                if (isExpanded) Color.parseColor("#F6F3E1") else 0
            )
            return innerconvertView!!
        }

        /**
         * Ids are positions, which change if the lists change, so they are not reported as stable.
         */
        override fun hasStableIds(): Boolean {
            return false
        }

        override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
            return true
        }
    }

    /**
     * Does the same as the span in EnterCodeFragment but is declared separately: it keeps URLSpan
     * clicks and removes the underline.
     */
    class MyUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
