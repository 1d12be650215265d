/*
 * Lists education entries for editing, showing each entry's degree and institute text with an edit
 * button beside each. Tapping either button starts InstituteActivity with extras giving the
 * entry's position, marking the call as an edit and selecting which field is edited. The adapter
 * reads the list it was given on every bind and count, so the caller and the adapter share that
 * list. Changes to it appear after the adapter is notified.
 */
package in.evdavio.android.profile.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.InstituteActivity;
import in.evdavio.android.profile.model.Education;

import java.util.ArrayList;

public class EditProfileEducationAdapter extends RecyclerView.Adapter<EditProfileEducationAdapter.EditProfileHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference, so entries the caller adds or removes are what getItemCount and
     * onBindViewHolder see.
     */
    private ArrayList<Education> educationArrayList;

    /**
     * Constructor of this class.
     * @param context Context
     * @param educationArrayList ArrayList of education entries
     */
    public EditProfileEducationAdapter(Context context, ArrayList<Education> educationArrayList) {
        this.context = context;
        this.educationArrayList = educationArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public EditProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_item_edit_profile_education, parent, false);
        return new EditProfileHolder(v);
    }

    @Override
    public void onBindViewHolder(EditProfileHolder holder, int pos) {
        // The degree view shows getEducation and the institute view shows getInstitute of the
        // entry at this position.
        holder.tvDegreeName.setText(educationArrayList.get(pos).getEducation());
        holder.tvInstituteName.setText(educationArrayList.get(pos).getInstitute());
        holder.editDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstituteActivity.class);
                // Sends institutePos as the position at bind time, isEditCall as true and editType
                // 0 for the degree button; InstituteActivity must read these same keys.
                intent.putExtra("institutePos", pos);
                intent.putExtra("isEditCall", true);
                intent.putExtra("editType", 0);
                context.startActivity(intent);
            }
        });
        holder.editInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InstituteActivity.class);
                intent.putExtra("institutePos", pos);
                intent.putExtra("isEditCall", true);
                // The institute button differs only in editType, which is 1 here, so the receiving
                // screen can tell which field to edit.
                intent.putExtra("editType", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return educationArrayList.size();
    }

    public class EditProfileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.degree_detail_name_text)
        TextViewPlus tvDegreeName;
        @BindView(R.id.institute_detail_name_text)
        TextViewPlus tvInstituteName;
        @BindView(R.id.degree_edit_btn)
        ImageButton editDegree;
        @BindView(R.id.institute_edit_btn)
        ImageButton editInstitute;

        public EditProfileHolder(View itemView) {
            super(itemView);
            // Assigns the four annotated fields from itemView before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
