/*
 * Binds six views of the connections screen. It also routes clicks on the two floating buttons to
 * the activity's onClick and onClickEdit methods. The button views are kept in their own fields,
 * so unbind can still remove their listeners after the activity's fields are cleared. Binding uses
 * the decor view unless another root is given.
 */
package in.evdavio.android.ads.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class AdsViewActivity_ViewBinding implements Unbinder {
    private AdsViewActivity target;
    /**
     * Held apart from the target's field so its listener can be detached after that field is
     * nulled.
     */
    private View floatingActionButtonView;
    private View floatingActionButtonEditView;

    public AdsViewActivity_ViewBinding(AdsViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdsViewActivity_ViewBinding(final AdsViewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ads_view_list, "field 'recyclerView'", RecyclerView.class);
        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationView'", BottomNavigationView.class);
        // Looked up as a plain View first, because the same view is needed both for the typed
        // field and for the listener.
        view = Utils.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'", FloatingActionButton.class);
        floatingActionButtonView = view;
        // The debouncing listener lets one click through and ignores others until a reset posted
        // to the main thread runs, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is handed to onClick unchanged.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.floatingActionButtonEdit, "field 'floatingActionButtonEdit' and method 'onClickEdit'");
        target.floatingActionButtonEdit = Utils.castView(view, R.id.floatingActionButtonEdit, "field 'floatingActionButtonEdit'", FloatingActionButton.class);
        floatingActionButtonEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdsViewActivity target = this.target;
        // A second unbind throws, since the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.recyclerView = null;
        target.buttonBack = null;
        target.bottomNavigationView = null;
        target.floatingActionButton = null;
        target.floatingActionButtonEdit = null;

        // The anonymous listener holds the activity, so removing it stops the button from keeping
        // the activity reachable.
        floatingActionButtonView.setOnClickListener(null);
        floatingActionButtonView = null;
        floatingActionButtonEditView.setOnClickListener(null);
        floatingActionButtonEditView = null;
    }
}
