/*
 * Connects FamilyProfileDetail's view fields to its layout and routes back-button clicks to
 * backBtnClick. The constructor looks up every required view and writes it into the activity's
 * fields. unbind nulls each field and detaches the listener, and it may run only once per
 * instance.
 */
package in.evdavio.android.profile.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class FamilyProfileDetail_ViewBinding implements Unbinder {
    private FamilyProfileDetail target;

    /**
     * Held so that unbind can detach the listener, whose anonymous class keeps a reference to the
     * activity.
     */
    private View backBtnView;

    public FamilyProfileDetail_ViewBinding(FamilyProfileDetail target) {
        // The window's decor view is the lookup root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyProfileDetail_ViewBinding(final FamilyProfileDetail target, View source) {
        this.target = target;

        // Each required lookup fails with a message naming the field when the id is missing or the
        // view is not a TextViewPlus.
        target.tvMotherName = Utils.findRequiredViewAsType(source, R.id.mother_detail_name_text, "field 'tvMotherName'", TextViewPlus.class);
        target.tvMotherOccupation = Utils.findRequiredViewAsType(source, R.id.mother_detail_occupation_text, "field 'tvMotherOccupation'", TextViewPlus.class);
        target.tvFatherName = Utils.findRequiredViewAsType(source, R.id.father_detail_name_text, "field 'tvFatherName'", TextViewPlus.class);
        target.tvFatherOccupation = Utils.findRequiredViewAsType(source, R.id.father_detail_occupation_text, "field 'tvFatherOccupation'", TextViewPlus.class);
        target.tvSiblingDetails = Utils.findRequiredViewAsType(source, R.id.siblings_detail_words_text, "field 'tvSiblingDetails'", TextViewPlus.class);
        target.tvReligion = Utils.findRequiredViewAsType(source, R.id.religion_detail_name_text, "field 'tvReligion'", TextViewPlus.class);
        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.community_detail_name_text, "field 'tvCommunity'", TextViewPlus.class);
        View view = Utils.findRequiredView(source, R.id.button_back, "field 'backBtn' and method 'backBtnClick'");
        target.backBtn = Utils.castView(view, R.id.button_back, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // Debounced, so rapid repeat taps are dropped instead of each calling backBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtnClick();
            }
        });
        // The toolbar title is bound after the back button; the lookups are independent, so this
        // order has no effect.
        target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvtoolbar'", TextViewPlus.class);
    }

    @Override
    public void unbind() {
        FamilyProfileDetail target = this.target;
        // Guards against a second unbind, which would find target already nulled by the line
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMotherName = null;
        target.tvMotherOccupation = null;
        target.tvFatherName = null;
        target.tvFatherOccupation = null;
        target.tvSiblingDetails = null;
        target.tvReligion = null;
        target.tvCommunity = null;
        target.backBtn = null;
        target.tvtoolbar = null;

        // Removing the listener drops the view's path back to the activity once the bindings are
        // cleared.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
