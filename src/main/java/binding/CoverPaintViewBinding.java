/*
 * Binds the activity_pt_cover_paint layout to typed fields. inflate builds the view tree, looks up
 * ten required children by ID in a fixed order, and only when all are present passes them with the
 * root to the constructor. The root is cast to LinearLayoutCompat, so the layout's top element
 * must have that type or the cast throws ClassCastException. A failed lookup ends in a
 * NullPointerException that names the missing resource, instead of producing a binding with a null
 * field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.seldenix.open.count.R;
import cn.seldenix.open.count.weight.PtCoverPaintView;

public final class CoverPaintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton closeAction;

  @NonNull
  public final ImageButton completedAction;

  @NonNull
  public final PtCoverPaintView coverPaintView;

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
   * The constructor only stores its arguments and checks nothing. A caller who uses it directly
   * instead of inflate must pass non-null views from the right layout in exactly this order.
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

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and collects every required child, throwing with the resource name of the
   * first one that is missing.
   */
  @NonNull
  public static CoverPaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and its layout parameters are not resolved
    // against any container, so the caller must add getRoot() to its own hierarchy.
    View rootView = inflater.inflate(R.layout.activity_pt_cover_paint, null, false);
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that returned null.
    int id;
    // Each break skips the return and falls through to the throw below. For example, if
    // closeAction and completedAction are found but coverPaintView is not, id equals
    // R.id.coverPaintView when the break runs.
    missingId: {
      id = R.id.closeAction;
      ImageButton closeAction = ViewBindings.findChildViewById(rootView, id);
      if (closeAction == null) {
        break missingId;
      }

      id = R.id.completedAction;
      ImageButton completedAction = ViewBindings.findChildViewById(rootView, id);
      if (completedAction == null) {
        break missingId;
      }

      id = R.id.coverPaintView;
      PtCoverPaintView coverPaintView = ViewBindings.findChildViewById(rootView, id);
      if (coverPaintView == null) {
        break missingId;
      }

      id = R.id.drawAction;
      ImageView drawAction = ViewBindings.findChildViewById(rootView, id);
      if (drawAction == null) {
        break missingId;
      }

      id = R.id.helpAction;
      ImageButton helpAction = ViewBindings.findChildViewById(rootView, id);
      if (helpAction == null) {
        break missingId;
      }

      id = R.id.penSeekBar;
      AppCompatSeekBar penSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (penSeekBar == null) {
        break missingId;
      }

      id = R.id.resetAction;
      ImageButton resetAction = ViewBindings.findChildViewById(rootView, id);
      if (resetAction == null) {
        break missingId;
      }

      id = R.id.revokeAction;
      ImageButton revokeAction = ViewBindings.findChildViewById(rootView, id);
      if (revokeAction == null) {
        break missingId;
      }

      id = R.id.wipeAction;
      ImageView wipeAction = ViewBindings.findChildViewById(rootView, id);
      if (wipeAction == null) {
        break missingId;
      }

      id = R.id.withdrawAction;
      ImageButton withdrawAction = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAction == null) {
        break missingId;
      }

      return new CoverPaintViewBinding((LinearLayoutCompat) rootView, closeAction, completedAction,
          coverPaintView, drawAction, helpAction, penSeekBar, resetAction, revokeAction, wipeAction,
          withdrawAction);
    }
    // getResourceName yields the package:type/entry form, so the message ends in something like
    // id/coverPaintView. The local named missingId is separate from the block label of the same
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
