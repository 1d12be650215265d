/*
 * Shows chosen images in a staggered list while they upload, and tracks which one is the featured
 * image. Each bind sets the progress bar from the item's uploaded flag and shows the featured
 * badge only at the featuredImage index. It loads the image from a local path, or falls back to
 * its URL, and resizes the view to the bitmap's shape. Double-tapping an image makes it featured
 * and redraws every cell. Removing an image moves the featured index and asks ImageUploadActivity
 * to drop the item. The first time the featured cell appears, or its badge is tapped, a one-time
 * hint is shown and a preference flag is saved.
 */
package in.evdavio.android.imageSelection.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.DoubleClickListener;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.imageSelection.activities.ImageUploadActivity;
import in.evdavio.android.imageSelection.model.imageRequestModel;

import java.util.ArrayList;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.SelectionHolder> {

    private Context context;
    private ArrayList<imageRequestModel> imageList;
    private LayoutInflater inflater;
    private boolean internetIsConnected = true;
    /**
     * Index into imageList of the featured item. It starts at 0, so the first image is featured by
     * default.
     */
    private int featuredImage = 0;

    public ImageUploadAdapter(Context context, ArrayList<imageRequestModel> imageList) {
        this.context = context;
        this.imageList = imageList;
        // The context must also be a BaseActivity for the width lookup and an ImageUploadActivity
        // for removals, since both casts happen during binding and clicks.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        featuredImage = 0;
    }

    @Override
    public SelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.model_staggered_image, parent, false);
        return new SelectionHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectionHolder holder, final int pos) {


        // Both branches set visibility because holders are recycled.
        if (imageList.get(pos).getUploaded()) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
        }


        if (pos == featuredImage) {

            holder.featuredImageLayout.setVisibility(View.VISIBLE);

            // The preference flag makes the guide overlay appear only once per install. It is set
            // right after show(), so later binds skip this block.
            if (!PreferenceUtil.getImageFeatured(context)) {

                // set cuztom font typeface
                Typeface type = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular));

                GuideView guideView = new GuideView.Builder(context)
                        .setContentText(context.getString(R.string.info_featured_image))
                        .setTargetView(holder.imageView)
                        .setGravity(Gravity.center)
                        .setContentTypeFace(type)
                        .setTitleTypeFace(type)
                        .setDismissType(DismissType.anywhere)
                        .build();

                guideView.show();

                PreferenceUtil.setImageFeatured(context, true);
            }

        } else {
            holder.featuredImageLayout.setVisibility(View.GONE);
        }


        // A local file path takes priority; a null or empty path falls back to the remote URL.
        String path = imageList.get(pos).getImagePath();

        if (path == null || path.isEmpty()) {
            path = imageList.get(pos).getImageUrl();
        }

        Glide
                .with(context)
                .asBitmap()
                .load(path)
                .thumbnail(0.1f)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        int value = -1;

                        // Sets the view height so the image keeps its aspect ratio at the measured
                        // width. Example: width 500 and a 400x600 bitmap gives 500*600/400 = 750.
                        if (holder.imageView.getMeasuredWidth() > 0) {
                            value = (int) ((holder.imageView.getMeasuredWidth() * resource.getHeight() / resource.getWidth()) + 0.5);
                            holder.imageView.getLayoutParams().height =value ;
                        }else {
                            value =
                                    resource.getHeight() -  DeviceUtils.dpToPx(2);
                            holder.imageView.getLayoutParams().height =value ;
                        }


                        Log.e("width", holder.imageView.getMeasuredHeight()+ " " + resource.getHeight()+ " " +holder.imageView.getMeasuredWidth() +" " + value);
                        // Returning false lets Glide still put the bitmap into the view after the
                        // height change.
                        return false;
                    }
                })
                .override(((BaseActivity) context).getDeviceWidth() / 2 - DeviceUtils.dpToPx(16), Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.imageView);


        holder.removeImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Keeps featuredImage pointing at the same item after removal. Removing the
                // featured item resets the index to 0. Removing an earlier item shifts it down,
                // for example featured 3 and removing 1 gives 2. Removing a later item leaves it
                // unchanged.
                if (pos == featuredImage) {
                    featuredImage = 0;
                } else if (pos < featuredImage) {
                    featuredImage = featuredImage - 1;
                }

                ((ImageUploadActivity) context).removeImageAtPos(pos);

            }
        });

        holder.imageView.setOnClickListener(new DoubleClickListener(new DoubleClickListener.OnDoubleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }

            @Override
            public void onDoubleClick(View v) {
                // Every cell is rebound, so the old featured cell hides its badge and the new one
                // shows it.
                featuredImage = pos;
                notifyDataSetChanged();
            }
        }));


        holder.featuredImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the same one-time flag as the guide overlay. If the guide has already
                // appeared, tapping the badge does nothing.
                if (!PreferenceUtil.getImageFeatured(context)) {

                    AlertDialog.Builder imageDialogBuilder = new AlertDialog.Builder(context);
                    imageDialogBuilder.setCancelable(true);

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The dialog layout is inflated with no parent because the dialog sets its own
                    // container.
                    View dialogView = inflater.inflate(R.layout.dialog_alert, null);

                    imageDialogBuilder.setView(dialogView);


                    TextView textView = dialogView.findViewById(R.id.dialog_message);
                    textView.setText(R.string.info_featured_image);

                    imageDialogBuilder.create().show();


                    PreferenceUtil.setImageFeatured(context, true);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public void setInternetIsConnected(boolean internetIsConnected) {
        this.internetIsConnected = internetIsConnected;
    }

    /**
     * The featured index is read and written from outside, so the caller can learn or restore
     * which image is featured. The setter does not redraw; the caller must notify the adapter
     * itself.
     */
    public int getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(int featuredImage) {
        this.featuredImage = featuredImage;
    }

    public class SelectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        ImageView imageView;

        @BindView(R.id.progressBar_image)
        ProgressBar progressBar;

        @BindView(R.id.item_image_remove)
        ImageView removeImageBtn;

        @BindView(R.id.featured_text)
        TextViewPlus featuredImage;

        @BindView(R.id.featured_image_layout)
        RelativeLayout featuredImageLayout;

        public SelectionHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView by id, before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
