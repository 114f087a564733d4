// Stands in for the Kotlin Android Extensions synthetic accessors of layout gnet_dialog_reward_star
// (the compiler plugin can't run here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.gnet_dialog_reward_star

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.sellelor.interaction.R

val Fragment.prize_star_view: LottieAnimationView get() = requireView().findViewById(R.id.prize_star_view)
val Fragment.prize_star_text: TextView get() = requireView().findViewById(R.id.prize_star_text)
