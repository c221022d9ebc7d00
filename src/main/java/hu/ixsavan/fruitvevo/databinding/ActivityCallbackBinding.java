/*
 * Wraps the view tree of the activity_callback layout, so callers reach its RelativeLayout root
 * and the uzenet TextView through typed fields instead of repeated lookups. Either inflate method
 * builds the tree and hands it to bind, which finds the child once and throws if it is absent.
 */
package hu.ixsavan.fruitvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.ixsavan.fruitvevo.R;

public final class ActivityCallbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the private rootView, taken by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final RelativeLayout alaprel;

  @NonNull
  public final TextView uzenet;

  private ActivityCallbackBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout alaprel,
      @NonNull TextView uzenet) {
    this.rootView = rootView;
    this.alaprel = alaprel;
    this.uzenet = uzenet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters and the returned
    // View is the layout's root; adding to parent is done below, and only when requested.
    View root = inflater.inflate(R.layout.activity_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallbackBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout, or this cast throws ClassCastException before uzenet is
    // looked up.
    RelativeLayout alaprel = (RelativeLayout) rootView;

    int id = R.id.uzenet;
    TextView uzenet = rootView.findViewById(id);
    if (uzenet == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityCallbackBinding((RelativeLayout) rootView, alaprel, uzenet);
  }
}
