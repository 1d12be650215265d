/*
 * Binds EditAdFragment's ten annotated view fields from the inflated layout and routes clicks on
 * the floating edit button to onClickEdit, passing the clicked view. unbind reverses this once: it
 * nulls target first, clears every field, then removes the listener from the saved button view.
 */
package in.evdavio.android.ads.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class EditAdFragment_ViewBinding implements Unbinder {
  private EditAdFragment target;

  /**
   * Held apart from the fragment's field so unbind can still reach the button after that field is
   * cleared.
   */
  private View floatingActionButtonEditView;

  public EditAdFragment_ViewBinding(final EditAdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when an id is absent or its view has another type, so
    // every field is non-null after construction.
    target.adsFull = Utils.findRequiredViewAsType(source, R.id.layout_waitlist_main, "field 'adsFull'", ConstraintLayout.class);
    target.adsFullLayout = Utils.findRequiredViewAsType(source, R.id.ads_full_layout, "field 'adsFullLayout'", ConstraintLayout.class);
    target.ads_image = Utils.findRequiredViewAsType(source, R.id.ads_image, "field 'ads_image'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.profile_tv_age, "field 'tv_age'", TextViewPlus.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.profile_tv_height, "field 'tv_height'", TextViewPlus.class);
    target.adBody = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'adBody'", TextViewPlus.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'tv_city'", TextViewPlus.class);
    target.btn_connect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_connect'", ButtonPlus.class);
    target.sliderDotsLayout = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'sliderDotsLayout'", LinearLayout.class);
    // The edit button is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.floatingActionButtonEdit, "field 'floatingActionButtonEdit' and method 'onClickEdit'");
    target.floatingActionButtonEdit = Utils.castView(view, R.id.floatingActionButtonEdit, "field 'floatingActionButtonEdit'", FloatingActionButton.class);
    floatingActionButtonEditView = view;
    // DebouncingOnClickListener drops clicks that come too close after the previous one, so a
    // quick double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsFull = null;
    target.adsFullLayout = null;
    target.ads_image = null;
    target.tv_age = null;
    target.tv_height = null;
    target.adBody = null;
    target.tv_city = null;
    target.btn_connect = null;
    target.sliderDotsLayout = null;
    target.floatingActionButtonEdit = null;

    floatingActionButtonEditView.setOnClickListener(null);
    floatingActionButtonEditView = null;
  }
}
