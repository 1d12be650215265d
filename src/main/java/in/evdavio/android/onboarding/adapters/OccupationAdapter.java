/*
 * Supplies a Spinner-style BaseAdapter over an array of occupation labels. The label at
 * selectedPos is coloured ob_personal both in the closed view and in each dropdown row. getItem
 * returns the label string and getItemId returns its position, so a spinner selection maps
 * straight back to itemList. setSelectedPos only stores the new index.
 */
package in.evdavio.android.onboarding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import in.evdavio.android.R;

public class OccupationAdapter extends BaseAdapter {
    private LayoutInflater inflator;
    private int selectedPos;
    /**
     * Filled only when an OccupationAdapter_ViewBinding is built for this adapter with a root
     * containing spinner_occupation.
     */
    @BindView(R.id.spinner_occupation)
    Spinner spinnerOccupation;
    private String[] itemList;
    private Context context;

    public OccupationAdapter(Context context, String[] itemList, int selectedPosition) {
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
        return itemList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Inflates a fresh view on each call and ignores the recycled one, so only the selected
        // row needs its colour set.
        View v = inflator.inflate(R.layout.item_selected_occupation_status, null);
        TextView tvOccupationStatus = v.findViewById(R.id.tv_occupation_status);
        if (position == selectedPos) {
            tvOccupationStatus.setTextColor(context.getResources().getColor(R.color.ob_personal));
        }
        tvOccupationStatus.setText(itemList[position]);
        return v;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        // The dropdown uses a separate layout that shares the tv_occupation_status id, so the same
        // lookup and highlight work.
        View v = inflator.inflate(R.layout.model_occupation_status, null);
        TextView tvOccupationstatus = v.findViewById(R.id.tv_occupation_status);
        if (position == selectedPos) {
            tvOccupationstatus.setTextColor(context.getResources().getColor(R.color.ob_personal));
        }

        tvOccupationstatus.setText(itemList[position]);
        return v;
    }

    /**
     * Sends no change notice; the new highlight shows on the next getView or getDropDownView call.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
