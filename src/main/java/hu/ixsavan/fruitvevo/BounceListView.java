/*
 * A ListView whose rows can be dragged up to 100 dp past either end and spring back when released.
 */
package hu.ixsavan.fruitvevo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BounceListView extends ListView
{
	//ennyi dp-vel húzható túl a lista a végein, elengedve visszaugrik
	private static final int TULHUZAS_DP = 100;

	private final int maxtulhuzas;

	public BounceListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The dp limit is turned into pixels once, from this context's density; at density 2.0 the
		// list can be pulled 200 px.
		maxtulhuzas = (int) (TULHUZAS_DP * context.getResources().getDisplayMetrics().density);
		// ALWAYS allows the pull even when every row already fits on screen.
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
								   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
	{
		// Only the vertical limit is replaced by the pixel limit; every other argument passes
		// through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxtulhuzas, isTouchEvent);
	}
}
