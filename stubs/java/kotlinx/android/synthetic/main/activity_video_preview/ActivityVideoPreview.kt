// Stands in for the Kotlin Android Extensions synthetic accessors of layout activity_video_preview
// (the compiler plugin can't run here): the property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_video_preview

import android.app.Activity
import com.cydelix.meeting.view.VideoSharePreView
import com.cydelix.tangmeeting.R

val Activity.share_preview: VideoSharePreView get() = findViewById(R.id.share_preview)
