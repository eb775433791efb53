/*
 * Connects MainActivity's toolbar and floating button fields to the views with matching ids and
 * routes button clicks to onClickFloatingButton; unbind reverses this, once.
 */
package de.fenrevel.datamatrixscanner.screens.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.fenrevel.datamatrixscanner.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewScanFloating;

    public MainActivity_ViewBinding(MainActivity target) {
        // Without a given root, views are searched for in the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar.
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      view = Utils.findRequiredView(source, R.id.scanFloating, "field 'floatingActionButton' and method 'onClickFloatingButton'");
      target.floatingActionButton = Utils.castView(view, R.id.scanFloating, "field 'floatingActionButton'", FloatingActionButton.class);
      viewScanFloating = view;
      // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so rapid
      // taps are not all passed on.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickFloatingButton();
        }
      });
    }

    @Override
    public void unbind() {
      MainActivity target = this.target;
      // A second unbind throws, since the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.toolbar = null;
      target.floatingActionButton = null;

      viewScanFloating.setOnClickListener(null);
      viewScanFloating = null;
    }
}
