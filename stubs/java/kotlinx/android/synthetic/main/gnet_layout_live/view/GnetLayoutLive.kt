// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_layout_live (view
// variant; the compiler plugin can't run here): each property looks its view up in the view.
package kotlinx.android.synthetic.main.gnet_layout_live.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydelix.barrage.emoji.PeriscopeLayout
import com.cydelix.barrage.view.LiveBarrageLayout
import com.cydelix.barrage.view.LiveBottomLayout
import com.cydelix.tangmeeting.R

val View.gnet_live_barrage_layout: LiveBarrageLayout get() = findViewById(R.id.gnet_live_barrage_layout)
val View.gnet_live_bottom_layout: LiveBottomLayout get() = findViewById(R.id.gnet_live_bottom_layout)
val View.gnet_live_emoji_layout: PeriscopeLayout get() = findViewById(R.id.gnet_live_emoji_layout)
val View.gnet_live_barrage_container: View get() = findViewById(R.id.gnet_live_barrage_container)
val View.private_message: TextView get() = findViewById(R.id.private_message)
val View.barrage_box: ViewGroup get() = findViewById(R.id.barrage_box)
