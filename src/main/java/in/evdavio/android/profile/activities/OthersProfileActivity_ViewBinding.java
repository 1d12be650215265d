/*
 * Binds the views of the other-person profile screen to the fields of an OthersProfileActivity.
 * The constructor looks up each view by resource id under a root view, checks its class and stores
 * it in the matching field, and unbind later sets each of those fields back to null. Construction
 * has to happen after the activity's layout is inflated, because every lookup is required and
 * throws if its id is absent. The only state kept is the target reference, which unbind uses once
 * and then clears, so a binding can be unbound a single time.
 */
package in.evdavio.android.profile.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class OthersProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private OthersProfileActivity target;

  /**
   * Uses the window's decor view as the search root, so it only works once setContentView has run.
   * Before that none of the ids below can be found and the first lookup throws.
   */
  public OthersProfileActivity_ViewBinding(OthersProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, quoting the field description, when the id is
   * missing under source or the view is not of the requested class. A layout that drops or retypes
   * one of these ids therefore fails here rather than later. Assignments run in order, so if one
   * lookup throws, the fields set before it stay filled and the rest are left untouched.
   */
  public OthersProfileActivity_ViewBinding(OthersProfileActivity target, View source) {
    this.target = target;

    // The toolbar is found by its screen-specific id and its title by toolbar_title; both must be
    // present in the inflated layout.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_others_profile, "field 'toolbar'", Toolbar.class);
    // Seven image slots, each bound to its own id, with the field order matching the id suffixes
    // one to seven.
    target.imageOne = Utils.findRequiredViewAsType(source, R.id.profile_img_one, "field 'imageOne'", ImageView.class);
    target.imageTwo = Utils.findRequiredViewAsType(source, R.id.profile_img_two, "field 'imageTwo'", ImageView.class);
    target.imageThree = Utils.findRequiredViewAsType(source, R.id.profile_img_three, "field 'imageThree'", ImageView.class);
    target.imageFour = Utils.findRequiredViewAsType(source, R.id.profile_img_four, "field 'imageFour'", ImageView.class);
    target.imageFive = Utils.findRequiredViewAsType(source, R.id.profile_img_five, "field 'imageFive'", ImageView.class);
    target.imageSix = Utils.findRequiredViewAsType(source, R.id.profile_img_six, "field 'imageSix'", ImageView.class);
    target.imageSeven = Utils.findRequiredViewAsType(source, R.id.profile_img_seven, "field 'imageSeven'", ImageView.class);
    // Every text field from here on is checked to be a TextViewPlus, so swapping any of them in
    // the layout for a plain TextView fails the class check at bind time.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'tvUserName'", TextViewPlus.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.profile_tv_age, "field 'tvUserAge'", TextViewPlus.class);
    target.tvUserCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'tvUserCity'", TextViewPlus.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.profile_tv_height, "field 'tvUserHeight'", TextViewPlus.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.profile_text_about_me, "field 'tvAboutMe'", TextViewPlus.class);
    target.tvBirthCity = Utils.findRequiredViewAsType(source, R.id.profile_text_birth_city, "field 'tvBirthCity'", TextViewPlus.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.profile_text_birth_date, "field 'tvBirthDate'", TextViewPlus.class);
    target.tvBirthTime = Utils.findRequiredViewAsType(source, R.id.profile_text_birth_time, "field 'tvBirthTime'", TextViewPlus.class);
    target.tvBirthTimeTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_birth_time, "field 'tvBirthTimeTitle'", TextViewPlus.class);
    target.tvMaritalStatusTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_marital_status, "field 'tvMaritalStatusTitle'", TextViewPlus.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.profile_text_marital_status, "field 'tvMaritalStatus'", TextViewPlus.class);
    target.tvProfileWords = Utils.findRequiredViewAsType(source, R.id.profile_text_words, "field 'tvProfileWords'", TextViewPlus.class);
    target.aboutMeTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_words, "field 'aboutMeTitle'", TextViewPlus.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.text_work, "field 'workTitle'", TextViewPlus.class);
    target.interestsTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_interests, "field 'interestsTitle'", TextViewPlus.class);
    target.interests = Utils.findRequiredViewAsType(source, R.id.profile_text_interests, "field 'interests'", TextViewPlus.class);
    target.othersTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_others, "field 'othersTitle'", TextViewPlus.class);
    target.others = Utils.findRequiredViewAsType(source, R.id.profile_text_others, "field 'others'", TextViewPlus.class);
    target.tvFatherName = Utils.findRequiredViewAsType(source, R.id.profile_text_father, "field 'tvFatherName'", TextViewPlus.class);
    target.tvReligionName = Utils.findRequiredViewAsType(source, R.id.profile_text_religion, "field 'tvReligionName'", TextViewPlus.class);
    target.tvMotherName = Utils.findRequiredViewAsType(source, R.id.profile_text_mother, "field 'tvMotherName'", TextViewPlus.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.profile_text_contact_name, "field 'tvContactName'", TextViewPlus.class);
    target.tvContactAddress = Utils.findRequiredViewAsType(source, R.id.profile_text_contact_address, "field 'tvContactAddress'", TextViewPlus.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.profile_text_contact_email, "field 'tvContactEmail'", TextViewPlus.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.profile_text_contact_number, "field 'tvContactNumber'", TextViewPlus.class);
    target.tvSibling = Utils.findRequiredViewAsType(source, R.id.profile_tv_sibling, "field 'tvSibling'", TextViewPlus.class);
    // Container views are bound with their exact layout class (RelativeLayout or LinearLayout).
    // Changing the root element of one of these sections in the layout needs a matching change to
    // the field type and to this lookup.
    target.siblingLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout_personal_siblings, "field 'siblingLayout'", RelativeLayout.class);
    // Only the RecyclerView itself is bound; this class attaches no adapter or layout manager.
    target.listEducation = Utils.findRequiredViewAsType(source, R.id.profile_rv_education, "field 'listEducation'", RecyclerView.class);
    target.tvQualification = Utils.findRequiredViewAsType(source, R.id.item_qualification, "field 'tvQualification'", TextViewPlus.class);
    target.qualificationLayout = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualificationLayout'", LinearLayout.class);
    target.tvSchooling = Utils.findRequiredViewAsType(source, R.id.item_schooling, "field 'tvSchooling'", TextViewPlus.class);
    target.schoolingLayout = Utils.findRequiredViewAsType(source, R.id.schooling, "field 'schoolingLayout'", LinearLayout.class);
    target.tvFatherOccupation = Utils.findRequiredViewAsType(source, R.id.profile_text_father_occupation, "field 'tvFatherOccupation'", TextViewPlus.class);
    target.tvMotherOccupation = Utils.findRequiredViewAsType(source, R.id.profile_text_mother_occupation, "field 'tvMotherOccupation'", TextViewPlus.class);
    target.tvReligionCommunity = Utils.findRequiredViewAsType(source, R.id.profile_text_religion_community, "field 'tvReligionCommunity'", TextViewPlus.class);
    target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoText'", TextViewPlus.class);
    target.firstepLogo = Utils.findRequiredViewAsType(source, R.id.firstep_logo, "field 'firstepLogo'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.profile_scrollView, "field 'scrollView'", ScrollView.class);
    target.introLayout = Utils.findRequiredViewAsType(source, R.id.profile_card_his_word, "field 'introLayout'", RelativeLayout.class);
    target.interestFactLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout_bit_more, "field 'interestFactLayout'", RelativeLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.profile_contact_layout_four, "field 'addressLayout'", LinearLayout.class);
    // Bound without a class check because findRequiredView returns a plain View, so the divider
    // can be any view class in the layout.
    target.divider = Utils.findRequiredView(source, R.id.profile_divider_bit_more, "field 'divider'");
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before nulling the views, so the rest of
    // the method works on the captured reference and any later call sees null.
    OthersProfileActivity target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the activity stops referencing
    // the inflated views. The constructor attached no listeners, so nothing on the views
    // themselves needs undoing.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.imageOne = null;
    target.imageTwo = null;
    target.imageThree = null;
    target.imageFour = null;
    target.imageFive = null;
    target.imageSix = null;
    target.imageSeven = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvUserCity = null;
    target.tvUserHeight = null;
    target.tvAboutMe = null;
    target.tvBirthCity = null;
    target.tvBirthDate = null;
    target.tvBirthTime = null;
    target.tvBirthTimeTitle = null;
    target.tvMaritalStatusTitle = null;
    target.tvMaritalStatus = null;
    target.tvProfileWords = null;
    target.aboutMeTitle = null;
    target.workTitle = null;
    target.interestsTitle = null;
    target.interests = null;
    target.othersTitle = null;
    target.others = null;
    target.tvFatherName = null;
    target.tvReligionName = null;
    target.tvMotherName = null;
    target.tvContactName = null;
    target.tvContactAddress = null;
    target.tvContactEmail = null;
    target.tvContactNumber = null;
    target.tvSibling = null;
    target.siblingLayout = null;
    target.listEducation = null;
    target.tvQualification = null;
    target.qualificationLayout = null;
    target.tvSchooling = null;
    target.schoolingLayout = null;
    target.tvFatherOccupation = null;
    target.tvMotherOccupation = null;
    target.tvReligionCommunity = null;
    target.logoText = null;
    target.firstepLogo = null;
    target.scrollView = null;
    target.introLayout = null;
    target.interestFactLayout = null;
    target.addressLayout = null;
    target.divider = null;
    target.errorLayout = null;
  }
}
