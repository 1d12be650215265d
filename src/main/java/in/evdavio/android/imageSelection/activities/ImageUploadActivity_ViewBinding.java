/*
 * Connects the activity's annotated fields to views looked up by id under a root view and sends
 * clicks on the continue button to continueNext. unbind reverses this by clearing the fields and
 * the click listener.
 */
package in.evdavio.android.imageSelection.activities;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ImageUploadActivity_ViewBinding implements Unbinder {
  private ImageUploadActivity target;

  private View btnContinueView;

  @UiThread
  public ImageUploadActivity_ViewBinding(ImageUploadActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageUploadActivity_ViewBinding(final ImageUploadActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.img_upload_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    btnContinueView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not call continueNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'btnAdd'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImageUploadActivity target = this.target;
    // Unbinding a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerView = null;
    target.btnContinue = null;
    target.btnAdd = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
