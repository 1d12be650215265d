/*
 * Connects SettingFragment to its inflated layout. The constructor fills the fragment's five view
 * fields and routes five clicks (logout, delete, about, share, support) to its handler methods. It
 * keeps each clicked view so that unbind can detach it. Unbind nulls the fields and listeners and
 * may run only once.
 */
package in.evdavio.android.profile.fragments;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private SettingFragment target;

    /**
     * Views that hold click listeners, kept only so unbind can remove them.
     */
    private View view7f0901a3;
    private View view7f0900ea;
    private View view7f09000e;
    private View view7f0902e7;
    private View view7f090103;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.disableProfile = Utils.findRequiredViewAsType(source, R.id.disable_profile, "field 'disableProfile'", SwitchCompat.class);
        target.printView = Utils.findRequiredViewAsType(source, R.id.print_view, "field 'printView'", SwitchCompat.class);
        target.active_inactive_explainer = Utils.findRequiredViewAsType(source, R.id.active_inactive_explainer, "field 'active_inactive_explainer'", TextViewPlus.class);
        target.print_explainer = Utils.findRequiredViewAsType(source, R.id.print_explainer, "field 'print_explainer'", TextViewPlus.class);
        target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextViewPlus.class);
        view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
        view7f0901a3 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.logout(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'deleteUser'");
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteUser(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'aboutClick'");
        view7f09000e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.aboutClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'shareApp'");
        view7f0902e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareApp(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_item_support, "method 'supportClick'");
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.supportClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields become null, so the fragment must not touch them after
        // unbind.
        target.disableProfile = null;
        target.printView = null;
        target.active_inactive_explainer = null;
        target.print_explainer = null;
        target.version_code = null;

        // Removing the listeners drops their references to the fragment.
        view7f0901a3.setOnClickListener(null);
        view7f0901a3 = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f09000e.setOnClickListener(null);
        view7f09000e = null;
        view7f0902e7.setOnClickListener(null);
        view7f0902e7 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
    }
}
