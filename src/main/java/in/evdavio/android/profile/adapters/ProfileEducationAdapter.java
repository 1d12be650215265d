/*
 * Shows education entries read-only, one row per entry combining degree and institute into a
 * single sentence. Each holder is inflated once and its text is refilled on every bind from the
 * list passed to the constructor. That list is kept by reference, so later changes to it show up
 * once the adapter is notified.
 */
package in.evdavio.android.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.model.Education;

import java.util.ArrayList;

public class ProfileEducationAdapter extends RecyclerView.Adapter<ProfileEducationAdapter.ProfileHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Education> educationArrayList;

    public ProfileEducationAdapter(Context context, ArrayList<Education> educationArrayList) {
        this.context = context;
        this.educationArrayList = educationArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a row with the parent for layout params but leaves attaching it to
        // RecyclerView.
        View v = inflater.inflate(R.layout.model_education_institute, parent, false);
        return new ProfileHolder(v);
    }

    @Override
    public void onBindViewHolder(ProfileHolder holder, int position) {
        // Joins education and institute with " from ", e.g. "BSc" and "City College" give "BSc
        // from City College". A null getter result appears as the word null through string
        // concatenation.
        holder.tvEducationInstitute.setText(educationArrayList.get(position).getEducation() + " from " + educationArrayList.get(position).getInstitute());
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the list shared with the caller.
        return educationArrayList.size();
    }

    public class ProfileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_education_institute)
        TextViewPlus tvEducationInstitute;

        public ProfileHolder(View itemView) {
            super(itemView);
            // Fills the annotated text field from itemView so that onBindViewHolder can set its
            // text.
            ButterKnife.bind(this, itemView);
        }
    }
}
