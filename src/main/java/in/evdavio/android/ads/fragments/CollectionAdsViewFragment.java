/*
 * Shows a two-column grid of ads fetched by AdsViewData, with three chips that refetch using a
 * different filter query. onCreateView binds views and installs the grid and the chip listener,
 * then onActivityCreated runs the first fetch. Results come back through the AdsViewInjector
 * callbacks, which rebuild the adapter or show an error toast. context is set in onAttach and
 * cleared in onDetach, and both callbacks check it so replies arriving after detach touch no
 * views.
 */
package in.evdavio.android.ads.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseFragment;
import in.evdavio.android.R;
import in.evdavio.android.ads.activities.SpacesItemDecoration;
import in.evdavio.android.ads.adapters.AdsViewAdapter;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewData;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewInjector;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;
import in.evdavio.android.ads.model.AdsViewDetails;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.widgets.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdsViewFragment extends BaseFragment implements AdsViewInjector {

    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;
    @BindView(R.id.ads_view_list)
    RecyclerView recyclerView;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.chip_group)
    ChipGroup chipGroup;
    @BindView(R.id.textViewPlus)
    TextViewPlus textViewPlus;
    @BindView(R.id.choice1)
    Chip chip1;
    @BindView(R.id.choice2)
    Chip chip2;
    @BindView(R.id.choice3)
    Chip chip3;

    private Context context;

    RecyclerView.Adapter adsViewAdapter;
    RecyclerView.LayoutManager layoutManager;
    String preferenceString;
    /**
     * Filter text last sent to AdsViewData; the first load and the third chip both send this empty
     * value, and the other two chips send a one-element JSON array matching on gender.
     */
    String query = "";

    private List<AdsViewDetails> adsViewDetails = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views already exist here.
        buttonBack.setVisibility(View.GONE);
        toolbarTitle.setText("Connections");

        // Only the first load checks connectivity; the chip listener below fetches without
        // checking.
        if (DeviceUtils.isInternetConnected(getActivity()))
            new AdsViewData(this).adsViewData(query);
        else Toast.makeText(getActivity(), "Not Connected to Internet",
                Toast.LENGTH_LONG).show();

        // Marks the third chip as the current choice, in line with the empty initial query, so
        // tapping it does not refetch the same data.
        chip3.setClickable(false);
        mFirebaseAnalytics.logEvent("view_ads_triggered", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collection_ads_view, container, false);
        ButterKnife.bind(this, view);

        preferenceString = view.getResources().getString(R.string.ob_pref_json_key);
        // Two columns; the item decoration below is added on each view creation, and each time it
        // goes onto the freshly inflated RecyclerView.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, 12));
        recyclerView.setLayoutManager(layoutManager);
        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Each case makes its own chip unclickable and the other two clickable, so the
                // selected chip cannot be tapped again to uncheck it, then refetches with that
                // chip's query. A checkedId matching no case, such as when the group reports no
                // selection, does nothing.
                switch (checkedId) {
                    case R.id.choice1:
                        chip1.setClickable(false);
                        chip2.setClickable(true);
                        chip3.setClickable(true);
                        query = "[{\"field\":\"gender\",\"operator\":\"eq\",\"value\":\"male\"}]";
                        new AdsViewData(CollectionAdsViewFragment.this).adsViewData(query);
                        break;
                    case R.id.choice2:
                        chip2.setClickable(false);
                        chip1.setClickable(true);
                        chip3.setClickable(true);
                        query = "[{\"field\":\"gender\",\"operator\":\"eq\",\"value\":\"female\"}]";
                        new AdsViewData(CollectionAdsViewFragment.this).adsViewData(query);
                        break;
                    case R.id.choice3:
                        query = "";
                        chip3.setClickable(false);
                        chip2.setClickable(true);
                        chip1.setClickable(true);
                        new AdsViewData(CollectionAdsViewFragment.this).adsViewData(query);
                        break;

                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDataReceived(AdsViewResponse object) {

        // context is null once onDetach has run, so a late reply is ignored and no view is
        // touched.
        if (context != null) {
            if (object != null) {
                recyclerView.setVisibility(View.VISIBLE);
                textViewPlus.setVisibility(View.GONE);
                // A non-null response replaces the list with its data; a null one empties the
                // current list and shows textViewPlus in place of the grid.
                adsViewDetails = object.getData();
            } else {
                textViewPlus.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adsViewDetails.clear();
            }

            // A new adapter is built on every reply, so setAdapter swaps the whole grid to the
            // latest list rather than merging it with the old one.
            adsViewAdapter = new AdsViewAdapter(context, adsViewDetails);
            adsViewAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(adsViewAdapter);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // Like responses, failures that arrive after onDetach are dropped.
        if (context != null)
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
