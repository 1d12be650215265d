/*
 * Supplies a Spinner-style BaseAdapter over an array of marital-status labels. The entry at
 * selectedPos is coloured ob_personal both in the closed view and in the dropdown. selectedPos
 * comes from the constructor and can be changed with setSelectedPos. The method sends no change
 * notice, so the new highlight appears only when views are next built.
 */
package in.evdavio.android.onboarding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.evdavio.android.R;

public class MaritalStatusAdapter extends BaseAdapter {
    private LayoutInflater inflator;
    private int selectedPos;
    private String[] itemList;
    private Context context;

    public MaritalStatusAdapter(Context context, String[] itemList, int selectedPosition) {
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedPos = selectedPosition;
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemList.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers map a selection back to itemList
        // by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new view is inflated on every call and the recycled one is ignored, so unselected rows
        // need no colour reset.
        View v = inflator.inflate(R.layout.item_selected_marital_status, null);

        TextView tvMaritalStatus = v.findViewById(R.id.tv_marital_status);
        if (position == selectedPos) {
            tvMaritalStatus.setTextColor(context.getResources().getColor(R.color.ob_personal));
        }
        tvMaritalStatus.setText(itemList[position]);

        return v;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // The dropdown uses a different layout but the same tv_marital_status id and the same
        // highlight rule.
        View v = inflator.inflate(R.layout.model_marital_status, null);

        TextView tvMaritalStatus = v.findViewById(R.id.tv_marital_status);
        if (position == selectedPos) {
            tvMaritalStatus.setTextColor(context.getResources().getColor(R.color.ob_personal));
        }
        tvMaritalStatus.setText(itemList[position]);

        return v;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
