/*
 * LinearSnapHelper that aligns items to an edge instead of the center. The constructors pass
 * gravity, the last-item option and an optional listener to a GravitySnapDelegate. Attaching and
 * the snap-view and distance calculations are forwarded to that delegate. SnapListener receives
 * the adapter position after a snap settles.
 */
package android.app;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

	private final GravitySnapDelegate delegate;

	public GravitySnapHelper(int gravity) {
		// By default the last item does not snap and no listener is registered.
		this(gravity, false, null);
	}

	public GravitySnapHelper(int gravity, boolean snapLastItem,
							 SnapListener onSnapChangeListener) {
		this.delegate = new GravitySnapDelegate(gravity, snapLastItem, onSnapChangeListener);
	}

	@Override
	public void attachToRecyclerView(RecyclerView recyclerView)
		throws IllegalStateException {
		// The delegate runs first so the fling listener is cleared before the superclass installs
		// its own.
		delegate.attachToRecyclerView(recyclerView);
		super.attachToRecyclerView(recyclerView);
	}

	@Override
	public int[] calculateDistanceToFinalSnap(
		RecyclerView.LayoutManager layoutManager,
		View targetView) {
		return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
	}

	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		return delegate.findSnapView(layoutManager);
	}

	public interface SnapListener {

		void onSnapPositionChanged(int position);

	}

}
