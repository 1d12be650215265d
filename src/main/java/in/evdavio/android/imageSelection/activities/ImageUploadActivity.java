/*
 * Shows the chosen photos in a two-column grid, uploads the ones not yet uploaded one after
 * another, then saves the ordered list of their URLs. initView collects the pending positions and
 * uploadImages sends the first; each onUpdateSuccess marks its image done and sends the next,
 * while removeImageAtPos keeps the pending positions in step with the list. When the queue is
 * empty the Continue button is enabled, and continueNext or, in edit mode, onBackPressed checks
 * that there are 2 to 7 photos and calls savePhotos. Connection and server failures show snackbars
 * whose Retry repeats the step that failed.
 */
package in.evdavio.android.imageSelection.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.FirstepApplication;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.adapters.ImageUploadAdapter;
import in.evdavio.android.imageSelection.imageRequest.ImageData;
import in.evdavio.android.imageSelection.imageRequest.ImageInjector;
import in.evdavio.android.imageSelection.imageRequest.ImageResponse;
import in.evdavio.android.imageSelection.imageUrlRequest.ImageUrlData;
import in.evdavio.android.imageSelection.imageUrlRequest.ImageUrlInjector;
import in.evdavio.android.imageSelection.imageUrlRequest.ImageUrlResponse;
import in.evdavio.android.imageSelection.model.imageRequestModel;
import in.evdavio.android.profile.activities.RegistrationIntroActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadActivity extends BaseActivity implements ImageInjector, ImageUrlInjector {
    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;
    View view;
    JSONArray jsonArray;
    @BindView(R.id.img_upload_list)
    RecyclerView recyclerView;
    private ImageUploadAdapter imageUploadAdapter;
    /**
     * Positions in selectedImageList that still need uploading, in upload order;
     * currentItemToUpload indexes into this list, not into selectedImageList.
     */
    ArrayList<Integer> imagesToUpload;
    private int currentItemToUpload = 0;
    /**
     * The image whose upload is in flight; its reply is dropped if the user removed it meanwhile.
     */
    private imageRequestModel uploadingImage;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.add_photo)
    ImageButton btnAdd;
    private ArrayList<imageRequestModel> selectedImageList;
    Tracker mTracker;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Points at the newest instance; onCreate finishes the previous one, so at most one of these
     * screens stays open.
     */
    static ImageUploadActivity instance;
    /**
     * Static so the featured index chosen here is kept across instances: addPhotos stores it
     * before leaving and the next initView hands it back to the adapter.
     */
    static int featuredImage;
    Snackbar snackbar;
    /**
     * Set once the pending queue is empty; back navigation and Continue are refused with a toast
     * until then.
     */
    private boolean isUploaded;
    boolean isEditCall = false;
    String continueText = "Continue";
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True when the screen opened with at least one image not yet uploaded; lets an offline user
     * leave an edit without saving if nothing new was added.
     */
    boolean dataChanged = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        ButterKnife.bind(this);
        mTracker = ((FirstepApplication) getApplication()).getDefaultTracker();
         if (ImageUploadActivity.getInstance() != null)
            ImageUploadActivity.getInstance().finish();
        instance = this;
        toolbarTitle.setText(R.string.text_preview);
        selectedImageList = new ArrayList<>();
        initView();
    }

    public static  ImageUploadActivity getInstance()
    {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the reference if it is still this one, so an older instance destroyed after
        // a newer onCreate does not wipe the newer reference.
        if (instance == this)
            instance = null;
    }


    public void initView() {
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        try {
            // A missing "BUNDLE" extra makes getSerializable throw, and the catch falls back to an
            // empty list.
            selectedImageList.clear();
            selectedImageList = (ArrayList<imageRequestModel>) bundle.getSerializable("ARRAYLIST");
        } catch (Exception e) {
            selectedImageList = new ArrayList<>();
        }
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        imageUploadAdapter = new ImageUploadAdapter(this, selectedImageList);
        imageUploadAdapter.setFeaturedImage(featuredImage);
        int id = PreferenceUtil.getUserId(this);
        Bundle b = new Bundle();
        b.putInt("uuid",id);
        FirebaseAnalytics.getInstance(this).logEvent("featured_image_set",b);

        recyclerView.setAdapter(imageUploadAdapter);
        imagesToUpload = new ArrayList<>();
        // Only images whose uploaded flag is false are queued. For example, [done, new, done, new]
        // queues positions [1, 3].
        for (int i = 0; i < selectedImageList.size(); i++) {
            if(!selectedImageList.get(i).getUploaded()){
            imagesToUpload.add(i);
            dataChanged = true;
            }
        }
        // Read before uploadImages, which uses it to choose the button text and layout.
        isEditCall = getIntent().getBooleanExtra("isEditCall",false);
        uploadImages();
    }

    /**
     * Starts the upload at currentItemToUpload. The no-internet Retry action calls it too. Later
     * images are chained from onUpdateSuccess, so only one request is ever started here.
     */
    public void uploadImages() {
        imageUploadAdapter.setInternetIsConnected(true);
        imageUploadAdapter.notifyDataSetChanged();
        if(snackbar!=null && snackbar.isShown()){
            snackbar.dismiss();
        }
        // In edit mode the add button is hidden and Continue takes the full row, since Continue
        // itself opens the selection screen there.
        if(isEditCall) {
            continueText = getString(R.string.text_add_more);
            btnAdd.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) btnContinue.getLayoutParams()).weight = 1;

        }
        else {
            continueText = getString(R.string.text_continue);
        }

        // With nothing pending, the else branch is what enables Continue, also when reached after
        // the last image is removed.
        if (currentItemToUpload < imagesToUpload.size()) {
            disableButton();
            if(DeviceUtils.isInternetConnected(getApplicationContext())){
                try {
                    ImageData imageData = new ImageData(this);
                    uploadingImage = selectedImageList.get(imagesToUpload.get(currentItemToUpload));
                    imageData.uploadImage(this, uploadingImage.getImagePath());
                    int id = PreferenceUtil.getUserId(this);
                    Bundle b = new Bundle();
                    b.putInt("uuid",id);
                    FirebaseAnalytics.getInstance(this).logEvent("image_uploading",b);
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();
                }


            }else {
                showNoInternetMessage();
            }

        } else {
            enableButton();
            isUploaded = true;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if(isUploaded) {
            if(isEditCall){
                // Edits are saved only with 2 to 7 photos; other counts show the error dialog and
                // keep the user here.
                if(selectedImageList.size() >=2 && selectedImageList.size()<8){
                    if(DeviceUtils.isInternetConnected(getApplicationContext())) {
                        savePhotos();
                        super.onBackPressed(); }
                    else if(!dataChanged)
                        super.onBackPressed();
                    else
                        showNoInternetMessage();
                }else {
                    showErrorDialog();
                }

            }else {
                super.onBackPressed();
            }
        }
        else {
            Toast.makeText(getApplicationContext(), getString(R.string.error_image_upload_under_progess),
                    Toast.LENGTH_LONG).show();
        }

    }

    public void onAdd(View view) {
        addPhotos();
    }

    /**
     * Passes the current list back to the selection screen so existing photos and their upload
     * state are kept.
     */
    public void addPhotos(){
        featuredImage = imageUploadAdapter.getFeaturedImage();
        Intent intentSignUp = new Intent(this, ImageSelectionActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("ARRAYLIST", selectedImageList);
        intentSignUp.putExtra("BUNDLE", b);
        intentSignUp.putExtra("isEditCall",isEditCall);
        startActivityWithAnimation(intentSignUp);
    }

    public void savePhotos(){
        try {
            // If the stored profile JSON is missing or unparsable, the outer catch is reached
            // before anything is sent or saved.
            String data = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
            JSONObject jsonObject = new JSONObject(data);
            JSONObject obj = new JSONObject();
            try {
                obj.put("user_id", PreferenceUtil.getUserId(this));
                jsonArray = new JSONArray();
                featuredImage = imageUploadAdapter.getFeaturedImage();

                // Two passes put the featured URL first and keep the others in list order. For
                // example, featured 2 of [a, b, c] gives [c, a, b].
                for (int i = 0; i < selectedImageList.size(); i++) {
                    if (i == featuredImage) {
                        jsonArray.put(selectedImageList.get(i).getImageUrl());
                    }
                }

                for (int i = 0; i < selectedImageList.size(); i++) {
                    if (i != featuredImage) {
                        jsonArray.put(selectedImageList.get(i).getImageUrl());
                    }
                }
                obj.put("urls", jsonArray);
                ImageUrlData imageUrlData = new ImageUrlData(this);
                imageUrlData.uploadImages(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The preferences are updated right away, without waiting for the server reply;
            // onUploadSuccess writes the same array again.
            jsonObject.put("image_urls", jsonArray);
            String homeImage = jsonArray.getString(0);
            PreferenceUtil.setString(getApplicationContext(),"homeImage",homeImage);
            // Reset so the next selection starts with the first image featured.
            featuredImage=0;
            PreferenceUtil.setString(getApplicationContext(),getResources().getString(R.string.ob_pref_json_key),jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.ob_btn_continue)
    public void continueNext(){
        if (isUploaded) {
            // In edit mode the button reads "add more" and leads back to the selection screen;
            // saving happens from onBackPressed instead.
            if(isEditCall){
                addPhotos();
            }else {
            if(selectedImageList.size() >=2 && selectedImageList.size()<8){
                if(DeviceUtils.isInternetConnected(getApplicationContext()))
                    savePhotos();
                else
                    showNoInternetMessage();
            }else {
                showErrorDialog();
            }
            }
         }
        else
            Toast.makeText(this, R.string.error_image_upload_under_progess, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes an image and shifts queued positions above it down by one. For example, pending
     * [1,3,4] with 3 removed becomes [1,3]. The entry for the removed image itself is dropped,
     * and currentItemToUpload moves down with it when that entry was already uploaded.
     */
    public void removeImageAtPos(int pos) {
        // Out-of-range positions change nothing in the lists, but the empty-queue check below
        // still runs.
        if (pos < selectedImageList.size()) {
            int k = -1;
            // One pass both finds the entry for the removed position and shifts later positions
            // down.
            for (int i = 0; i < imagesToUpload.size(); i++) {
                if (imagesToUpload.get(i) == pos)
                    k = i;
                else if (imagesToUpload.get(i) > pos)
                    imagesToUpload.set(i, imagesToUpload.get(i) - 1);

            }
            if (k != -1) {
                imagesToUpload.remove(k);
                if (k < currentItemToUpload)
                    currentItemToUpload--;
            }
            selectedImageList.remove(pos);
            imageUploadAdapter.notifyDataSetChanged();
        }
        // With an empty queue, uploadImages enables Continue and marks the upload finished.
        if (imagesToUpload.size() == 0) {
            uploadImages();
        }
    }

    @Override
    public void onUpdateSuccess(ImageResponse response) {

        try {
            // A reply for an image the user removed meanwhile is dropped: the index already
            // points at the next image, which is sent below.
            if (selectedImageList.contains(uploadingImage)) {
                // currentItemToUpload is advanced only here, so a failed upload leaves it on the
                // same image for Retry.
                selectedImageList.get(imagesToUpload.get(currentItemToUpload)).setUploaded(true);
                selectedImageList.get(imagesToUpload.get(currentItemToUpload)).setImageUrl(response.getImageUrl());
                imageUploadAdapter.notifyDataSetChanged();
                currentItemToUpload++;
            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();
            FirebaseAnalytics.getInstance(this).logEvent("image_upload_activity_error",null);

        }
        // Sends the next queued image, so uploads run one after another until currentItemToUpload
        // reaches the queue size.
        if (currentItemToUpload < imagesToUpload.size()) {
            try {
                ImageData imageData = new ImageData(this);
                uploadingImage = selectedImageList.get(imagesToUpload.get(currentItemToUpload));
                imageData.uploadImage(this, uploadingImage.getImagePath());
                disableButton();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_LONG).show();
            }
        } else {
            isUploaded = true;
            enableButton();
        }
    }

    @Override
    public void onUpdateFailed(ApiError error) {
        // Any upload failure shows the no-internet snackbar; its Retry calls uploadImages, which
        // resends the image at currentItemToUpload.
        showNoInternetMessage();
    }


    @Override
    public void onUploadSuccess(ImageUrlResponse response) {

        // homeImage is the featured image, first in the order savePhotos sent.
        PreferenceUtil.setString(this,"homeImage",jsonArray.optString(0));
        try {

            String data = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
            JSONObject jsonObject = new JSONObject(data);
            int id = PreferenceUtil.getUserId(this);
            Bundle b = new Bundle();
            b.putInt("uuid",id);
            FirebaseAnalytics.getInstance(this).logEvent("images_uploaded",b);

            jsonObject.put("image_urls", jsonArray);
            PreferenceUtil.setString(getApplicationContext(), getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());

        }catch (Exception e){
            e.printStackTrace();
        }
      // Only first-time setup moves on to the next registration screen; an edit stays here after
      // saving.
      if(!isEditCall){
          mTracker.send(
                  new HitBuilders.EventBuilder()
                          .setCategory("Action")
                          .setAction("Profile Pictures Uploaded")
                          .build());

          Intent intentSignUp = new Intent(this, RegistrationIntroActivity.class);
          PreferenceUtil.setInt(this,"screen_number", 21);
          startActivityWithAnimation(intentSignUp);
      }
    }

    @Override
    public void onUploadFailed(ApiError error) {
        // The server-error Retry repeats savePhotos, not the image uploads.
        showServerErrorMessage();
    }

    private void disableButton() {
        // Counts the images finished before this screen, the ones done in this queue, and the one
        // in flight. For example, 5 images with 3 queued and currentItemToUpload 1 give "Uploading
        // 4/5".
        String s = "Uploading " + (selectedImageList.size() - imagesToUpload.size() + currentItemToUpload + 1) + "/" + selectedImageList.size();
        btnContinue.setText(s);
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {

        btnContinue.setText(continueText);
        btnContinue.setClickable(true);
        if(isEditCall)
            btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_purple));
        else
            btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }

    /**
     * Shown when the photo count is outside 2 to 7.
     */
    public void showErrorDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        LayoutInflater inflate = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflate.inflate(R.layout.dialog_alert, null, false);
        alertDialogBuilder.setView(promptView);
        TextView messageView =  promptView.findViewById(R.id.dialog_message);
        messageView.setText(getString(R.string.error_photo_selection));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void showNoInternetMessage() {
        // Lets the adapter show the offline state on the grid; uploadImages sets it back to
        // connected before trying again.
        imageUploadAdapter.setInternetIsConnected(false);
        snackbar = Snackbar.make(
                toolbarTitle,
                R.string.error_no_internet,
                Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImages();
            }

        }).setActionTextColor(getResources().getColor(R.color.colorPrimary));
        View sbView = snackbar.getView();
        TextView messageView = sbView.findViewById(R.id.snackbar_text);
        TextView actionView = sbView.findViewById(R.id.snackbar_action);
        Typeface custom_font_regular = Typeface.createFromAsset(getAssets(), getString(R.string.font_regular));
        Typeface custom_font_medium = Typeface.createFromAsset(getAssets(), getString(R.string.font_medium));
        messageView.setTypeface(custom_font_regular);
        actionView.setTypeface(custom_font_medium);
        snackbar.show();
        imageUploadAdapter.notifyDataSetChanged();

        // Google Analytics tracker for No Internet Connection Event.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Error")
                .setAction("No Internet")
                .build());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Records the connectivity state at this moment, which can be true when the snackbar came
        // from a failed upload.
        bundle.putBoolean("isInternetConnected",DeviceUtils.isInternetConnected(getApplicationContext()));
        mFirebaseAnalytics.logEvent("no_internet",bundle);
    }

    public void showServerErrorMessage() {
         // Retry here resends the URL list through savePhotos.
         snackbar = Snackbar.make(
                toolbarTitle,
                "We're having trouble connecting to our server",
                Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePhotos();
            }

        }).setActionTextColor(getResources().getColor(R.color.colorPrimary));
         View sbView = snackbar.getView();
        TextView messageView = sbView.findViewById(R.id.snackbar_text);
        TextView actionView = sbView.findViewById(R.id.snackbar_action);
        Typeface custom_font_regular = Typeface.createFromAsset(getAssets(), getString(R.string.font_regular));
        Typeface custom_font_medium = Typeface.createFromAsset(getAssets(), getString(R.string.font_medium));
        messageView.setTypeface(custom_font_regular);
        actionView.setTypeface(custom_font_medium);
        snackbar.show();
        imageUploadAdapter.notifyDataSetChanged();
        // Google Analytics tracker for Server Error Event.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Error")
                .setAction("Server Error")
                .build());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("server_error",null);
    }
    /**
     * Runs onAdd with the view field, which opens the selection screen with the current list.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onAdd(view);
        }
    };

}
