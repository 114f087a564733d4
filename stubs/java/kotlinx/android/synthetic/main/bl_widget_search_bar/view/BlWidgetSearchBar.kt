// Stands in for the Kotlin Android Extensions synthetic accessors of layout bl_widget_search_bar
// (view variant; the compiler plugin can't run here): each property looks its view up in the view.
package kotlinx.android.synthetic.main.bl_widget_search_bar.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sellelor.common.baselib.R

val View.et_search: EditText get() = findViewById(R.id.et_search)
val View.iv_clear: ImageView get() = findViewById(R.id.iv_clear)
val View.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
