/*
 * RecyclerView adapter that shows ad previews from a list of AdsViewDetails. Each row shows the
 * age, the height, a Glide-loaded photo and a description cut to a short teaser. Its read-more
 * link opens AdsFullViewActivity with the ad's fields passed as intent extras. The list is read
 * each time a row is bound or clicked, so changes to it show only when rows are bound again.
 */
package in.evdavio.android.ads.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.evdavio.android.R;
import in.evdavio.android.ads.activities.AdsFullViewActivity;
import in.evdavio.android.ads.model.AdsViewDetails;
import in.evdavio.android.core.widgets.TextViewPlus;

import java.util.List;

public class AdsViewAdapter extends RecyclerView.Adapter<AdsViewAdapter.AdsHolder> {
    List<AdsViewDetails> adsViewDetails;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Scratch value shared across binds; it only holds the teaser for the row being bound.
     */
    String description = "";

    public AdsViewAdapter(Context context, List<AdsViewDetails> adsViewDetails) {
        this.context = context;
        this.adsViewDetails = adsViewDetails;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public AdsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_ad_preview, parent, false);
        AdsHolder holder = new AdsHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(AdsHolder holder, int position) {


        holder.age.setText(String.valueOf(adsViewDetails.get(position).getAge()));
        // The thumbnail(0.5f) call makes Glide show a half-size load of the image first, then swap
        // in the full image.
        Glide.with(context).load(adsViewDetails.get(position).getFeaturedProfileImage()).thumbnail(0.5f).into(holder.ads_image);
        holder.height.setText(adsViewDetails.get(position).getHeight());
        description = adsViewDetails.get(position).getAdDescription();
        // Keeps at most the first 80 characters, trims them and always appends "...". A
        // 200-character text becomes 80 characters or fewer plus "...", and a 30-character text
        // keeps all 30 characters and still gains "...".
        description = description.substring(0, Math.min(description.length(), 80)).trim() + "...";
        holder.adBody.setText(description);


        // A new listener is set on every bind. It captures this bind's position and reads the list
        // at that index when the link is clicked.
        holder.readMorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdsFullViewActivity.class);
                intent.putExtra("ad_id", adsViewDetails.get(position).getAdId());
                // The age is passed as a String, unlike the ad id, which keeps its own type.
                intent.putExtra("age", String.valueOf(adsViewDetails.get(position).getAge()));
                intent.putExtra("height", adsViewDetails.get(position).getHeight());
                // The full, untruncated description is passed, not the teaser shown in the row.
                intent.putExtra("description", adsViewDetails.get(position).getAdDescription());
                intent.putExtra("city", adsViewDetails.get(position).getCurrentCity());
                intent.putExtra("religion", adsViewDetails.get(position).getReligion());
                intent.putExtra("community", adsViewDetails.get(position).getCommunity());
                intent.putExtra("photo", adsViewDetails.get(position).getFeaturedProfileImage());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return adsViewDetails.size();
    }

    /**
     * Row holder; its annotated fields are filled by AdsViewAdapter$AdsHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public class AdsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ads_image)
        ImageView ads_image;

        @BindView(R.id.profile_tv_age)
        TextViewPlus age;

        @BindView(R.id.profile_tv_height)
        TextViewPlus height;

        @BindView(R.id.ad_read_more)
        TextViewPlus readMorebtn;

        @BindView(R.id.ad_body_preview)
        TextViewPlus adBody;

        public AdsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
