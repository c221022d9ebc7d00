/*
 * Binds one row of the rendeleslist_row layout, a LinearLayout root holding the three TextViews
 * col1, col2 and col3. inflate builds the row and passes it to bind, which finds each column once
 * and returns an object whose fields can be filled without further lookups.
 */
package hu.ixsavan.fruitvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.ixsavan.fruitvevo.R;

public final class RendeleslistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView col1;

  @NonNull
  public final TextView col2;

  @NonNull
  public final TextView col3;

  /**
   * Despite its name this is the root LinearLayout itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout relativeLayout1;

  private RendeleslistRowBinding(@NonNull LinearLayout rootView, @NonNull TextView col1,
      @NonNull TextView col2, @NonNull TextView col3, @NonNull LinearLayout relativeLayout1) {
    this.rootView = rootView;
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendeleslistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendeleslistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rendeleslist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendeleslistRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the exception below
    // names the first missing column, checked in the order col1, col2, col3.
    missingId: {
      id = R.id.col1;
      TextView col1 = rootView.findViewById(id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      TextView col2 = rootView.findViewById(id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.col3;
      TextView col3 = rootView.findViewById(id);
      if (col3 == null) {
        break missingId;
      }

      // This cast runs only after all three columns are found, so a root of the wrong type shows
      // up as ClassCastException rather than as the missing-view error.
      LinearLayout relativeLayout1 = (LinearLayout) rootView;

      return new RendeleslistRowBinding((LinearLayout) rootView, col1, col2, col3, relativeLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
