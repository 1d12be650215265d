/*
 * Binds the eight annotated view fields of CollectionAdsViewFragment from an inflated layout and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, so a layout lacking one of
 * these ids, or holding the wrong view type, fails in the constructor rather than leaving a null
 * field. No click listeners are set here; the chip behaviour lives in the fragment itself.
 */
package in.evdavio.android.ads.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class CollectionAdsViewFragment_ViewBinding implements Unbinder {
  private CollectionAdsViewFragment target;

  public CollectionAdsViewFragment_ViewBinding(CollectionAdsViewFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ads_view_list, "field 'recyclerView'", RecyclerView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextViewPlus.class);
    target.chip1 = Utils.findRequiredViewAsType(source, R.id.choice1, "field 'chip1'", Chip.class);
    target.chip2 = Utils.findRequiredViewAsType(source, R.id.choice2, "field 'chip2'", Chip.class);
    target.chip3 = Utils.findRequiredViewAsType(source, R.id.choice3, "field 'chip3'", Chip.class);
  }

  @Override
  public void unbind() {
    CollectionAdsViewFragment target = this.target;
    // unbind works once: target is nulled first, so a second call fails here instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerView = null;
    target.buttonBack = null;
    target.chipGroup = null;
    target.textViewPlus = null;
    target.chip1 = null;
    target.chip2 = null;
    target.chip3 = null;
  }
}
