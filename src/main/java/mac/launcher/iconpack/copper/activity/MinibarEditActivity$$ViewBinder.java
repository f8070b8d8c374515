/*
 * ButterKnife binder for MinibarEditActivity. bind looks up the views with ids tb, enableSwitch
 * and rv in the source, casts each one to its field's type and assigns it to the target, then
 * returns an unbinder. That unbinder's unbind sets the same three fields to null and drops its
 * target, so a second unbind throws IllegalStateException.
 */
package mac.launcher.iconpack.copper.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import mac.launcher.iconpack.copper.R;

public class MinibarEditActivity$$ViewBinder<T extends MinibarEditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder helper, final T target, Object source) {
    MinibarUnbinder<T> unbinder = createUnbinder(target);
    target.tb = (Toolbar) helper.castView((View) helper.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
    target.enableSwitch = (SwitchCompat) helper.castView((View) helper.findRequiredView(source, R.id.enableSwitch, "field 'enableSwitch'"), R.id.enableSwitch, "field 'enableSwitch'");
    target.rv = (RecyclerView) helper.castView((View) helper.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    return unbinder;
  }

  /**
   * Overridable hook for a different unbinder. It is created before any field is assigned.
   */
  protected MinibarUnbinder<T> createUnbinder(T target) {
    return new MinibarUnbinder<>(target);
  }

  public static class MinibarUnbinder<T extends MinibarEditActivity> implements Unbinder {
    private T target;

    protected MinibarUnbinder(T view) {
      this.target = view;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared."); 

      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.tb = null;
      target.enableSwitch = null;
      target.rv = null;
    }
  }
}
