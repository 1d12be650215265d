/*
 * Shows an array of height labels in a RecyclerView. The row at selectedPosition is coloured
 * ob_personal, and each tap is reported to the hosting context through OnHeightSelected. The
 * adapter never changes selectedPosition after construction; it passes the tapped index out, and
 * the host decides what to do with it.
 */
package in.evdavio.android.onboarding.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.OnHeightSelected;

public class HeightAdapter extends RecyclerView.Adapter<HeightAdapter.Holder> {

    private LayoutInflater inflater;
    private Context context;
    private String[] heightList;
    private int selectedPosition;

    public HeightAdapter(String[] heightList, Context context,int selectedPosition) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.heightList = heightList;
        this.context = context;
        // The context must implement OnHeightSelected, otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.heightSelected=(OnHeightSelected)context;
        this.selectedPosition=selectedPosition;
    }

    private OnHeightSelected heightSelected;

    @Override
    public HeightAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.model_height, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position indexes heightList directly, so getItemCount and the binding stay in step with
        // the array's length.
        holder.heightItem.setText(heightList[position]);
        if (position == selectedPosition) {

            holder.heightItem.setTextColor(context.getResources().getColor(R.color.ob_personal));
        } else {
            // A recycled holder may have shown the selected row.
            holder.heightItem.setTextColor(holder.rowColor);
        }
        holder.heightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bound index; heightList at that index gives the tapped text.
                heightSelected.heightSelectedAt(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return heightList.length;
    }

    public class Holder extends RecyclerView.ViewHolder{

        TextViewPlus heightItem;
        ColorStateList rowColor;


        public Holder(View itemView) {
            super(itemView);
            heightItem = itemView.findViewById(R.id.item_height);
            // Captures the layout's own text colours once, before any binding, so unselected rows
            // can be returned to them.
            rowColor = heightItem.getTextColors();

        }
    }
}
