// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_activity_chat
// (the compiler plugin can't run here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.gnet_activity_chat

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydelix.chat.view.ChatActionBar
import com.cydelix.chat.view.MarketingTipLayout
import com.cydelix.chat.view.SmileyPanel
import com.cydelix.tangmeeting.R

/**
 * Unlike Kotlin Android Extensions, which caches each lookup and gives a platform type, these
 * getters call findViewById on every read and throw when the id is absent.
 */
val Activity.chatLayout: View get() = findViewById(R.id.chatLayout)
val Activity.gnet_chat_action_bar: ChatActionBar get() = findViewById(R.id.gnet_chat_action_bar)
val Activity.gnet_chat_smiley: SmileyPanel get() = findViewById(R.id.gnet_chat_smiley)
val Activity.gnet_chat_rv: RecyclerView get() = findViewById(R.id.gnet_chat_rv)
val Activity.gnet_chat_date: TextView get() = findViewById(R.id.gnet_chat_date)
val Activity.gnet_chat_bar_helper: ImageView get() = findViewById(R.id.gnet_chat_bar_helper)
val Activity.gnet_chat_bar_helper_dot: View get() = findViewById(R.id.gnet_chat_bar_helper_dot)
val Activity.gnet_chat_register_tip: TextView get() = findViewById(R.id.gnet_chat_register_tip)
val Activity.gnet_chat_register_group: View get() = findViewById(R.id.gnet_chat_register_group)
val Activity.gnet_chat_market_tip: MarketingTipLayout get() = findViewById(R.id.gnet_chat_market_tip)
val Activity.gnet_chat_srl: SwipeRefreshLayout get() = findViewById(R.id.gnet_chat_srl)
val Activity.gnet_chat_bar_back: ImageView get() = findViewById(R.id.gnet_chat_bar_back)
val Activity.gnet_chat_bar_title: TextView get() = findViewById(R.id.gnet_chat_bar_title)
