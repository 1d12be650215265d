/*
 * Connects a CategoryHolder's four view fields to the child views of its row and later releases
 * them. The constructor looks up every id in the source view and assigns the result straight onto
 * the holder, so the holder is usable as soon as this object exists. unbind nulls the same fields
 * and may run only once.
 */
package in.evdavio.android.profile.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private CategoryAdapter.CategoryHolder target;

  public CategoryAdapter$CategoryHolder_ViewBinding(CategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the row lacks the id or holds
    // another view type, so the layout must contain all four ids.
    target.tvCategoryItem = Utils.findRequiredViewAsType(source, R.id.item_category_text, "field 'tvCategoryItem'", TextViewPlus.class);
    target.layoutCategoryItem = Utils.findRequiredViewAsType(source, R.id.item_category_card, "field 'layoutCategoryItem'", CardView.class);
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.CategoryHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryItem = null;
    target.layoutCategoryItem = null;
    target.indicator = null;
    target.categoryIcon = null;
  }
}
