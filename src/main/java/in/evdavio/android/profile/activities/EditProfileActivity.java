/*
 * Profile editing hub that shows the current profile picture and a two-column grid of six category
 * entries through CategoryAdapter. It also opens the image upload screen with the stored picture
 * URLs. The picture is reloaded in onResume, so a new one saved under homeImage appears on
 * returning. The toolbar acts as the action bar, and its up arrow goes back.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.imageSelection.activities.ImageUploadActivity;
import in.evdavio.android.imageSelection.model.imageRequestModel;
import in.evdavio.android.profile.adapters.CategoryAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_profile_image)
    ImageView profileImage;
    @BindView(R.id.edit_profile_rview)
    RecyclerView categoriesList;
    private String[] categoryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // Six names in two columns fill three rows of the grid.
        categoryNames = new String[]{"Personal", "Profession/Education", "Interest", "Family", "Contact","Other"};
        initializeToolbar();
        categoriesList.setLayoutManager(new GridLayoutManager(this, 2));
        categoriesList.setAdapter(new CategoryAdapter(this, categoryNames));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String img_url = PreferenceUtil.getString(this, "homeImage");
        // thumbnail(0.15f) first shows a copy at 15% of full size while the full image loads, and
        // the placeholder appears until then.
        Glide.with(this)
                .asBitmap()
                .load(img_url)
                .centerCrop()
                .thumbnail(0.15f)
                .placeholder(R.drawable.image_placeholder)
                .into(profileImage);
    }

    public void editProfilePicture(View view) {
        Intent intent = new Intent(getApplicationContext(), ImageUploadActivity.class);
        try {
            // Any failure in this block, such as a missing image_urls array, skips every extra
            // below, and the upload screen opens with none.
            String respJson = PreferenceUtil.getString(EditProfileActivity.this, getResources().getString(R.string.ob_pref_json_key));
            JSONObject userObject = new JSONObject(respJson);
            JSONArray json_array = userObject.getJSONArray("image_urls");
            ArrayList<imageRequestModel> image_list = new ArrayList<>();
            for (int i = 0; i < json_array.length(); i++) {
                // Each entry gets a new model built with an empty string and true, then the URL
                // from the array, in array order. Three URLs give a list of three.
                imageRequestModel imageRequestModel = new imageRequestModel("", true);
                imageRequestModel.setImageUrl(json_array.getString(i));
                image_list.add(imageRequestModel);
            }
            Bundle args = new Bundle();
            // The list travels as a Serializable inside a nested Bundle under ARRAYLIST, carried
            // in the intent extra BUNDLE.
            args.putSerializable("ARRAYLIST", image_list);
            intent.putExtra("BUNDLE", args);
            intent.putExtra("isEditCall", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the extras were added.
        startActivityWithAnimation(intent);
    }

    public void initializeToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home also falls through to super, and super's return value is what the method
                // returns.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
