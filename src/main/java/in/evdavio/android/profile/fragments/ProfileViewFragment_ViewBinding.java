/*
 * Connects a ProfileViewFragment to the views of an already inflated layout and later disconnects
 * them. The constructor looks up each view by resource id inside the source view and writes it
 * straight into a field of the fragment, so those fields must be visible from this package and the
 * layout must contain every id. unbind() reverses this by writing null into the same fields and
 * dropping the target, and it may succeed only once per instance. Both methods must name the same
 * fields: a field listed only in the constructor stays attached after unbind, and a field listed
 * only in unbind is never filled.
 */
package in.evdavio.android.profile.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

/**
 * Implements ButterKnife's Unbinder, so the caller can release every bound view reference through
 * a single unbind() call.
 */
public class ProfileViewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value marks the bindings as
   * cleared.
   */
  private ProfileViewFragment target;

  /**
   * Each lookup is required: if the id is absent from source, or the found view cannot be cast to
   * the given class, ButterKnife throws an IllegalStateException that names the quoted field. A
   * broken layout therefore fails here at bind time rather than later as a null field.
   */
  public ProfileViewFragment_ViewBinding(ProfileViewFragment target, View source) {
    this.target = target;

    // The seven image fields pair one to one with the ids profile_img_one through
    // profile_img_seven, in the same order.
    target.imageOne = Utils.findRequiredViewAsType(source, R.id.profile_img_one, "field 'imageOne'", ImageView.class);
    target.imageTwo = Utils.findRequiredViewAsType(source, R.id.profile_img_two, "field 'imageTwo'", ImageView.class);
    target.imageThree = Utils.findRequiredViewAsType(source, R.id.profile_img_three, "field 'imageThree'", ImageView.class);
    target.imageFour = Utils.findRequiredViewAsType(source, R.id.profile_img_four, "field 'imageFour'", ImageView.class);
    target.imageFive = Utils.findRequiredViewAsType(source, R.id.profile_img_five, "field 'imageFive'", ImageView.class);
    target.imageSix = Utils.findRequiredViewAsType(source, R.id.profile_img_six, "field 'imageSix'", ImageView.class);
    target.imageSeven = Utils.findRequiredViewAsType(source, R.id.profile_img_seven, "field 'imageSeven'", ImageView.class);
    // From here most views are cast to the app's TextViewPlus widget, so the layout must declare
    // these ids with that class or a subclass of it.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'tvUserName'", TextViewPlus.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.profile_tv_age, "field 'tvUserAge'", TextViewPlus.class);
    target.tvUserCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'tvUserCity'", TextViewPlus.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.profile_tv_height, "field 'tvUserHeight'", TextViewPlus.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.profile_text_about_me, "field 'tvAboutMe'", TextViewPlus.class);
    target.tvBirthCity = Utils.findRequiredViewAsType(source, R.id.profile_text_birth_city, "field 'tvBirthCity'", TextViewPlus.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.profile_text_birth_date, "field 'tvBirthDate'", TextViewPlus.class);
    target.tvBirthTime = Utils.findRequiredViewAsType(source, R.id.profile_text_birth_time, "field 'tvBirthTime'", TextViewPlus.class);
    // A heading and its value come from separate ids, here profile_title_birth_time and
    // profile_text_birth_time, and both must be present in the layout.
    target.tvBirthTimeTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_birth_time, "field 'tvBirthTimeTitle'", TextViewPlus.class);
    target.tvMaritalStatusTitle = Utils.findRequiredViewAsType(source, R.id.profile_title_marital_status, "field 'tvMaritalStatusTitle'", TextViewPlus.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.profile_text_marital_status, "field 'tvMaritalStatus'", TextViewPlus.class);
    target.tvProfileWords = Utils.findRequiredViewAsType(source, R.id.profile_text_words, "field 'tvProfileWords'", TextViewPlus.class);
    // Field names and ids do not always match: aboutMeTitle comes from profile_title_words and
    // workTitle from text_work. When the layout changes, edit the id argument and leave the field
    // name as the fragment refers to it.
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
    // Containers are cast to the exact classes given, RelativeLayout or LinearLayout. Changing a
    // container's class in the layout needs the matching class change here, or the cast fails.
    target.siblingLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout_personal_siblings, "field 'siblingLayout'", RelativeLayout.class);
    // The education list must be an androidx RecyclerView in the layout for this cast to succeed.
    target.listEducation = Utils.findRequiredViewAsType(source, R.id.profile_rv_education, "field 'listEducation'", RecyclerView.class);
    // These ids are looked up in the source tree the same way as the rest, which returns the first
    // match, so if an id repeats only the first view is bound.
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
    // divider uses findRequiredView rather than findRequiredViewAsType, so no cast happens and any
    // View class satisfies it.
    target.divider = Utils.findRequiredView(source, R.id.profile_divider_bit_more, "field 'divider'");
    // The toolbar must be the androidx.appcompat Toolbar and the button the Material
    // FloatingActionButton named in the imports. A framework Toolbar in the layout would fail the
    // cast.
    target.extraToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_others_profile, "field 'extraToolbar'", Toolbar.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'floatingActionButton'", FloatingActionButton.class);
    target.sheet = Utils.findRequiredViewAsType(source, R.id.sheet, "field 'sheet'", RelativeLayout.class);
    // drawerLayout is cast to RelativeLayout, like sheet, so the layout must use that class for
    // this id.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", RelativeLayout.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextViewPlus.class);
    // The menu entries and close are TextViewPlus views found in the layout like every other
    // field; they are not menu resource items.
    target.menuEdit = Utils.findRequiredViewAsType(source, R.id.menu_edit, "field 'menuEdit'", TextViewPlus.class);
    target.menuWhatsapp = Utils.findRequiredViewAsType(source, R.id.menu_whatsapp, "field 'menuWhatsapp'", TextViewPlus.class);
    target.menureview = Utils.findRequiredViewAsType(source, R.id.menu_review, "field 'menureview'", TextViewPlus.class);
    target.menuShare = Utils.findRequiredViewAsType(source, R.id.menu_share, "field 'menuShare'", TextViewPlus.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextViewPlus.class);
    // sliderDotsLayout is the last lookup. Once the constructor returns without throwing, every
    // field it assigns holds a non-null view.
    target.sliderDotsLayout = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'sliderDotsLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call this implementation, because it is what clears the
   * fragment's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileViewFragment target = this.target;
    // Because the target is cleared before the fields, a second call throws rather than running
    // the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling follows the constructor's order. Only the fragment's references are dropped; the
    // views themselves are left unchanged.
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
    // divider is cleared like the typed fields, even though it was bound without a cast.
    target.divider = null;
    target.extraToolbar = null;
    target.floatingActionButton = null;
    target.sheet = null;
    target.drawerLayout = null;
    target.link = null;
    target.menuEdit = null;
    target.menuWhatsapp = null;
    target.menureview = null;
    target.menuShare = null;
    target.close = null;
    // After this last line, the fragment holds no reference to any view that the constructor
    // bound.
    target.sliderDotsLayout = null;
  }
}
