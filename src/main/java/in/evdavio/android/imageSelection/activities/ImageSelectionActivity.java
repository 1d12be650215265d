/*
 * Lets the user pick photos from the device's external image store and passes the chosen set on to
 * ImageUploadActivity. onCreate restores any earlier selection from the launching intent. It then
 * either asks for storage read permission or fills a three-column grid straight away, and the
 * permission result fills the same grid once access is granted. addImageToList and
 * removeImageToList, both public, change selectedImageList and keep the toolbar count in step with
 * it. Tapping the toolbar description checks the count before moving on, and a static reference to
 * the newest instance is shared across screens.
 */
package in.evdavio.android.imageSelection.activities;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.UploadUserData;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.adapters.ImageSelectionAdapter;
import in.evdavio.android.imageSelection.model.imageRequestModel;
import in.evdavio.android.imageSelection.model.modelImageSelection;

import java.util.ArrayList;

public class ImageSelectionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_desc)
    TextViewPlus toolbarDesc;

    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;

    @BindView(R.id.img_slc_list)
    RecyclerView recyclerView;

    GridLayoutManager layoutManager;
    /**
     * Photos chosen so far, in order of selection; seeded from the intent in onCreate and sent on
     * under the same "ARRAYLIST" key in onClick.
     */
    ArrayList<imageRequestModel> selectedImageList;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Most recently created instance, held statically; each onCreate finishes the previous one
     * before taking its place.
     */
    static ImageSelectionActivity instance;
    /**
     * Requested with code 1, the same code onRequestPermissionsResult handles.
     */
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Read from the launching intent at the end of onCreate; onClick forwards it to the upload
     * screen and, when true, also closes this screen.
     */
    boolean isEditCall = false;

    /**
     * Kept as a field so the rationale dialog's accept button can dismiss the dialog it sits in.
     */
    AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        ButterKnife.bind(this);

        if (ImageSelectionActivity.getInstance() != null)
            ImageSelectionActivity.getInstance().finish();
        instance = this;

        toolbarTitle.setText(R.string.text_select_photos);
        toolbarDesc.setOnClickListener(this);

        selectedImageList = new ArrayList<>();

        // A missing "BUNDLE" extra makes bundle null, so getSerializable throws and the catch
        // falls back to an empty selection.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        try {
            selectedImageList = (ArrayList<imageRequestModel>) bundle.getSerializable("ARRAYLIST");
        } catch (Exception e) {
            selectedImageList = new ArrayList<>();
        }

        toolbarDesc.setVisibility(View.VISIBLE);
        String text = "";
        // Singular only for exactly one: 0 gives "0 photos selected", 1 gives "1 photo selected",
        // 3 gives "3 photos selected".
        if (selectedImageList.size() == 1) {
            text = " photo selected";
        } else {
            text = " photos selected";
        }

        toolbarTitle.setText(selectedImageList.size() + text);

        // Three images per grid row.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Without READ_EXTERNAL_STORAGE the grid has no adapter until onRequestPermissionsResult
        // fills it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permission, 1);
        } else {
            ImageSelectionAdapter adapter = new ImageSelectionAdapter(this, getAllShownImagesPath());
            recyclerView.setAdapter(adapter);
        }

        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
    }

    public static ImageSelectionActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points here: when a newer instance
        // finished this one, it has already replaced the reference, and that must stay.
        if (instance == this)
            instance = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case 1: {
                // An empty grantResults, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //It is a Success
                    ImageSelectionAdapter adapter = new ImageSelectionAdapter(this, getAllShownImagesPath());
                    recyclerView.setAdapter(adapter);

                    int userId = PreferenceUtil.getUserId(this);
                    Bundle params = new Bundle();
                    params.putInt("uuid", userId);
                    FirebaseAnalytics.getInstance(this).logEvent("image_permission_granted", params);
                } else {

                    // After a denial, false here means the system will not prompt again, so the
                    // user is sent to this app's system settings page instead; request code 2 tags
                    // that launch.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(this, "Accept permission manually to continue", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 2);

                    } else {
                        // When a rationale is due, a custom dialog explains the need, and its
                        // accept button asks again with code 1, bringing the result back through
                        // this same case.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(true);

                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View view = inflater.inflate(R.layout.dialog_alert, null);
                        builder.setView(view);

                        TextView messageText = view.findViewById(R.id.dialog_message);
                        messageText.setText(R.string.warning_storage_permission);

                        ButtonPlus acceptBtn = view.findViewById(R.id.accept);
                        acceptBtn.setText(R.string.text_accept_permission);
                        acceptBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(ImageSelectionActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                if (alert != null && alert.isShowing()) {
                                    alert.dismiss();
                                }
                            }
                        });
                        acceptBtn.setVisibility(View.VISIBLE);

                        alert = builder.create();
                        alert.show();
                    }
                }
            }

            // This break sits outside the case block's braces but still ends case 1.
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Queries the image store newest first by DATE_TAKEN, turns each row's _ID into a content Uri
     * and then into a file path, which costs one extra query per image. Every entry starts
     * unselected (false).
     */
    private ArrayList<modelImageSelection> getAllShownImagesPath() {
        ArrayList<modelImageSelection> listOfAllImages = new ArrayList<>();
        Uri uri;
        Cursor cursor;
        int column_index_data;
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        cursor = getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        column_index_data = cursor.getColumnIndexOrThrow
                (MediaStore.Images.Media._ID);
        cursor.getColumnIndexOrThrow
                (MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        // At most 501 images are listed
        while (cursor.moveToNext()) {
            long id = cursor.getLong(column_index_data);
            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            absolutePathOfImage = getRealPathFromUri(imageUri);
            listOfAllImages.add(new modelImageSelection(absolutePathOfImage, false));

            // Checked after adding, so the 501st row is added before the loop stops.
            if (listOfAllImages.size() > 500) {
                break;
            }
        }
        cursor.close();

        // Logs, tagged with the stored user id, each time the list is built, whether on first load
        // or after permission is granted.
        int userId = PreferenceUtil.getUserId(this);
        Bundle bundle = new Bundle();
        bundle.putInt("uuid", userId);
        FirebaseAnalytics.getInstance(this).logEvent("show_images_gallery", bundle);

        return listOfAllImages;
    }

    /**
     * Reads the DATA column, the file path the image store keeps, from the first row behind
     * contentUri.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        return result;
    }

    /**
     * Appends without checking for duplicates, so adding the same path twice counts it twice; the
     * title then shows the new size, e.g. going from 2 to 3 shows "3 photos selected".
     */
    public void addImageToList(String imagePath, ArrayList<modelImageSelection> listOfAllImages) {
        selectedImageList.add(new imageRequestModel(imagePath, false));
        toolbarDesc.setVisibility(View.VISIBLE);
        String text = "";
        if (selectedImageList.size() == 1) {
            text = " photo selected";
        } else {
            text = " photos selected";
        }
        toolbarTitle.setText(selectedImageList.size() + text);

        int userId = PreferenceUtil.getUserId(this);
        Bundle bundle = new Bundle();
        bundle.putInt("uuid", userId);
        FirebaseAnalytics.getInstance(this).logEvent("select_images", bundle);
    }

    public void removeImageToList(String imagePath, ArrayList<modelImageSelection> listOfAllImages) {
        for (int i = 0; i < selectedImageList.size(); i++) {
            // Matches by substring: every selected path that contains imagePath is removed, not
            // only an equal one.
            if (selectedImageList.get(i).getImagePath().contains(imagePath)) {
                selectedImageList.remove(i);
                // Steps back so the element shifted into slot i is checked too: removing slot 1 of
                // [a, b, c] moves c into slot 1.
                i--;
            }
        }
        // An empty selection hides the description and resets the title; otherwise the count text
        // is rebuilt as in addImageToList.
        if (selectedImageList.size() == 0) {
            toolbarDesc.setVisibility(View.GONE);
            toolbarTitle.setText("Select Photos");
        } else {
            String text = "";
            if (selectedImageList.size() == 1) {
                text = " photo selected";
            } else {
                text = " photos selected";
            }
            toolbarTitle.setText(selectedImageList.size() + text);
        }
    }

    /**
     * Same back navigation as onSupportNavigateUp, taking the View argument a click handler
     * receives.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Only 2 to 7 photos, inclusive, move on: 1 or 8 show the error dialog, while 2 and 7 pass.
     */
    @Override
    public void onClick(View view) {
        int noOfPhoto = selectedImageList.size();
        if (noOfPhoto >= 2 && noOfPhoto <= 7) {
            new UploadUserData().uploadData(getApplicationContext(), 6);

            Intent intent = new Intent(this, ImageUploadActivity.class);
            Bundle bundle = new Bundle();
            // Sent under the same "BUNDLE" and "ARRAYLIST" keys this screen reads in onCreate,
            // with isEditCall forwarded alongside.
            bundle.putSerializable("ARRAYLIST", selectedImageList);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("isEditCall", isEditCall);

            Bundle params = new Bundle();
            params.putInt("photo_count", noOfPhoto);
            FirebaseAnalytics.getInstance(this).logEvent("photos_complete", params);

            startActivityWithAnimation(intent);

            // In edit mode this screen closes once the upload screen is started; otherwise it
            // stays behind it.
            if (isEditCall) {
                finish();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = inflater.inflate(R.layout.dialog_alert, null);
            builder.setView(view1);

            TextView messageText = view1.findViewById(R.id.dialog_message);
            messageText.setText(R.string.error_photo_selection);

            // No button listener is attached to this dialog; setCancelable(true) lets the user
            // dismiss it.
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }
}
