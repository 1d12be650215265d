/*
 * Connects ContactProfileDetail's six text fields to their views by id. unbind sets them all back
 * to null, so the activity keeps no view references.
 */
package in.evdavio.android.profile.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ContactProfileDetail_ViewBinding implements Unbinder {
  private ContactProfileDetail target;

  public ContactProfileDetail_ViewBinding(ContactProfileDetail target) {
    // The window's decor view is the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public ContactProfileDetail_ViewBinding(ContactProfileDetail target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextViewPlus, and names the
    // field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.contact_detail_name_text, "field 'tvName'", TextViewPlus.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.contact_detail_relationship_text, "field 'tvRelationship'", TextViewPlus.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.contact_detail_phone_text, "field 'tvPhone'", TextViewPlus.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.contact_detail_address_text, "field 'tvAddress'", TextViewPlus.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvtoolbar'", TextViewPlus.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.contact_detail_email_text, "field 'tvEmail'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    ContactProfileDetail target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here and leaves the activity
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRelationship = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvtoolbar = null;
    target.tvEmail = null;
  }
}
