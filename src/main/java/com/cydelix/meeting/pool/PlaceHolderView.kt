package com.cydelix.meeting.pool

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.widget.view.CenteredImageSpan
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.tangmeeting.R

/**
 * A media placeholder that shows a user's avatar and a name label made of a speaker label, the
 * user name and a host suffix. Attaching to the window, startLoad and updateConfig all rebuild the
 * label before the base class runs. After layout, a listener shortens the name so the label fits
 * in two lines. It also fills in and exposes the prize badge views.
 */
open class PlaceHolderView : BaseMediaView,IPrizeView {

	protected var mNameView: TextView? = null
	protected var mAvatarView: UserAvatarLayout? = null

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	override fun provideContentLayout() = R.layout.gnet_layout_video_holder

	override fun init(context: Context) {
		super.init(context)
		mAvatarView = mRootView.findViewById(R.id.gnet_video_holder_avatar)
		mNameView = mRootView.findViewById(R.id.gnet_video_holder_name)
	}

	override fun onPullUp() {
	}

	override fun onPullDown() {
	}

	override fun startLoad() {
		updateName()
		super.startLoad()
	}

	open fun updateName() {
		// With no view instance or no user, the label and avatar keep their previous content.
		if (viewInstance?.user == null) {
			return
		}

		val user = viewInstance.user
		var nameText = user.userName
		var hostText = if (user.isRoleMaster) mContext.getString(R.string.gnet_user_list_host) else ""
		// The share-on icon is used while sharing, otherwise the share-off icon; either is scaled
		// to an 18dp square.
		val drawable = ResUtils.getDrawable(context, if (user.isShare) R.drawable.gnet_ic_pool_share_on else R.drawable.gnet_ic_pool_share_off_overall)
		val size = DensityUtils.dp2px(context, 18f)
		drawable?.setBounds(0, 0, size, size)
		// The icon span is made only for a sharing user, or a main speaker without the master
		// role. The speaker label exists only then, and it is the text the icon covers.
		var imageSpan: ImageSpan? = if (user.isShare || user.isRoleMainSpeaker && !user.isRoleMaster) CenteredImageSpan(drawable) else null
		var speakerText = if (imageSpan != null) mContext.getString(R.string.gnet_user_list_speaker) else ""

		// For example, speaker label "S", name "Alice" and host "H" give "SAliceH". Each call
		// registers another layout listener.
		val text = speakerText + nameText + hostText
		mNameView?.text = text
		mNameView?.run {

			// Once laid out, shorten the name so the text fits in two lines and keep the role icon
			viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					val lineCount = lineCount
					LogUtil.d("PlaceHolderView", "line count is: $lineCount")
					val span = SpannableString(speakerText).apply {
						setSpan(imageSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					}
					this@run.text = if (lineCount > 2) {
						// getLineVisibleEnd(1) is the end offset of the second line. If it is 40
						// and hostText has length 4, the name is cut to offsets
						// [speakerText.length, 34) and then "..." and the host text are appended.
						val lineMaxIndex = layout?.getLineVisibleEnd(1) ?: 0
						val nameStartIndex = speakerText.length
						val nameEndIndex = lineMaxIndex - hostText.length - 2
						LogUtil.d("PlaceHolderView", "[$nameStartIndex, $nameEndIndex]")

						SpannableStringBuilder().append(span)
								.append(text.subSequence(nameStartIndex, nameEndIndex))
								.append("...")
								.append(hostText)
					} else {
						// A line count of 0 means there is no layout yet, so the plain text is
						// kept.
						if (lineCount > 0) {
							SpannableStringBuilder().append(span).append(nameText).append(hostText)
						} else {
							text
						}
					}
					// The listener stays attached until a layout with at least one line has been
					// handled.
					if (lineCount > 0) {
						viewTreeObserver.removeOnGlobalLayoutListener(this)
					}
				}

			})
		}

		mAvatarView?.let { UserAvatarHelper.updateUserAvatar(viewInstance.user, it) }
	}

	override fun updateConfig() {
		updateName()
		super.updateConfig()
	}

	override fun updatePrize(prizeType: Int, prizeCount: Int) {
		// A count of zero hides the badge; otherwise it shows the count.
		if (prizeCount == 0){
			findViewById<ConstraintLayout>(R.id.prize_layout)?.visibility = View.GONE
		}else {
			findViewById<ConstraintLayout>(R.id.prize_layout)?.let {
				it.visibility = View.VISIBLE
				val image = it.findViewById<ImageView>(R.id.prize_img)
				val text = it.findViewById<TextView>(R.id.prize_text)
				text.text = prizeCount.toString()
				// Type 1 and unknown types set the star background; type 2 leaves the image
				// background as it was.
				when (prizeType) {
					1 -> {
						image.setBackgroundResource(R.drawable.gnet_prize_star)
					}
					2 -> {
					}
					else -> {
						image.setBackgroundResource(R.drawable.gnet_prize_star)
					}
				}
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		startLoad()
	}

	/**
	 * Returns a pair only when the id matches this view's user; both views are looked up inside
	 * this view.
	 */
	override fun getPrizeLayout(userId: Long): Pair<View, View>? =
			if (userId != viewInstance.userId) {
				null
			} else {
				val layout = findViewById<ConstraintLayout>(R.id.prize_layout)
				val image = findViewById<ImageView>(R.id.prize_img)
				Pair(layout, image)
			}
}
