/*
 * Handles the end of a prize draw. It closes the start dialog and then tells the local user
 * whether they won. An empty winner list, or a list without the user, produces a lose toast. A
 * match opens a result dialog that cannot be cancelled and offers to contact the host.
 */
package com.sellelor.interaction

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.PrizeResult
import com.sellelor.interaction.ui.dialog.IconToast
import com.sellelor.interaction.ui.dialog.ResultDialog
import com.sellelor.interaction.ui.dialog.prize.PrizeStartDialog

class PrizeStopTask(
    private val prizeResult: PrizeResult
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {

        // 取消弹窗
        PrizeStartDialog.instance?.dismiss()
        // 没有中奖者时提示未中奖
        if (prizeResult.winners.isEmpty()) {
            // 空的奖单
            IconToast.show(RealInteraction.getContext(), activity.getString(R.string.gnet_prize_lose_msg), Toast.LENGTH_SHORT, R.drawable.gnet_img_answer_error)
            // Returning here skips the winner scan. This toast uses the interaction context rather
            // than the activity.
            return
        }

        // 判断本地用户是不是中奖者
        var isWinner = false
        // 判断本地用户是不是中奖者
        for (winner in prizeResult.winners) {
            // 若是当前用户就设置标志位退出循环
            if (winner.user.tempUserId == RealInteraction.userInfo?.tempUserId) {
                isWinner = true
                break
            }
        }

        if (isWinner) {
            val resultDialog = ResultDialog.Builder()
                .setImageResource(R.drawable.gnet_img_congratulations)
                .setTitleMain(activity.getString(R.string.gnet_prize_win_title))
                .setTitleSecondary(activity.getString(R.string.gnet_prize_win_msg, prizeResult.prizeTitle))
                .needContactHost(true)
                .setActionText(activity.getString(R.string.gnet_contact_host))
                .build()
            resultDialog.show(activity.supportFragmentManager, "ResultDialog")
            // Setting this after show() still takes effect, because show() only commits a
            // transaction. The dialog then cannot be closed with back or an outside touch.
            resultDialog.isCancelable = false
        } else {
            // Unlike the empty-list case, this toast uses the activity as its context.
            IconToast.show(activity, activity.getString(R.string.gnet_prize_lose_msg), Toast.LENGTH_SHORT, R.drawable.gnet_img_answer_error)
        }

    }
}
