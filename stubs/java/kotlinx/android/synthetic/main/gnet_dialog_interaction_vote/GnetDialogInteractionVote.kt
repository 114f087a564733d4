// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_dialog_interaction_vote
// (the compiler plugin can't run here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.gnet_dialog_interaction_vote

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sellelor.interaction.R
import com.sellelor.interaction.ui.view.IndicatorView

val Fragment.pager: ViewPager2 get() = requireView().findViewById(R.id.pager)
val Fragment.question_indicator: IndicatorView get() = requireView().findViewById(R.id.question_indicator)
val Fragment.your_rank: TextView get() = requireView().findViewById(R.id.your_rank)
val Fragment.portrait_submit: TextView get() = requireView().findViewById(R.id.portrait_submit)
val Fragment.land_submit: TextView get() = requireView().findViewById(R.id.land_submit)
val Fragment.question_type_img: ImageView get() = requireView().findViewById(R.id.question_type_img)
val Fragment.question_type_text: TextView get() = requireView().findViewById(R.id.question_type_text)
val Fragment.rank_header_layout: View get() = requireView().findViewById(R.id.rank_header_layout)
val Fragment.normal_header_layout: View get() = requireView().findViewById(R.id.normal_header_layout)
