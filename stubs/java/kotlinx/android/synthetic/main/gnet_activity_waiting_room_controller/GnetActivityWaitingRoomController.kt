// Stands in for the Kotlin Android Extensions synthetic accessors of layout
// gnet_activity_waiting_room_controller (the compiler plugin can't run here): each property looks
// its view up in the activity.
package kotlinx.android.synthetic.main.gnet_activity_waiting_room_controller

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.tangmeeting.R

val Activity.contentView: View get() = findViewById(R.id.contentView)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.gnet_chat_bar_back: ImageView get() = findViewById(R.id.gnet_chat_bar_back)
val Activity.tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
val Activity.gnet_status_bar: View get() = findViewById(R.id.gnet_status_bar)
