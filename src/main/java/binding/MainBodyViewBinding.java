/*
 * Holds fixed references to the views of one screen, including a progress bar with its text and
 * several action views, as public final fields assigned once in the constructor. The
 * LinearLayoutCompat root stays private behind getRoot.
 */
package binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.seldenix.open.count.weight.PtMainBodyBox;

public final class MainBodyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView backAction;

  /**
   * boxLayout shares the root's LinearLayoutCompat type but is a separate child; getRoot returns
   * rootView, not this field.
   */
  @NonNull
  public final LinearLayoutCompat boxLayout;

  @NonNull
  public final TextView coverPaintAction;

  @NonNull
  public final ImageView distinguishAction;

  @NonNull
  public final TextView ignoreLoading;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final PtMainBodyBox mainBodyBox;

  @NonNull
  public final TextView quickBox;

  @NonNull
  public final TextView retakeAction;

  /**
   * Arguments are stored by position with no lookup or null check. Six of them are TextViews, so
   * swapping two of them compiles yet binds each field to the other's view.
   */
  public MainBodyViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView backAction,
      @NonNull LinearLayoutCompat boxLayout, @NonNull TextView coverPaintAction,
      @NonNull ImageView distinguishAction, @NonNull TextView ignoreLoading,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull PtMainBodyBox mainBodyBox, @NonNull TextView quickBox,
      @NonNull TextView retakeAction) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.boxLayout = boxLayout;
    this.coverPaintAction = coverPaintAction;
    this.distinguishAction = distinguishAction;
    this.ignoreLoading = ignoreLoading;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.mainBodyBox = mainBodyBox;
    this.quickBox = quickBox;
    this.retakeAction = retakeAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
