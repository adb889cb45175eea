/*
 * Binds BookmarkCreatedDialog's confirm button, cancel button and name field from a source view,
 * and clears them on unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type. unbind nulls the three fields and its own target.
 */
package lorveto.jodie.com.xvideodownload.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lorveto.jodie.com.xvideodownload.R;

public class BookmarkCreatedDialog_ViewBinding<T extends BookmarkCreatedDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BookmarkCreatedDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.custom_dialog_btConfirm, "field 'btConfirm'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.custom_dialog_btCancel, "field 'btCancel'", Button.class);
    target.edtEdit = Utils.findRequiredViewAsType(source, R.id.custom_dialog_edtEdit, "field 'edtEdit'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btConfirm = null;
    target.btCancel = null;
    target.edtEdit = null;

    // With the target cleared, a second unbind throws IllegalStateException.
    this.target = null;
  }
}
