/*
 * Connects PersonalProfileDetail's fields to its layout. The constructor finds and type-checks
 * each view under a root and wires the back button to backBtnClick through a debounced listener;
 * unbind nulls the fields and removes that listener. The back button is the only view given a
 * listener here; the activity's edit handlers are not bound.
 */
package in.evdavio.android.profile.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class PersonalProfileDetail_ViewBinding implements Unbinder {
  private PersonalProfileDetail target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backButtonView;

  public PersonalProfileDetail_ViewBinding(PersonalProfileDetail target) {
    // Uses the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public PersonalProfileDetail_ViewBinding(final PersonalProfileDetail target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.personal_detail_name_text, "field 'tvName'", TextViewPlus.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.personal_detail_gender_text, "field 'tvGender'", TextViewPlus.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.personal_detail_height_text, "field 'tvHeight'", TextViewPlus.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.personal_detail_date_text, "field 'tvDate'", TextViewPlus.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.personal_detail_time_text, "field 'tvTime'", TextViewPlus.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.personal_detail_place_text, "field 'tvPlace'", TextViewPlus.class);
    target.tvCurrentPlace = Utils.findRequiredViewAsType(source, R.id.personal_detail_current_place_text, "field 'tvCurrentPlace'", TextViewPlus.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.personal_detail_words_text, "field 'tvWords'", TextViewPlus.class);
    target.tvMarital = Utils.findRequiredViewAsType(source, R.id.personal_detail_marital_text, "field 'tvMarital'", TextViewPlus.class);
    // Looked up once as a plain View and cast separately, because the same view is needed both for
    // the field and for the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backBtn' and method 'backBtnClick'");
    target.backBtn = Utils.castView(view, R.id.button_back, "field 'backBtn'", ImageView.class);
    backButtonView = view;
    // The debouncing listener ignores a further click that comes in right after one it has just
    // handled, so quick repeat taps do not call backBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backBtnClick();
      }
    });
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvtoolbar'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    PersonalProfileDetail target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGender = null;
    target.tvHeight = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvCurrentPlace = null;
    target.tvWords = null;
    target.tvMarital = null;
    target.backBtn = null;
    target.tvtoolbar = null;

    // Removing the listener breaks the view's link to the activity, which the anonymous listener
    // holds through target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
