/*
 * Connects EducationProfileDetail's view fields to the views in its layout and routes btn_add
 * clicks to addNewInstitute. The constructor looks up each required view and assigns it straight
 * into the activity's package-visible fields. unbind later nulls those fields and detaches the
 * click listener.
 */
package in.evdavio.android.profile.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class EducationProfileDetail_ViewBinding implements Unbinder {
    private EducationProfileDetail target;

    /**
     * Kept so that unbind can remove the click listener, which holds the activity as its target.
     */
    private View btnAddNewView;

    public EducationProfileDetail_ViewBinding(EducationProfileDetail target) {
        // With no explicit root, lookups search the activity window's whole decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EducationProfileDetail_ViewBinding(final EducationProfileDetail target, View source) {
        this.target = target;

        target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvtoolbar'", TextViewPlus.class);
        target.educationRecycler = Utils.findRequiredViewAsType(source, R.id.education_recycler_view, "field 'educationRecycler'", RecyclerView.class);
        target.tvSchooling = Utils.findRequiredViewAsType(source, R.id.education_detail_schooling_text, "field 'tvSchooling'", TextViewPlus.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.education_detail_occupation_text, "field 'tvOccupation'", TextViewPlus.class);
        target.tvQualification = Utils.findRequiredViewAsType(source, R.id.education_detail_qualification_text, "field 'tvQualification'", TextViewPlus.class);
        // One lookup serves both the button field and its click handler. A required lookup fails
        // with a message naming the field when the id is absent or the view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAddNew' and method 'addNewInstitute'");
        target.btnAddNew = Utils.castView(view, R.id.btn_add, "field 'btnAddNew'", ButtonPlus.class);
        btnAddNewView = view;
        // The debouncing wrapper drops rapid repeat clicks, so a double tap does not start
        // InstituteActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewInstitute();
            }
        });
    }

    @Override
    public void unbind() {
        EducationProfileDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call hits the check above and throws.
        this.target = null;

        target.tvtoolbar = null;
        target.educationRecycler = null;
        target.tvSchooling = null;
        target.tvOccupation = null;
        target.tvQualification = null;
        target.btnAddNew = null;

        btnAddNewView.setOnClickListener(null);
        btnAddNewView = null;
    }
}
