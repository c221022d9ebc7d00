/*
 * Holds typed references to the views of the activity_fullscreen layout: a RelativeLayout root,
 * several container layouts, the kor groups with their clickers, the paired szaz and szazosszeg
 * TextViews, a BounceListView and a VideoView. Callers get an instance through inflate or bind.
 * inflate builds the tree from the layout resource and passes it to bind, which finds each child
 * once by ID. If any required view is absent, bind throws instead of returning a partly filled
 * binding, so each looked-up field is non-null once an instance exists.
 */
package hu.ixsavan.fruitvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.ixsavan.fruitvevo.BounceListView;
import hu.ixsavan.fruitvevo.R;

/**
 * Every field is final and set once in the private constructor, so the references stay fixed to
 * the tree given to bind; views added or replaced in that tree later are not picked up.
 */
public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView, exposed as a public field; bind obtains it by casting the
   * root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout alaprel;

  @NonNull
  public final RelativeLayout balfelso;

  @NonNull
  public final RelativeLayout balfelsofejlec;

  @NonNull
  public final TextView borosszegmezo;

  /**
   * Both fields are GridLayouts; if the layout gives either ID to a view of another class, bind
   * throws ClassCastException at the assignment instead of the missing-view error.
   */
  @NonNull
  public final GridLayout fejlec;

  @NonNull
  public final GridLayout gridlay;

  @NonNull
  public final RelativeLayout jobbfelso;

  @NonNull
  public final RelativeLayout jobbfelsofejlec;

  /**
   * kor1 to kor5 each have a matching clicker layout, and only kor1 also has a keret layout; bind
   * requires all eleven.
   */
  @NonNull
  public final RelativeLayout kor1;

  @NonNull
  public final RelativeLayout kor1clicker;

  @NonNull
  public final RelativeLayout kor1keret;

  @NonNull
  public final RelativeLayout kor2;

  @NonNull
  public final RelativeLayout kor2clicker;

  @NonNull
  public final RelativeLayout kor3;

  @NonNull
  public final RelativeLayout kor3clicker;

  @NonNull
  public final RelativeLayout kor4;

  @NonNull
  public final RelativeLayout kor4clicker;

  @NonNull
  public final RelativeLayout kor5;

  @NonNull
  public final RelativeLayout kor5clicker;

  @NonNull
  public final RelativeLayout lablec;

  @NonNull
  public final BounceListView listview;

  @NonNull
  public final TextView osszegmezo;

  /**
   * szaz1 to szaz5 match szazosszeg1 to szazosszeg5 by number, and bind resolves these ten
   * TextViews in that order.
   */
  @NonNull
  public final TextView szaz1;

  @NonNull
  public final TextView szaz2;

  @NonNull
  public final TextView szaz3;

  @NonNull
  public final TextView szaz4;

  @NonNull
  public final TextView szaz5;

  @NonNull
  public final TextView szazosszeg1;

  @NonNull
  public final TextView szazosszeg2;

  @NonNull
  public final TextView szazosszeg3;

  @NonNull
  public final TextView szazosszeg4;

  @NonNull
  public final TextView szazosszeg5;

  @NonNull
  public final LinearLayout szovegek;

  @NonNull
  public final LinearLayout szovegek2;

  @NonNull
  public final LinearLayout szovegek3;

  /**
   * bind looks this view up last, so it is reported missing only when every earlier view was
   * found.
   */
  @NonNull
  public final VideoView videoViewRelative;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null. The parameter order must match the call in bind one for one; many parameters share a
   * type, so a swapped pair would still compile and bind the wrong views.
   */
  private ActivityFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alaprel, @NonNull RelativeLayout balfelso,
      @NonNull RelativeLayout balfelsofejlec, @NonNull TextView borosszegmezo,
      @NonNull GridLayout fejlec, @NonNull GridLayout gridlay, @NonNull RelativeLayout jobbfelso,
      @NonNull RelativeLayout jobbfelsofejlec, @NonNull RelativeLayout kor1,
      @NonNull RelativeLayout kor1clicker, @NonNull RelativeLayout kor1keret,
      @NonNull RelativeLayout kor2, @NonNull RelativeLayout kor2clicker,
      @NonNull RelativeLayout kor3, @NonNull RelativeLayout kor3clicker,
      @NonNull RelativeLayout kor4, @NonNull RelativeLayout kor4clicker,
      @NonNull RelativeLayout kor5, @NonNull RelativeLayout kor5clicker,
      @NonNull RelativeLayout lablec, @NonNull BounceListView listview,
      @NonNull TextView osszegmezo, @NonNull TextView szaz1, @NonNull TextView szaz2,
      @NonNull TextView szaz3, @NonNull TextView szaz4, @NonNull TextView szaz5,
      @NonNull TextView szazosszeg1, @NonNull TextView szazosszeg2, @NonNull TextView szazosszeg3,
      @NonNull TextView szazosszeg4, @NonNull TextView szazosszeg5, @NonNull LinearLayout szovegek,
      @NonNull LinearLayout szovegek2, @NonNull LinearLayout szovegek3,
      @NonNull VideoView videoViewRelative) {
    this.rootView = rootView;
    this.alaprel = alaprel;
    this.balfelso = balfelso;
    this.balfelsofejlec = balfelsofejlec;
    this.borosszegmezo = borosszegmezo;
    this.fejlec = fejlec;
    this.gridlay = gridlay;
    this.jobbfelso = jobbfelso;
    this.jobbfelsofejlec = jobbfelsofejlec;
    this.kor1 = kor1;
    this.kor1clicker = kor1clicker;
    this.kor1keret = kor1keret;
    this.kor2 = kor2;
    this.kor2clicker = kor2clicker;
    this.kor3 = kor3;
    this.kor3clicker = kor3clicker;
    this.kor4 = kor4;
    this.kor4clicker = kor4clicker;
    this.kor5 = kor5;
    this.kor5clicker = kor5clicker;
    this.lablec = lablec;
    this.listview = listview;
    this.osszegmezo = osszegmezo;
    this.szaz1 = szaz1;
    this.szaz2 = szaz2;
    this.szaz3 = szaz3;
    this.szaz4 = szaz4;
    this.szaz5 = szaz5;
    this.szazosszeg1 = szazosszeg1;
    this.szazosszeg2 = szazosszeg2;
    this.szazosszeg3 = szazosszeg3;
    this.szazosszeg4 = szazosszeg4;
    this.szazosszeg5 = szazosszeg5;
    this.szovegek = szovegek;
    this.szovegek2 = szovegek2;
    this.szovegek3 = szovegek3;
    this.videoViewRelative = videoViewRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's root and not parent;
    // attaching, when requested, is done separately with addView.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so the result is the same as calling bind on a tree that was
    // inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just returned null.
    int id;
    // Each failed check breaks out of this block to the throw below, and only the return at its
    // end leaves the method normally. Lookups run in the order written here, which is alphabetical
    // by field name, so the first missing ID in that order is the one reported.
    missingId: {
      // Taken from the root itself, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is looked up.
      RelativeLayout alaprel = (RelativeLayout) rootView;

      id = R.id.balfelso;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException here.
      RelativeLayout balfelso = rootView.findViewById(id);
      if (balfelso == null) {
        break missingId;
      }

      id = R.id.balfelsofejlec;
      RelativeLayout balfelsofejlec = rootView.findViewById(id);
      if (balfelsofejlec == null) {
        break missingId;
      }

      id = R.id.borosszegmezo;
      TextView borosszegmezo = rootView.findViewById(id);
      if (borosszegmezo == null) {
        break missingId;
      }

      id = R.id.fejlec;
      GridLayout fejlec = rootView.findViewById(id);
      if (fejlec == null) {
        break missingId;
      }

      id = R.id.gridlay;
      GridLayout gridlay = rootView.findViewById(id);
      if (gridlay == null) {
        break missingId;
      }

      id = R.id.jobbfelso;
      RelativeLayout jobbfelso = rootView.findViewById(id);
      if (jobbfelso == null) {
        break missingId;
      }

      id = R.id.jobbfelsofejlec;
      RelativeLayout jobbfelsofejlec = rootView.findViewById(id);
      if (jobbfelsofejlec == null) {
        break missingId;
      }

      id = R.id.kor1;
      RelativeLayout kor1 = rootView.findViewById(id);
      if (kor1 == null) {
        break missingId;
      }

      id = R.id.kor1clicker;
      RelativeLayout kor1clicker = rootView.findViewById(id);
      if (kor1clicker == null) {
        break missingId;
      }

      id = R.id.kor1keret;
      RelativeLayout kor1keret = rootView.findViewById(id);
      if (kor1keret == null) {
        break missingId;
      }

      id = R.id.kor2;
      RelativeLayout kor2 = rootView.findViewById(id);
      if (kor2 == null) {
        break missingId;
      }

      id = R.id.kor2clicker;
      RelativeLayout kor2clicker = rootView.findViewById(id);
      if (kor2clicker == null) {
        break missingId;
      }

      id = R.id.kor3;
      RelativeLayout kor3 = rootView.findViewById(id);
      if (kor3 == null) {
        break missingId;
      }

      id = R.id.kor3clicker;
      RelativeLayout kor3clicker = rootView.findViewById(id);
      if (kor3clicker == null) {
        break missingId;
      }

      id = R.id.kor4;
      RelativeLayout kor4 = rootView.findViewById(id);
      if (kor4 == null) {
        break missingId;
      }

      id = R.id.kor4clicker;
      RelativeLayout kor4clicker = rootView.findViewById(id);
      if (kor4clicker == null) {
        break missingId;
      }

      id = R.id.kor5;
      RelativeLayout kor5 = rootView.findViewById(id);
      if (kor5 == null) {
        break missingId;
      }

      id = R.id.kor5clicker;
      RelativeLayout kor5clicker = rootView.findViewById(id);
      if (kor5clicker == null) {
        break missingId;
      }

      id = R.id.lablec;
      RelativeLayout lablec = rootView.findViewById(id);
      if (lablec == null) {
        break missingId;
      }

      id = R.id.listview;
      // The generic findViewById result is cast without a check, so a plain ListView under this ID
      // fails on this assignment rather than at the null check.
      BounceListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.osszegmezo;
      TextView osszegmezo = rootView.findViewById(id);
      if (osszegmezo == null) {
        break missingId;
      }

      id = R.id.szaz1;
      TextView szaz1 = rootView.findViewById(id);
      if (szaz1 == null) {
        break missingId;
      }

      id = R.id.szaz2;
      TextView szaz2 = rootView.findViewById(id);
      if (szaz2 == null) {
        break missingId;
      }

      id = R.id.szaz3;
      TextView szaz3 = rootView.findViewById(id);
      if (szaz3 == null) {
        break missingId;
      }

      id = R.id.szaz4;
      TextView szaz4 = rootView.findViewById(id);
      if (szaz4 == null) {
        break missingId;
      }

      id = R.id.szaz5;
      TextView szaz5 = rootView.findViewById(id);
      if (szaz5 == null) {
        break missingId;
      }

      id = R.id.szazosszeg1;
      TextView szazosszeg1 = rootView.findViewById(id);
      if (szazosszeg1 == null) {
        break missingId;
      }

      id = R.id.szazosszeg2;
      TextView szazosszeg2 = rootView.findViewById(id);
      if (szazosszeg2 == null) {
        break missingId;
      }

      id = R.id.szazosszeg3;
      TextView szazosszeg3 = rootView.findViewById(id);
      if (szazosszeg3 == null) {
        break missingId;
      }

      id = R.id.szazosszeg4;
      TextView szazosszeg4 = rootView.findViewById(id);
      if (szazosszeg4 == null) {
        break missingId;
      }

      id = R.id.szazosszeg5;
      TextView szazosszeg5 = rootView.findViewById(id);
      if (szazosszeg5 == null) {
        break missingId;
      }

      id = R.id.szovegek;
      LinearLayout szovegek = rootView.findViewById(id);
      if (szovegek == null) {
        break missingId;
      }

      id = R.id.szovegek2;
      LinearLayout szovegek2 = rootView.findViewById(id);
      if (szovegek2 == null) {
        break missingId;
      }

      id = R.id.szovegek3;
      LinearLayout szovegek3 = rootView.findViewById(id);
      if (szovegek3 == null) {
        break missingId;
      }

      id = R.id.videoViewRelative;
      VideoView videoViewRelative = rootView.findViewById(id);
      if (videoViewRelative == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; rootView and alaprel are
      // passed as the same object.
      return new ActivityFullscreenBinding((RelativeLayout) rootView, alaprel, balfelso,
          balfelsofejlec, borosszegmezo, fejlec, gridlay, jobbfelso, jobbfelsofejlec, kor1,
          kor1clicker, kor1keret, kor2, kor2clicker, kor3, kor3clicker, kor4, kor4clicker, kor5,
          kor5clicker, lablec, listview, osszegmezo, szaz1, szaz2, szaz3, szaz4, szaz5, szazosszeg1,
          szazosszeg2, szazosszeg3, szazosszeg4, szazosszeg5, szovegek, szovegek2, szovegek3,
          videoViewRelative);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block; it names only the first absent
    // view, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
