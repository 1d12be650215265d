/*
 * Spinner adapter over a fixed array of location status labels. It gives the text of the item at
 * selectedPos the highlight colour, both in the closed view and in the dropdown rows. Each call
 * inflates a new row from its layout, with no view reuse.
 */
package in.evdavio.android.ads.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import in.evdavio.android.R;

public class AdLocationAdapter extends BaseAdapter {


    /**
     * Filled only when AdLocationAdapter_ViewBinding is run on this adapter.
     */
    @BindView(R.id.spinner_location_status)
    Spinner spinnerLocation;


    private LayoutInflater inflator;
    /**
     * Index of the highlighted label; a value outside the array's range highlights nothing.
     */
    private int selectedPos;
    private String[] itemList;
    private Context context;

    public AdLocationAdapter(Context context, String[] itemList, int selectedPos) {


        this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedPos = selectedPos;
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Only stores the index; rows already drawn keep their colour until the spinner asks for views
     * again.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates a fresh row with no parent. A row that is
        // not selected therefore keeps the layout's default colour, with no reset needed.
        View view = inflator.inflate(R.layout.item_selected_location_status, null);
        TextView textView = view.findViewById(R.id.tv_location_status);
        if (position == selectedPos)
            textView.setTextColor(context.getResources().getColor(R.color.ob_personal));
        textView.setText(itemList[position]);


        return view;


    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown rows use their own layout, but the same highlight rule applies as in
        // getView.
        View view = inflator.inflate(R.layout.model_location_status, null);
        TextView textView = view.findViewById(R.id.tv_location_status);
        if (position == selectedPos)
            textView.setTextColor(context.getResources().getColor(R.color.ob_personal));
        textView.setText(itemList[position]);


        return view;
    }


}
