/*
 * Keeps the views of a count result screen as public final fields set once by the constructor,
 * with the LinearLayoutCompat root kept private and returned by getRoot.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.seldenix.open.count.weight.PtCountResultView;

public final class CountResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView backAction;

  @NonNull
  public final TextView cameraAction;

  @NonNull
  public final TextView closeAction;

  @NonNull
  public final TextView count;

  @NonNull
  public final PtCountResultView countResultView;

  @NonNull
  public final TextView editStyleAction;

  @NonNull
  public final ImageView resetPointsAction;

  @NonNull
  public final LinearLayoutCompat titleBar;

  /**
   * Each argument lands in the field of the same name. Five of them are TextViews, so their order
   * must match the parameter list exactly, because a swap compiles. titleBar is typed as a
   * LinearLayoutCompat container here, not a TextView.
   */
  public CountResultViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView backAction,
      @NonNull TextView cameraAction, @NonNull TextView closeAction, @NonNull TextView count,
      @NonNull PtCountResultView countResultView, @NonNull TextView editStyleAction,
      @NonNull ImageView resetPointsAction, @NonNull LinearLayoutCompat titleBar) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.cameraAction = cameraAction;
    this.closeAction = closeAction;
    this.count = count;
    this.countResultView = countResultView;
    this.editStyleAction = editStyleAction;
    this.resetPointsAction = resetPointsAction;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
