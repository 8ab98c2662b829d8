/*
 * Base class for a drawing action that starts at one point, is updated with each move event
 * through onMove, and paints itself onto a Canvas in onDraw.
 */
package com.eldedor.patient.view;

import android.graphics.Canvas;

public abstract class Action {
	protected float startX, startY, stopX, stopY;
	protected int color = 0xFF000000;
	protected int size;

	/**
	 * The stop point starts equal to the start point, so an action drawn before any onMove call
	 * covers a single point.
	 */
	Action(float startX, float startY, int color, int size) {
		this.startX = startX;
		this.startY = startY;
		this.stopX = startX;
		this.stopY = startY;
		this.color = color;
		this.size = size;
	}

	/**
	 * Returns false here; a subclass can override it to report that it is sequential.
	 */
	public boolean isSequentialAction() {
		return false;
	}

	public abstract void onMove(float x, float y);

	public abstract void onDraw(Canvas canvas);

	public void onStart(Canvas canvas) {
	};

}
