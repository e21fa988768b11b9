/*
 * Works out where a RecyclerView should stop so that one item lines up with a chosen edge: start,
 * end, top or bottom. findSnapView picks the item to align and records whether one was found, and
 * calculateDistanceToFinalSnap turns that item into x and y scroll offsets. The scroll listener is
 * added only when a callback was given. Once scrolling goes idle after a snap, it reports the
 * first or last fully visible position. Right-to-left layouts swap start and end in the distance
 * and visible-share calculations.
 */
package android.app;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

class GravitySnapDelegate {

	/**
	 * Created on first use from the layout manager passed at that time, then reused for later
	 * calls.
	 */
	private OrientationHelper verticalHelper;
	private OrientationHelper horizontalHelper;
	/**
	 * snapPending is set by findSnapView when a snap view was found and cleared by the scroll
	 * listener. isRtl is refreshed only on attach with a horizontal gravity.
	 */
	private boolean snapPending,
		isRtl, snapLastItem;

	private int gravity;
	private GravitySnapHelper.SnapListener snapCallback;
	private RecyclerView attachedView;

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// State 2 is SCROLL_STATE_SETTLING, which clears the flag. State 0 is
			// SCROLL_STATE_IDLE, which reports a position only if findSnapView set the flag since
			// then.
			if (newState == 2) {
				snapPending = false;
			}
			if (newState == 0) {
				if (snapPending && snapCallback != null) {
					int position = findTargetPosition(recyclerView);
					// findTargetPosition returns -1 (NO_POSITION) when nothing is fully visible or
					// the layout manager is not linear, so no callback is sent then.
					if (position != -1) {
						snapCallback.onSnapPositionChanged(position);
					}
					snapPending = false;
				}
			}
		}
	};

	public GravitySnapDelegate(int gravity, boolean snapLastItem,
							   GravitySnapHelper.SnapListener onSnapChangeListener) {
		// Only the four single-edge constants are accepted. CENTER or combined flags throw here,
		// so later code can assume one of the four.
		if (gravity != Gravity.START && gravity != Gravity.END
			&& gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
			throw new IllegalArgumentException("Invalid gravity value. "
				+ "Use START | END | BOTTOM | TOP constants");
		}
		this.snapLastItem = snapLastItem;
		this.gravity = gravity;
		this.snapCallback = onSnapChangeListener;
	}

	public void attachToRecyclerView(RecyclerView recyclerView) {
		// Moves the listener off any previously attached view, so two views never share it.
		// Passing null just detaches.
		if (attachedView != null) {
			attachedView.removeOnScrollListener(scrollListener);
		}
		attachedView = recyclerView;
		if (recyclerView != null) {
			if (gravity == Gravity.START || gravity == Gravity.END) {
				isRtl = isLayoutRtl();
			}
			// Clears any existing fling listener. SnapHelper.attachToRecyclerView, which
			// GravitySnapHelper calls right after this, throws IllegalStateException if one is
			// already set.
			recyclerView.setOnFlingListener(null);
			if (snapCallback != null) recyclerView.addOnScrollListener(scrollListener);
		}
	}

	private boolean isLayoutRtl() {
		// Before API 17 there is no layout-direction support, so left-to-right is assumed.
		// Otherwise the default locale decides, not the view's own direction.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return false;
		}
		return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
			== View.LAYOUT_DIRECTION_RTL;
	}

	public int[] calculateDistanceToFinalSnap(
		RecyclerView.LayoutManager layoutManager, View target) {
		// out[0] is the horizontal offset and out[1] the vertical one. An axis that cannot scroll
		// gets 0. With TOP gravity, a decorated top of 30 and a top padding of 10 give out[1] =
		// 20.
		int[] out = new int[2];
		if (layoutManager.canScrollHorizontally()) {
			if (gravity == Gravity.START) {
				out[0] = distanceToStart(target, getHorizontalHelper(layoutManager), false);
			} else {
				out[0] = distanceToEnd(target, getHorizontalHelper(layoutManager), false);
			}
		} else {
			out[0] = 0;
		}
		if (layoutManager.canScrollVertically()) {
			if (gravity == Gravity.TOP) {
				out[1] = distanceToStart(target, getVerticalHelper(layoutManager), false);
			} else {
				out[1] = distanceToEnd(target, getVerticalHelper(layoutManager), false);
			}
		} else {
			out[1] = 0;
		}

		return out;
	}

	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		View foundSnapView = null;
		// GridLayoutManager extends LinearLayoutManager and is handled too. Any other layout
		// manager yields no snap view.
		if (layoutManager instanceof LinearLayoutManager) {
			if (gravity == Gravity.TOP) {
				foundSnapView = findStartView(layoutManager, getVerticalHelper(layoutManager));
			} else if (gravity == Gravity.BOTTOM) {
				foundSnapView = findEndView(layoutManager, getVerticalHelper(layoutManager));
			} else if (gravity == Gravity.START) {
				foundSnapView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
			} else if (gravity == Gravity.END) {
				foundSnapView = findEndView(layoutManager, getHorizontalHelper(layoutManager));
			}
		}
		snapPending = foundSnapView != null;

		return foundSnapView;
	}

	private int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
		// In RTL the start and end edges swap. The boolean argument marks a call that has already
		// swapped, so the two methods recurse at most once.
		if (isRtl && !fromEnd) {
			return distanceToEnd(targetView, helper, true);
		}
		return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
	}

	private int distanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
		if (isRtl && !fromStart) {
			return distanceToStart(targetView, helper, true);
		}
		// Positive when the item's end lies past the padded end edge. For example, an end of 520
		// against 500 gives a scroll of 20.
		return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
	}

	private View findStartView(RecyclerView.LayoutManager layoutManager,
							   OrientationHelper helper) {
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			boolean reverseLayout = linearLayoutManager.getReverseLayout();

			int firstVisiblePos;
			// In a reversed layout the highest visible position sits at the start edge.
			if (reverseLayout) {
				firstVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
			} else {
				firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
			}
			int spanCount = 1;
			// In a grid, moving one row ahead means skipping spanCount positions.
			if (layoutManager instanceof GridLayoutManager) {
				spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
			}
			if (firstVisiblePos == RecyclerView.NO_POSITION) {
				return null;
			}
			View firstChild = layoutManager.findViewByPosition(firstVisiblePos);
			// Share of the child's size that is still visible
			float visibleRatio = (isRtl)
				? (helper.getTotalSpace() - helper.getDecoratedStart(firstChild))
						/ (float) helper.getDecoratedMeasurement(firstChild)
				: helper.getDecoratedEnd(firstChild)
					/ (float) helper.getDecoratedMeasurement(firstChild);

			// True when the list cannot scroll further toward its end: the last item is fully
			// visible, or item 0 in a reversed layout.
			boolean stoppedAtLast;
			if (reverseLayout) {
				stoppedAtLast = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
			} else {
				stoppedAtLast = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
			}
			// For example, an item measuring 100 whose end is at 60 has a visible share of 0.6 and
			// is chosen. At 40 it gives 0.4, and the next row's item is chosen instead. At the end
			// of the list, the partial item is returned only when snapLastItem is set.
			if (visibleRatio > .5f && !stoppedAtLast) {
				return firstChild;
			} else if (snapLastItem && stoppedAtLast) {
				return firstChild;
			} else if (stoppedAtLast) {
				return null;
			}
			View nextChild = reverseLayout
				? layoutManager.findViewByPosition(firstVisiblePos - spanCount)
				: layoutManager.findViewByPosition(firstVisiblePos + spanCount);

			return nextChild;
		}
		return null;
	}

	private View findEndView(RecyclerView.LayoutManager layoutManager,
							 OrientationHelper helper) {

		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			boolean reverseLayout = linearLayoutManager.getReverseLayout();

			int lastVisiblePos;
			if (reverseLayout) {
				lastVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
			} else {
				lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
			}
			int spanCount = 1;
			if (layoutManager instanceof GridLayoutManager) {
				spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
			}
			if (lastVisiblePos == RecyclerView.NO_POSITION) {
				return null;
			}
			View lastChild = layoutManager.findViewByPosition(lastVisiblePos);
			// Share of the child's size that is still visible
			float visibleRatio = (isRtl)
				? helper.getDecoratedEnd(lastChild) / (float) helper.getDecoratedMeasurement(lastChild)
				: (helper.getTotalSpace() - helper.getDecoratedStart(lastChild))
						/ (float) helper.getDecoratedMeasurement(lastChild);

			boolean stoppedAtLast;

			if (reverseLayout) {
				// Here the blocking end is item 0 in normal order, or the last item in a reversed
				// layout.
				stoppedAtLast = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
			} else {
				stoppedAtLast = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
			}

			if (visibleRatio > .5f && !stoppedAtLast) {
				return lastChild;
			} else if (snapLastItem && stoppedAtLast) {
				return lastChild;
			} else if (stoppedAtLast) {
				return null;
			}

			View nextChild = reverseLayout
				? layoutManager.findViewByPosition(lastVisiblePos + spanCount)
				: layoutManager.findViewByPosition(lastVisiblePos - spanCount);
			return nextChild;
		}
		return null;
	}

	private int findTargetPosition(RecyclerView recyclerView) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

		if (layoutManager instanceof LinearLayoutManager) {
			// Start and top align to the first fully visible item; end and bottom align to the
			// last one.
			if (gravity == Gravity.START || gravity == Gravity.TOP) {
				return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
			} else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
				return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
			}
		}

		return RecyclerView.NO_POSITION;
	}

	private OrientationHelper getVerticalHelper(
		RecyclerView.LayoutManager layoutManager) {
		if (verticalHelper == null) {
			verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
		}
		return verticalHelper;
	}

	private OrientationHelper getHorizontalHelper(
		RecyclerView.LayoutManager layoutManager) {
		if (horizontalHelper == null) {
			horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
		}
		return horizontalHelper;
	}

}
