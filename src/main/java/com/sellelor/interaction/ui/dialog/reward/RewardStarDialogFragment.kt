/*
 * Shows a full-screen star reward dialog for one user, requests gift counts for all users while it
 * opens, and after a pause flies the star image into that user's prize slot before closing.
 * onCreate reads the user id, observes the view model and sets the style. onCreateView sends the
 * count request, and onViewCreated waits three seconds before startMotion. startMotion measures
 * offsets and scales that the animator applies frame by frame. The animator's end dismisses the
 * dialog, which hands the collected counts to RealInteraction.
 */
package com.sellelor.interaction.ui.dialog.reward

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.GiftCountReq
import com.sellelor.interaction.ui.dialog.redpacket.TransparentDialogFragment
import com.sellelor.interaction.util.dp2px
import com.sellelor.interaction.vm.InteractionViewModel
import kotlinx.android.synthetic.main.gnet_dialog_reward_star.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class RewardStarDialogFragment : TransparentDialogFragment() {
    private var userId = 0L
    private lateinit var interactionViewModel: InteractionViewModel

    companion object {
        var instance: RewardStarDialogFragment? = null
        const val USER_ID = "USER_ID"

        /**
         * The new fragment is stored in instance here, and onCreate stores it again for instances
         * the system recreates.
         */
        fun newInstance(userId: Long): RewardStarDialogFragment {
            instance = RewardStarDialogFragment()
            val bundle = Bundle()
            bundle.putLong(USER_ID, userId)
            instance!!.arguments = bundle
            return instance!!
        }
    }

    /**
     * 按用户ID记录礼物数量
     */
    private val starMap by lazy { HashMap<Long, Pair<Int, Int>>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactionViewModel = ViewModelProvider(requireActivity()).get(InteractionViewModel::class.java)
        if (arguments != null) {
            // A missing key yields 0.
            userId = requireArguments().getLong(USER_ID, 0)
        }
        instance = this
        subscribeUI()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    private fun subscribeUI() {
        // Clearing the value before observing drops any list left from an earlier dialog, so only
        // this dialog's response fills starMap; a later entry for the same user id overwrites an
        // earlier one.
        interactionViewModel.giftCountLiveData.value = null
        interactionViewModel.giftCountLiveData.observe(this) {
            if (it == null || it.isEmpty()) return@observe
            for (packet in it) {
                starMap[packet.user.tempUserId.toLong()] = Pair(packet.giftMap.get1(), packet.giftMap.get2())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The request goes out each time the view is created, so counts can arrive during the
        // three-second pause.
        getGiftCount()
        return inflater.inflate(R.layout.gnet_dialog_reward_star, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)
            startMotion()
        }
    }

    /**
     * Used as the scale pivot on both axes, which is the centre of a 225 dp square.
     */
    private val halfWidth: Float by lazy { requireContext().dp2px(225) / 2f }

    /**
     * 动画移动的x坐标改变值
     */
    internal var deltaX = 0f

    /**
     * 动画移动的Y坐标改变值
     */
    internal var deltaY = 0f

    /**
     * 目标缩放值
     */
    internal var targetScale = 1f

    /**
     * 开始位置缩放值
     */
    internal var originScale = 1f

    /**
     * 记录当前缩放值
     */
    internal var oldScale = 1f

    /**
     * Reused on every frame to read matrix values without allocating.
     */
    private val tmpArray = FloatArray(9)

    internal val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
        interpolator = AccelerateInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Float
            if (value in 0.0..1.0) {
                prize_star_view.translationX = deltaX * value
                prize_star_view.translationY = deltaY * value

                // Interpolates from originScale to targetScale: with 2 and 0.5, value 0.5 gives 2
                // - 1.5 * 0.5 = 1.25. postScale multiplies the current scale, so the factor is
                // scaleValue / oldScale, which is 1.25 / 2 = 0.625. oldScale is then read back
                // from the matrix so the next frame's factor is relative to what was applied.
                val scaleValue: Float = originScale - (originScale - targetScale) * value
                val matrix = Matrix(prize_star_view.imageMatrix)
                matrix.postScale(scaleValue / oldScale, scaleValue / oldScale, halfWidth, halfWidth)
                matrix.getValues(tmpArray)
                oldScale = tmpArray[Matrix.MSCALE_Y]
                prize_star_view.imageMatrix = matrix
            }
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    private fun startMotion() {
        val prizeLayout = RealInteraction.getPrizeLayout(userId)
        // Without a layout for this user there is nowhere to fly, so the dialog closes at once and
        // still pushes the counts gathered so far.
        if (prizeLayout == null) {
            dismiss()
            return
        }
        val prizeIcon = prizeLayout.first
        val prizeImg = prizeLayout.second

        prize_star_view.cancelAnimation()
        // imageMatrix only takes effect with the MATRIX scale type.
        prize_star_view.scaleType = ImageView.ScaleType.MATRIX

        prize_star_text.visibility = View.GONE

        prizeIcon.visibility = View.VISIBLE
        prizeImg.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // The short wait lets the just-shown prize views be laid out before their on-screen
            // rectangles are measured.
            delay(20)
            val endRect = Rect()
            val startRect = Rect()
            prizeImg.getGlobalVisibleRect(endRect)
            prize_star_view.getGlobalVisibleRect(startRect)
            // Offsets run centre to centre: an end rect spanning 100 to 140 has centre 120, and a
            // start rect spanning 0 to 200 has centre 100, so deltaX is 20.
            deltaX = (endRect.left + endRect.right) / 2f - (startRect.left + startRect.right) / 2f
            deltaY = (endRect.top + endRect.bottom) / 2f - (startRect.top + startRect.bottom) / 2f

            val startHeight = prize_star_view.height
            val endHeight = prizeImg.height
            val matrix = prize_star_view.imageMatrix
            val values = FloatArray(9)
            matrix.getValues(values)

            oldScale = max(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
            originScale = oldScale
            // The end scale makes the star's height match the prize image: endHeight 40 over
            // startHeight 200 gives 0.2, and times a starting scale of 1.5 this gives 0.3.
            targetScale = endHeight / startHeight.toFloat()
            targetScale *= oldScale
            animator.start()
        }
    }

    private fun getGiftCount() {
        val userIds = RealInteraction.getAllUserId()
        // The !! operators throw if confInfo is null when the view is created.
        val req = GiftCountReq(userIds, RealInteraction.confInfo!!.tempConfId.toLong(), RealInteraction.confInfo!!.conferenceId.toLong())
        interactionViewModel.getGiftCount(req)
    }

    /**
     * Every dismissal, including the one at animation end, pushes whatever counts have arrived by
     * then. The delayed start and the animation also end while the app is in the background, after
     * the activity has saved its state, so the dismissal allows state loss.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
        updateStarPrize()
    }

    override fun onDestroyView() {
        // The motion stops with its view, silently: its update listener reads the view, and its end
        // listener would dismiss a fragment that is already going.
        animator.removeAllListeners()
        animator.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    private fun updateStarPrize() {
        // Passes the map itself, holding whatever counts arrived before dismissal.
        RealInteraction.updateStarPrize(starMap)
    }
}
