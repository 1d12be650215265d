/*
 * Binds the activity's three annotated view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches the given view. A missing id or a view of the wrong type makes the
 * lookup throw in the constructor.
 */
package in.evdavio.android.imageSelection.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ImageSelectionActivity_ViewBinding implements Unbinder {
    private ImageSelectionActivity target;

    @UiThread
    public ImageSelectionActivity_ViewBinding(ImageSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageSelectionActivity_ViewBinding(ImageSelectionActivity target, View source) {
        this.target = target;

        target.toolbarDesc = Utils.findRequiredViewAsType(source, R.id.toolbar_desc, "field 'toolbarDesc'", TextViewPlus.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.img_slc_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageSelectionActivity target = this.target;
        // A second unbind throws, since the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarDesc = null;
        target.toolbarTitle = null;
        target.recyclerView = null;
    }
}
