/*
 * Shows emojis as swipeable single-row grid pages and writes the tapped emoji into a bound
 * EditText, or deletes text before its cursor. On construction it inflates its layout, loads the
 * emoji package through EmojiManager, and builds one empty GridView and one indicator view per
 * page. A page's bitmaps are fetched only when show(page) runs, which happens from show() and from
 * the pager's page-change listener. Taps do nothing until bindEmojiText has supplied the target
 * field.
 */
package com.cydelix.chat.view

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cydelix.chat.emoji.EmojiManager
import com.cydelix.tangmeeting.R

class SmileyPanel : FrameLayout {
    /**
     * Stays null until bindEmojiText is called; the click handlers return early while it is null.
     */
    private var chatInputEt: EditText? = null
    /**
     * Holds one grid per page, and smileyIndicators holds that page's indicator at the same index,
     * so show(page) can index both lists alike.
     */
    private val smileyPages: MutableList<GridView> = ArrayList()
    private val smileyIndicators: MutableList<View> = ArrayList()
    private lateinit var smileyViewPager: ViewPager
    private lateinit var viewpagerIndicator: LinearLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.gnet_layout_chat_smiley, this)
        initView()
    }

    private fun initView() {
        smileyViewPager = findViewById(R.id.gnet_chat_smiley_viewpager)
        viewpagerIndicator = findViewById(R.id.gnet_chat_smiley_indicator)
        initPage()
    }

    private fun initPage() {
        //初始化表情数据
        EmojiManager.getInstance().loadEmojiPackage("emoji", "expression.plist", context)
        val emojiNum = EmojiManager.getInstance().emojiCount
        // Page count is a ceiling division. For example, 23 emojis at 5 per page gives 23/5 = 4
        // with remainder 3, so 5 pages. With 0 emojis there are 0 pages, and show(0) then returns
        // at its range check.
        val i = emojiNum % smileyCountPerPage
        var emojiPageNum = emojiNum / smileyCountPerPage
        if (i != 0) {
            emojiPageNum++
        }
        for (ii in 0 until emojiPageNum) {
            val gridView = LayoutInflater.from(context).inflate(
                    R.layout.gnet_layout_smiley_page,
                    smileyViewPager, false) as GridView
            gridView.numColumns = smileyCountPerRow
            gridView.gravity = Gravity.CENTER
            smileyPages.add(gridView)
            val indicator = LayoutInflater.from(context).inflate(
                    R.layout.gnet_layout_smiley_page_indicator,
                    viewpagerIndicator, false)

            viewpagerIndicator.addView(indicator)
            smileyIndicators.add(indicator)
        }

        // A single page needs no indicator, so the row is hidden unless there are at least two
        // pages.
        viewpagerIndicator.visibility = if (emojiPageNum > 1) View.VISIBLE else View.GONE
        // Swiping fills the newly selected page. The first page is not reported here, which is why
        // show() calls show(0) itself.
        smileyViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                show(position)
            }
        })
        smileyViewPager.adapter = SmileyPagerAdapter(smileyPages)
    }

    fun show() {
        visibility = View.VISIBLE
        show(0)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show(page: Int) {
        // This range check also covers the case with no pages.
        if (page < 0 || page > smileyPages.size - 1) return

        smileyIndicators.forEachIndexed { index, view ->
            view.isEnabled = index == page
        }

        val gridView = smileyPages[page]
        val emojiList: MutableList<Any> = ArrayList()

        // Requests this page's slice of emojis, starting at page * smileyCountPerPage. For
        // example, page 2 starts at emoji 10.
        val emojiBitmapList = EmojiManager.getInstance().getEmojiBitmapList(context, page * smileyCountPerPage, smileyCountPerPage)
        emojiList.addAll(emojiBitmapList)
        // A new adapter is made each time the page is shown, so its bitmaps are fetched again on
        // every visit.
        gridView.adapter = SmileyAdapter(emojiList)
        gridView.invalidateViews()
        // The listener captures this page's emojiList and page number. A tap counts as delete only
        // when it lands on the last cell and that cell holds no bitmap.
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position >= emojiList.size && isDeleteButtonPosition(position)) {
                    onDelBtnClick()
                } else {
                    // Turns the cell into an index across all emojis. For example, page 2 and cell
                    // 3 give 2 * 5 + 3 = 13.
                    val pos = page * smileyCountPerPage + position
                    onEmojiBtnClick(pos)
                }
            }
        }
    }

    fun bindEmojiText(chatInputEt: EditText) {
        this.chatInputEt = chatInputEt
    }

    private fun onEmojiBtnClick(totalPosition: Int) {
        chatInputEt ?: return
        val ss = EmojiManager.getInstance().getEmojiSpannableString(context, totalPosition) ?: return
        // A selectionStart of -1 means the field has no cursor, so the emoji is appended at the
        // end instead.
        val index = chatInputEt?.selectionStart ?: -1
        if (index >= 0) {
            chatInputEt?.editableText?.insert(index, ss)
        } else {
            chatInputEt?.append(ss)
        }
    }

    /**
     * Removes a whole ImageSpan when it ends at the cursor, and otherwise removes the one
     * character before the cursor. With no cursor, the end of the text is used. At position 0
     * nothing is removed.
     */
    private fun onDelBtnClick() {
        chatInputEt ?: return
        val index = chatInputEt?.selectionStart ?: -1
        var pos = index
        if (pos < 0) {
            pos = chatInputEt?.length() ?: 0
        }
        if (pos > 0) {
            val spans = chatInputEt?.editableText?.getSpans(0, pos, ImageSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                // Takes the last span in the returned array. For example, if that span covers 4..9
                // and the cursor is at 9, the text 4..9 is deleted. If the cursor is at 11, only
                // 10..11 is deleted.
                val lastSpan = spans[spans.size - 1]
                val start = chatInputEt?.editableText?.getSpanStart(lastSpan) ?: 0
                val end = chatInputEt?.editableText?.getSpanEnd(lastSpan) ?: 0
                if (end == pos) {
                    chatInputEt?.editableText?.delete(start, end)
                    chatInputEt?.editableText?.removeSpan(lastSpan)
                } else {
                    chatInputEt?.editableText?.delete(pos - 1, pos)
                }
            } else {
                chatInputEt?.editableText?.delete(pos - 1, pos)
            }
        }
    }

    /**
     * The delete cell is the final cell of the row, index 4 when there are five cells.
     */
    private fun isDeleteButtonPosition(position: Int) = position == smileyCountPerRow - 1

    /**
     * Serves the prebuilt page views. They are added to the container when shown and removed when
     * paged away, but they stay in the list for reuse.
     */
    private class SmileyPagerAdapter(val pages: List<View>) : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getCount() = pages.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = pages[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(pages[position])
        }

        /**
         * Reports every page as changed, so a data-set change makes the pager rebuild all pages.
         */
        override fun getItemPosition(`object`: Any) = POSITION_NONE
    }

    /**
     * Always shows smileyCountPerRow cells. Emoji cells hold Bitmaps, and the remaining cells hold
     * Int drawable ids.
     */
    private class SmileyAdapter(val smileyList: List<Any>) : BaseAdapter() {
        override fun getCount() = smileyCountPerRow

        override fun getItem(position: Int): Any {
            return if (position < smileyList.size) {
                smileyList[position]
            } else if (position == count - 1) {
                R.drawable.gnet_chat_expression_del  //最后一个位置设置为删除按钮
            } else {
                R.drawable.gnet_blank_background
            }
        }

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: ViewHolder
            val view: View
            // Reuses recycled cells, keeping their ImageView in a holder stored on the view's tag.
            if (convertView == null) {
                view = LayoutInflater.from(parent?.context).inflate(R.layout.gnet_chat_smiley_item, parent, false)
                holder = ViewHolder()
                holder.imageView = view.findViewById(R.id.emoji_icon)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }

            val smiley = getItem(position)
            if (smiley is Bitmap) {
                holder.imageView?.visibility = View.VISIBLE
                holder.imageView?.setImageBitmap(smiley)
            } else {
                // Non-bitmap items are resource ids from getItem. Only the last cell shows its
                // image, the delete icon; other padding cells are hidden.
                val id = smiley as Int
                if (position == count - 1) {
                    holder.imageView?.visibility = View.VISIBLE
                    holder.imageView?.setImageResource(id)
                } else {
                    holder.imageView?.visibility = View.GONE
                }

            }

            return view
        }

        class ViewHolder {
            var imageView: ImageView? = null
        }
    }

    companion object {
        const val rowNumPerPage = 1
        const val smileyCountPerRow = 5
        /**
         * SmileyAdapter sizes each grid by smileyCountPerRow, which equals the page size only
         * while rowNumPerPage is 1.
         */
        const val smileyCountPerPage = rowNumPerPage * smileyCountPerRow
    }
}
