package binding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.seldenix.open.count.weight.PtCoverPaintView;

/**
 * Holds a root layout and its views as final fields, so each view is reached without an ID lookup.
 */
public final class CoverPaintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton closeAction;

  @NonNull
  public final ImageButton completedAction;

  @NonNull
  public final PtCoverPaintView coverPaintView;

  /**
   * drawAction and wipeAction are plain ImageViews, while the other actions are ImageButtons. Code
   * that treats all actions alike must allow for both types.
   */
  @NonNull
  public final ImageView drawAction;

  @NonNull
  public final ImageButton helpAction;

  @NonNull
  public final AppCompatSeekBar penSeekBar;

  @NonNull
  public final ImageButton resetAction;

  @NonNull
  public final ImageButton revokeAction;

  @NonNull
  public final ImageView wipeAction;

  @NonNull
  public final ImageButton withdrawAction;

  /**
   * Views are stored as passed. Nothing checks that they come from the same layout as rootView.
   */
  public CoverPaintViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton closeAction, @NonNull ImageButton completedAction,
      @NonNull PtCoverPaintView coverPaintView, @NonNull ImageView drawAction,
      @NonNull ImageButton helpAction, @NonNull AppCompatSeekBar penSeekBar,
      @NonNull ImageButton resetAction, @NonNull ImageButton revokeAction,
      @NonNull ImageView wipeAction, @NonNull ImageButton withdrawAction) {
    this.rootView = rootView;
    this.closeAction = closeAction;
    this.completedAction = completedAction;
    this.coverPaintView = coverPaintView;
    this.drawAction = drawAction;
    this.helpAction = helpAction;
    this.penSeekBar = penSeekBar;
    this.resetAction = resetAction;
    this.revokeAction = revokeAction;
    this.wipeAction = wipeAction;
    this.withdrawAction = withdrawAction;
  }

  /**
   * Returns the stored root unchanged, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
