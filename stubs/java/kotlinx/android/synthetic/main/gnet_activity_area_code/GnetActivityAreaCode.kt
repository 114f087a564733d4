// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_activity_area_code
// (the compiler plugin can't run here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.gnet_activity_area_code

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.widget.view.SideBar
import com.cydelix.tangmeeting.R

val Activity.id_area_code_rv: RecyclerView get() = findViewById(R.id.id_area_code_rv)
val Activity.id_area_code_sb: SideBar get() = findViewById(R.id.id_area_code_sb)
val Activity.id_search_edit: EditText get() = findViewById(R.id.id_search_edit)
val Activity.gnet_area_choice_cancel: View? get() = findViewById(R.id.gnet_area_choice_cancel)
