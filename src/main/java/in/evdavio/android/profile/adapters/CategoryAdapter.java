/*
 * Shows profile categories in a RecyclerView, each row with its label, a colored indicator strip
 * and an icon, and opens that category's detail screen when its card is tapped. The constructor
 * keeps the labels and the context used both to inflate rows and to start activities.
 * onCreateViewHolder inflates a row whose holder binds its child views through ButterKnife, and
 * onBindViewHolder picks colors, icons and targets from the row position alone. The label array's
 * order must therefore match the order fixed in the switch statements: personal, education,
 * interest, family, contact, other.
 */
package in.evdavio.android.profile.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.activities.ContactProfileDetail;
import in.evdavio.android.profile.activities.EducationProfileDetail;
import in.evdavio.android.profile.activities.FamilyProfileDetail;
import in.evdavio.android.profile.activities.InterestProfileDetail;
import in.evdavio.android.profile.activities.OtherProfileDetail;
import in.evdavio.android.profile.activities.PersonalProfileDetail;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Labels in row order; the array length sets the item count, but only positions 0 to 5 get a
     * color, an icon and a click target.
     */
    private String[] categoryList;

    public CategoryAdapter(Context context, String[] categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        // The inflater is fetched once here and reused for every row that onCreateViewHolder
        // creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false lets the row take the parent's layout params while
        // RecyclerView itself adds the view.
        View v = inflater.inflate(R.layout.model_category, parent, false);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int pos) {
        holder.tvCategoryItem.setText(categoryList[pos]);
        // Position alone chooses the styling, e.g. position 2 gets the interest color and icon. A
        // position above 5 matches no case, so the indicator and icon stay as the holder last had
        // them.
        switch (pos) {
            case 0:
                holder.indicator.setBackgroundColor(context.getResources().getColor(R.color.ob_personal));
                holder.categoryIcon.setImageResource(R.drawable.ic_ep_personal);
                break;
            case 1:
                holder.indicator.setBackgroundColor(context.getResources().getColor(R.color.ob_education));
                holder.categoryIcon.setImageResource(R.drawable.ic_ep_education);
                break;
            case 2:
                holder.indicator.setBackgroundColor(context.getResources().getColor(R.color.ob_interest));
                holder.categoryIcon.setImageResource(R.drawable.ic_ep_interest);
                break;
            case 3:
                holder.indicator.setBackgroundColor(context.getResources().getColor(R.color.ob_family));
                holder.categoryIcon.setImageResource(R.drawable.ic_ep_family);
                break;
            case 4:
                holder.indicator.setBackgroundColor(context.getResources().getColor(R.color.ob_contact));
                holder.categoryIcon.setImageResource(R.drawable.ic_ep_contact);
                break;
            case 5:
                holder.indicator.setBackgroundColor(context.getResources().getColor(R.color.ob_other));
                holder.categoryIcon.setImageResource(R.drawable.ic_ep_other);
                break;
        }

        // Each bind installs a new listener over the previous one, so a recycled card navigates by
        // the position it was last bound to.
        holder.layoutCategoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same position mapping as the styling above: tapping row 4 starts
                // ContactProfileDetail through the adapter's context.
                switch (pos) {
                    case 0:
                        context.startActivity(new Intent(context, PersonalProfileDetail.class));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, EducationProfileDetail.class));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, InterestProfileDetail.class));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, FamilyProfileDetail.class));
                        break;
                    case 4:
                        context.startActivity(new Intent(context, ContactProfileDetail.class));
                        break;
                    case 5:
                        context.startActivity(new Intent(context, OtherProfileDetail.class));
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the label array, so a null array passed to the constructor fails here.
        return categoryList.length;
    }

    /**
     * Holder for one category row. Its annotated fields are filled when it is constructed and are
     * read on every bind.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_icon)
        ImageView categoryIcon;
        @BindView(R.id.item_category_text)
        TextViewPlus tvCategoryItem;
        @BindView(R.id.item_category_card)
        CardView layoutCategoryItem;

        @BindView(R.id.indicator)
        View indicator;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView by their ids before any bind reads
            // them.
            ButterKnife.bind(this, itemView);

        }
    }
}
