/*
 * Keeps the root, an image view and a VideoView of one screen as final references set by the
 * constructor. getRoot hands back the private root, and the two children are read directly from
 * the public fields.
 */
package binding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class VideoDismissViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView dismissAction;

  @NonNull
  public final VideoView videoView;

  public VideoDismissViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView dismissAction, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.dismissAction = dismissAction;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
