/*
 * Wires the two intro buttons of an IntroScreenActivity to its started and login methods through
 * debouncing listeners. No fields are set on the activity. The views are kept only so unbind can
 * remove their listeners, and unbind throws if called a second time.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class IntroScreenActivity_ViewBinding implements Unbinder {
  private IntroScreenActivity target;

  private View startedView;

  private View loginView;

  public IntroScreenActivity_ViewBinding(IntroScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroScreenActivity_ViewBinding(final IntroScreenActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the method, if the layout lacks this id. The listener stops a second tap that
    // arrives before the first is dispatched from opening a second screen.
    view = Utils.findRequiredView(source, R.id.btn_started, "method 'started'");
    startedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.started();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    IntroScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    startedView.setOnClickListener(null);
    startedView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
