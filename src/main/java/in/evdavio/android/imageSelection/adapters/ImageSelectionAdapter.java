/*
 * Shows a grid of images the user can pick from. Each cell loads its picture through Glide and
 * shows or hides a selection overlay based on the item's selected flag. Tapping the cell's frame
 * flips that flag and the overlay, then reports the image path and the whole list to the hosting
 * activity. The list is shared with the caller and changed in place, so selection state lives in
 * the model objects and not in the views.
 */
package in.evdavio.android.imageSelection.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.R;
import in.evdavio.android.imageSelection.activities.ImageSelectionActivity;
import in.evdavio.android.imageSelection.model.modelImageSelection;

import java.util.ArrayList;

public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.SelectionHolder> {


    FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    private ArrayList<modelImageSelection> imageList;
    private LayoutInflater inflater;

    /**
     * The context is later cast to ImageSelectionActivity on every tap, so it must be that
     * activity.
     */
    public ImageSelectionAdapter(Context context, ArrayList<modelImageSelection> imageList) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(FacebookSdk.getApplicationContext());
        this.context = context;
        this.imageList = imageList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public SelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.model_image_selection, parent, false);
        return new SelectionHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectionHolder holder, final int position) {

        // The request first shows a 15% size thumbnail, with the placeholder until anything loads,
        // then the full image.
        Glide.with(context).load(imageList.get(position).getImagePath())
                .placeholder(R.drawable.image_placeholder).thumbnail(0.15f).into(holder.imageView);


        // Both branches set visibility, because a recycled holder may still show the overlay from
        // an earlier item.
        if (imageList.get(position).getSelected()) {
            holder.layoutSelectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.layoutSelectedImage.setVisibility(View.INVISIBLE);
        }


        // The listener uses the position captured at bind time, and a new listener replaces the
        // old one on each bind.
        holder.layoutSelectedImageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected item is cleared and removed from the activity's list; an unselected
                // one is set and added. The flag is changed before the activity call, so the list
                // passed along already shows the new state.
                if (imageList.get(position).getSelected()) {
                    holder.layoutSelectedImage.setVisibility(View.INVISIBLE);
                    imageList.get(position).setSelected(false);
                    ((ImageSelectionActivity) context).removeImageToList(imageList.get(position).getImagePath(), imageList);
                } else {
                    holder.layoutSelectedImage.setVisibility(View.VISIBLE);
                    imageList.get(position).setSelected(true);
                    ((ImageSelectionActivity) context).addImageToList(imageList.get(position).getImagePath(), imageList);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class SelectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView imageView;
        @BindView(R.id.item_image_selected_layout)
        RelativeLayout layoutSelectedImage;
        @BindView(R.id.item_image_selected_frame)
        FrameLayout layoutSelectedImageFrame;

        public SelectionHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView by id; this must run before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
