// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_fragment_vote
// (the compiler plugin can't run here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.gnet_fragment_vote

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.interaction.R

val Fragment.question_title: TextView get() = requireView().findViewById(R.id.question_title)
val Fragment.option_list: RecyclerView get() = requireView().findViewById(R.id.option_list)
