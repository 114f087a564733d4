/*
 * Hosts a navigation graph for picking chat contacts, then either returns the picked contacts to
 * the caller or forwards a message to them. The intent extras, keyed by the constants declared
 * here, are handed to the graph as start arguments. When forward text was supplied, the ViewModel
 * sends it, and the activity finishes with RESULT_OK once isForward turns true. Otherwise the
 * selection goes back directly in the result intent.
 */
package com.talvoria.nova.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ActivityChatChoiceBinding
import com.talvoria.nova.ui.chat.viewmodel.ChatChoiceViewModel

const val FORWARD_CONTENT = "forwardContent"
const val IS_GROUP = "isGroup"
const val IS_FORWARD = "isForward"
const val SELECT_SHORT_CONTACT_VO_LIST = "shortContactVoList"
class ChatChoiceActivity : NGBaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityChatChoiceBinding

    private val viewModel: ChatChoiceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChatChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
        // Passing intent.extras makes the caller's extras available as arguments to the graph's
        // start destination.
        navController.setGraph(R.navigation.nav_chat_choice, intent.extras)

        observe()
    }

    private fun observe() {
        // Only true closes the screen; false leaves it open.
        viewModel.isForward.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 转发选择的好友
     * @param list 选择的联系人
     */
    fun forwardContent(list: List<ShortContactVo>) {
        if (list.isEmpty()) {
            with(Toasts) { toast("请选择联系人") }
            return
        }

        val forwardContent = intent.getStringExtra(FORWARD_CONTENT)

        if (forwardContent.isNullOrEmpty()) {
            val intent = Intent()
            // The list is copied into an ArrayList because this extra takes only an ArrayList of
            // Parcelable items.
            intent.putParcelableArrayListExtra(SELECT_SHORT_CONTACT_VO_LIST, ArrayList(list))
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            viewModel.forwardMessage(forwardContent, list)
        }

    }


    override fun onClick(v: View?) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
