/*
 * Lays out twelve child views as a grid of 3 columns by 4 rows, pinned to the bottom of this view.
 * onFinishInflate measures the children once and takes a single cell size from the first child.
 * onMeasure reports the grid size from those cached values, and onLayout places the children row
 * by row.
 */
package com.selnolio.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ButtonGridLayout extends ViewGroup {

	private View buttons[] = new View[12];
	private int stepX, stepY, cellWidth, cellHeight, gridWidth, gridHeight;

	public ButtonGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ButtonGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View[] v = buttons;
		// At least twelve children are required, because getChildAt returns null past the last
		// child and measure would then throw. Passing 0 as both specs means UNSPECIFIED, so each
		// child reports its natural size.
		for (int i = 0; i < 12; i++) {
			v[i] = getChildAt(i);
			v[i].measure(0, 0);
		}
		View b = v[0];
		cellWidth = b.getMeasuredWidth();
		cellHeight = b.getMeasuredHeight();
		// Padding is added to every cell, so it also forms the gap between cells. For example, a
		// 100x80 cell with 5px padding on each side gives stepX 110 and stepY 90, so the grid is
		// 330 by 360.
		stepX = cellWidth + getPaddingLeft() + getPaddingRight();
		stepY = cellHeight + getPaddingTop() + getPaddingBottom();
		gridWidth = stepX * 3;
		gridHeight = stepY * 4;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View[] button = buttons;
		int left = getPaddingLeft();
		int w = cellWidth, h = cellHeight;
		int dx = stepX, dy = stepY;
		// the grid is aligned to the bottom of the view
		int top = b - t - gridHeight + getPaddingTop();
		int sx;
		int index = 0;
		// For example, a view height of 500, a gridHeight of 360 and a top padding of 5 put the
		// rows at 145, 235, 325 and 415. The last row ends at 495, which leaves the bottom padding
		// clear. Children fill the grid row by row, so index = y*3 + x.
		for (int y = 0, sy = top; y < 4; y++, sy += dy) {
			sx = left;
			for (int x = 0; x < 3; x++, sx += dx, index++) {
				button[index].layout(sx, sy, sx + w, sy + h);
			}
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// resolveSize keeps the grid size under UNSPECIFIED, caps it at the spec size under
		// AT_MOST, and uses the spec size under EXACTLY.
		setMeasuredDimension(
				resolveSize(gridWidth, widthSpec),
				resolveSize(gridHeight, heightSpec));
	}
}
