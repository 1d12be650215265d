/*
 * Shows the stored contact name, relationship, phone, address and email from the onboarding JSON
 * kept in preferences, and opens an editor for each. onResume reloads the fields on every return,
 * so values stored by the editors appear. When the contact-updated flag is set, it also re-sends
 * the JSON through ContactData. A successful upload clears that flag; a failure leaves it set, so
 * the next onResume sends again.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.AddressInfoActivity;
import in.evdavio.android.onboarding.activities.ContactDetailsActivity;
import in.evdavio.android.onboarding.activities.EmailInfoActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.contactRequest.ContactData;

import org.json.JSONObject;

public class ContactProfileDetail extends BaseActivity implements OnboardingInjector {

    @BindView(R.id.contact_detail_name_text)
    TextViewPlus tvName;
    @BindView(R.id.contact_detail_relationship_text)
    TextViewPlus tvRelationship;
    @BindView(R.id.contact_detail_phone_text)
    TextViewPlus tvPhone;
    @BindView(R.id.contact_detail_address_text)
    TextViewPlus tvAddress;
    @BindView(R.id.toolbar_title)
    TextViewPlus tvtoolbar;
    @BindView(R.id.contact_detail_email_text)
    TextViewPlus tvEmail;
    /**
     * Last JSON parsed from preferences, which is also the payload passed to ContactData.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_profile_detail);
        ButterKnife.bind(this);
        tvtoolbar.setText(R.string.text_contact);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs before the upload check, so the upload sends the JSON just read.
        getLocalData();
        if (PreferenceUtil.getContactDataUpdated(getApplicationContext())){
            // This activity is the injector, so the result comes back to onUpdateSuccess or
            // onUpdateFailed.
            new ContactData(this).uploadData(jsonObject);
        }
    }

    private void getLocalData(){
        String jsonString=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        // If the stored string fails to parse, every view keeps its previous text and visibility,
        // and jsonObject keeps its previous value.
        try {
            // Each field is read separately, so a missing key hides only its own view. INVISIBLE
            // keeps the view's layout space, and a key present again shows the view again.
            jsonObject=new JSONObject(jsonString);
            try {
                tvName.setText(jsonObject.getString("contact_person"));
                tvName.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                tvName.setVisibility(View.INVISIBLE);
            }
            try {
                tvPhone.setText(jsonObject.getString("phone"));
                tvPhone.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                tvPhone.setVisibility(View.INVISIBLE);
            }try {
                tvRelationship.setText(jsonObject.getString("relationship"));
                tvRelationship.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                tvRelationship.setVisibility(View.INVISIBLE);
            }try {
                tvAddress.setText(jsonObject.getString("address"));
                tvAddress.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                tvAddress.setVisibility(View.INVISIBLE);
            }try {
                tvEmail.setText(jsonObject.getString("email_id"));
                tvEmail.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                tvEmail.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBack(View view){
        onBackPressed();
    }

    /**
     * Name, relationship and phone all open ContactDetailsActivity and differ only in editType: 0
     * here, 1 and 2 below.
     */
    public void nameEditClick(View view){
        Intent intent=new Intent(ContactProfileDetail.this,ContactDetailsActivity.class);
        intent.putExtra("isEditCall",true);
        intent.putExtra("editType",0);
        startActivityWithAnimation(intent);
    }

    public void relationshipEditClick(View view){
        Intent intent=new Intent(ContactProfileDetail.this,ContactDetailsActivity.class);
        intent.putExtra("isEditCall",true);
        intent.putExtra("editType",1);
        startActivityWithAnimation(intent);
    }

    public void phoneEditClick(View view){
        Intent intent=new Intent(ContactProfileDetail.this,ContactDetailsActivity.class);
        intent.putExtra("isEditCall",true);
        intent.putExtra("editType",2);
        startActivityWithAnimation(intent);
    }

    /**
     * Address and email open their own editors, so they pass isEditCall without an editType.
     */
    public void addressEditClick(View view){
        Intent intent=new Intent(ContactProfileDetail.this,AddressInfoActivity.class);
        intent.putExtra("isEditCall",true);
        startActivityWithAnimation(intent);
    }

    public void emailEditClick(View view){
        Intent intent=new Intent(ContactProfileDetail.this, EmailInfoActivity.class);
        intent.putExtra("isEditCall",true);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // Clearing the flag stops later onResume calls from uploading the same data again.
        PreferenceUtil.setContactDataUpdated(getApplicationContext(),false);
    }

    /**
     * Nothing is reset on failure, so the flag stays set and the upload repeats on the next
     * onResume.
     */
    @Override
    public void onUpdateFailed(ApiError error) {

    }
}
