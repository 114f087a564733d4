/*
 * Shows a set of report images as swipeable pages in a ViewPager2 inside a BaseCard, with a footer
 * row of indicator dots. Every constructor inflates the body binding, which gives the pager its
 * adapter and a page-scroll callback before any list arrives. Setting imageUrlList pushes the list
 * into that adapter, matches the number of dots to it and adds the body to the card. An empty list
 * goes to loadEmptyImage instead. While the user swipes, the callback widens and enables the dot
 * at the current position and narrows the others.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ComponentReportCardBodyBinding
import com.talvoria.nova.utils.ModuleCombination
import com.talvoria.nova.utils.dp2px

/** 展示报表的 BaseCard */
class ReportCard : BaseCard {
    /**
     * Set once in initBodyView and null before that.
     */
    private var _reportBinding: ComponentReportCardBodyBinding? = null

    val reportBinding: ComponentReportCardBodyBinding?
        get() = _reportBinding

    /** 需要展示图片的 url 集合，为空时显示空图片 */
    var imageUrlList: List<String> = emptyList()
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                removeBodyViews()
                (reportBinding?.reportViewPage?.adapter as ReportCardViewPageAdapter).let {
                    it.urlList = value
                    it.notifyDataSetChanged()
                }
                reportBinding?.cardFoot?.let { cardFoot ->
                    cardFoot.visibility = if (value.size > 1) View.VISIBLE else View.GONE
                    // The footer shows only for two or more images. Dots are added or removed one
                    // at a time until their count equals the list size. Going from 0 to 3 adds one
                    // selected dot and two unselected ones; going from 3 to 1 removes the first
                    // dot twice.
                    while (cardFoot.childCount != value.size) {
                        if (cardFoot.childCount > value.size) {
                            // Removal starts from the first dot, so the remaining dots keep their
                            // widths and states until the next scroll callback.
                            cardFoot.removeViewAt(0)
                        } else {
                            cardFoot.addView(getSelectImage(cardFoot.childCount == 0))
                        }
                    }
                }
                // Adds the inflated body as a child of this card.
                addView(reportBinding?.root)
            } else {
                loadEmptyImage()
            }
        }

    constructor(
        context: Context,
        combination: ModuleCombination?,
    ) : super(context, combination) {
        // Runs after the BaseCard constructor has finished, so the body is attached after anything
        // the base class adds.
        initBodyView()
        combination?.let { setModuleCombination(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBodyView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initBodyView()
    }

    private fun initBodyView() {
        // attachToRoot is true, so the inflated root becomes a child of this card at once.
        _reportBinding = ComponentReportCardBodyBinding.inflate(LayoutInflater.from(context), this, true)
        // imageUrlList still holds its empty default here, so the adapter starts with no pages.
        initAdapter(imageUrlList)
    }

    private fun initAdapter(urlList: List<String>) {
        reportBinding?.reportViewPage?.adapter = ReportCardViewPageAdapter(urlList)
        reportBinding?.reportViewPage?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // position is the page at the leading edge while scrolling. During a forward
                    // swipe, the previous dot stays selected until the new page settles.
                    reportBinding?.cardFoot?.children?.forEachIndexed { index, view ->
                        resetFootImage(view as ImageView, index == position)
                    }
                }
            }
        )
    }

    /**
     * @param selected if true use width 21.dp else use width 10.dp
     */
    private fun getSelectImage(selected: Boolean): ImageView {
        val view = ImageView(context)
        view.setBackgroundResource(R.drawable.selector_report_foot_item)
        view.layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // These margins are in pixels, not dp.
                setMargins(2, 0, 2, 0)
            }
        resetFootImage(view, selected)
        return view
    }

    private fun resetFootImage(
        view: ImageView,
        selected: Boolean = false,
    ) {
        // Assigning the mutated params back makes the view lay out again with the new width.
        view.layoutParams =
            view.layoutParams.apply {
                width =
                    if (selected) {
                        dp2px(context, 21f)
                    } else {
                        dp2px(context, 10f)
                    }
            }
        // Within this card, the selected dot is the only enabled one.
        view.isEnabled = selected
    }

    /**
     * Each page is one image loaded by URL. The imageUrlList setter replaces urlList and then
     * calls notifyDataSetChanged.
     */
    class ReportCardViewPageAdapter(
        var urlList: List<String>,
    ) : RecyclerView.Adapter<ReportCardViewPageAdapter.ViewHolder>() {
        class ViewHolder(
            val view: ImageView,
        ) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                ImageView(parent.context).apply {
                    /**
                     * FIT_XY stretches each image to the page size without keeping its aspect
                     * ratio.
                     */
                    scaleType = ImageView.ScaleType.FIT_XY
                    /**
                     * ViewPager2 requires page views to fill the pager, so both sizes are
                     * MATCH_PARENT.
                     */
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                }
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.view)
                .load(urlList[position])
                .into(holder.view)
        }

        override fun getItemCount(): Int = urlList.size
    }
}
