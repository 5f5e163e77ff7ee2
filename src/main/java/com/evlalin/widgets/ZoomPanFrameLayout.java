/*
 * Hosts a single child and lets the user zoom it with a pinch and pan it with a drag or fling,
 * moving the child through its top and left margins. Touch events feed a GestureDetector and a
 * ScaleGestureDetector whose listeners update the shared fields scale, translateX and translateY.
 * After each update, updateChildScale clamps scale to the child's bounds and passes it to the
 * child, then updatePan clamps or centres the offsets and writes them into the child's layout
 * params. A fling runs a Scroller that a ValueAnimator steps once per frame, and touch
 * interception starts once a move passes the touch slop.
 */
package com.evlalin.widgets;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * FrameLayout that supports zooming and panning when it only has 1 child.
 *
 * The wrapped content must implement the {@link com.evlalin.widgets.ZoomPanFrameLayout.ZoomPanFrameLayoutChild}
 * interface to allow the content to control it's own zooming behavior.
 */
public class ZoomPanFrameLayout extends FrameLayout {

	/**
	 * Current zoom factor, shared by both gesture listeners; init may set it from the defaultScale
	 * attribute, and updateChildScale clamps it before it reaches the child.
	 */
	private double scale = 1;
	/**
	 * Child offset in pixels, written to the child's left margin; updatePan keeps it between
	 * getWidth() - childWidth() and 0, or sets it to the centring offset.
	 */
	private float translateX = 0;
	private float translateY = 0;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleGestureDetector;

	/**
	 * Pinch handler that rescales about the gesture focus point, so the content under the fingers
	 * stays in place.
	 */
	private ScaleGestureDetector.SimpleOnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener(){
		@Override
		public boolean onScale(ScaleGestureDetector scaleGestureDetector) {

			if (getChildCount() != 1)
				return false;
			// Only allow zooming if there's only 1 child

			scroller.forceFinished(true); // Interrupt pan


			// Stops a running fling so its next frame does not overwrite the offsets computed
			// below.
			if (scrollAnimator != null && scrollAnimator.isRunning())
				scrollAnimator.cancel();

			double oldScale = scale;
			scale *= scaleGestureDetector.getScaleFactor();

			updateChildScale();

			// Computed after clamping, so the offsets move by the factor actually applied: with
			// scale 2, max 2.5 and a requested factor 1.5, scale becomes 2.5 and the factor is
			// 1.25, not 1.5.
			double finalScaleFactor = scale / oldScale;

			// Applies offset = (offset - focus) * factor + focus; with translateY -100, focusY 200
			// and factor 2 this gives -400, so the content point at screen y 200 (300 before, 600
			// after) stays at y 200.
			translateY -= scaleGestureDetector.getFocusY(); // Translate origin to focusPoint
			translateY *= finalScaleFactor;
			translateY += scaleGestureDetector.getFocusY();

			translateX -= scaleGestureDetector.getFocusX();
			translateX *= finalScaleFactor;
			translateX += scaleGestureDetector.getFocusX();

			updatePan();

			return true;
		}
	};

	private Scroller scroller;
	private ValueAnimator scrollAnimator;
	private float downX;
	private float downY;

	/**
	 * Single-finger handler: a drag moves the offsets directly, and a fling hands them to the
	 * Scroller.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener(){
		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true); // Interrupt fling
			return false;
		}

		public void onShowPress(MotionEvent e) {}

		public boolean onSingleTapUp(MotionEvent e) { return false; }

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			scroller.forceFinished(true); // Interrupt fling

			// distanceX and distanceY are the previous position minus the current one, so
			// subtracting them moves the content with the finger.
			translateX -= (int)distanceX;
			translateY -= (int)distanceY;

			// Same order as every other caller: scale is settled first, then the pan clamp runs.
			updateChildScale();
			updatePan();

			return true;
		}

		public void onLongPress(MotionEvent e) {}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (getChildCount() != 1)
				return false;
			// Only allow flinging if there's only 1 child
			View child = getChildAt(0);

			scroller.forceFinished(true); // Interrupt fling

			// Starts from the current offsets at half the reported velocity; the Scroller bounds
			// are -2× to 1× the child size, and updatePan clamps each frame to the real pan range.
			scroller.fling((int)translateX,(int) translateY,(int) (velocityX/2), (int) (velocityY/2),
					-child.getWidth()*2,
					child.getWidth(),
					-child.getHeight()*2,
					child.getHeight()
					);

			// Start animator to continuously pan
			if (scrollAnimator != null && scrollAnimator.isRunning())
				scrollAnimator.cancel();
			// The animator only supplies a per-frame callback for the Scroller's duration; each
			// frame reads the Scroller position, not the animated 0–1 value.
			scrollAnimator = ValueAnimator.ofFloat(0,1);
			scrollAnimator.setDuration(scroller.getDuration());
			scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					// If the Scroller stops early, for example after forceFinished on a new touch,
					// the animator cancels itself on its next frame.
					if (!scroller.isFinished()){
						scroller.computeScrollOffset();
						translateY = scroller.getCurrY();
						translateX = scroller.getCurrX();
						updateChildScale();
						updatePan();
					}else
						scrollAnimator.cancel();
				}
			});
			scrollAnimator.start();


			return false;
		}
	};


	/**
	 * All four constructors end in init, passing the attribute set when they have one.
	 */
	public ZoomPanFrameLayout(Context context) {
		super(context);
		init(null);
	}

	public ZoomPanFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ZoomPanFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ZoomPanFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	/**
	 * Custom interface that describes the requirements of a frame layout child to work with the zoom/pan functionality
	 */
	public interface ZoomPanFrameLayoutChild{
		/**
		 * Receives the clamped scale after each gesture step and after each measure pass.
		 */
		public void setScale(ZoomPanFrameLayout parent, double scale);

		/**
		 * Bounds used to clamp scale; if the minimum exceeds the maximum, updateChildScale forces
		 * scale to 1.
		 */
		public double getMaxScale(ZoomPanFrameLayout parent);
		public double getMinScale(ZoomPanFrameLayout parent);
	}



	/**
	 * Without attributes, or when defaultScale is absent, scale stays 1; the Scroller gets a null
	 * interpolator, which selects its default one, and flywheel enabled.
	 */
	protected void init(AttributeSet attributeSet){
		if (attributeSet != null){
			TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.ZoomPanFrameLayout);
			scale = a.getFloat(R.styleable.ZoomPanFrameLayout_defaultScale, (float)scale);
			a.recycle();
		}

		scroller = new Scroller(getContext(),null,true);
		scaleGestureDetector = new ScaleGestureDetector(getContext(), scaleGestureListener);
		gestureDetector = new GestureDetector(getContext(), gestureListener);

		// This check covers only children already present; updateChildScale and updatePan cast the
		// child later without checking.
		if (getChildCount() == 1 && !(getChildAt(0) instanceof ZoomPanFrameLayoutChild))
			throw new IllegalStateException("ZoomPanFrameLayout child must implement the ZoomPanFrameLayoutChild " +
					"interface");
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Re-clamping after every measure keeps scale and offsets valid when the view or child
		// size changes.
		updateChildScale();
		updatePan();
	}

	private void updateChildScale(){
		if (getChildCount() == 1){
			View child = getChildAt(0);
			ZoomPanFrameLayoutChild panFrameLayoutChild = (ZoomPanFrameLayoutChild) child;
			double minScale = panFrameLayoutChild.getMinScale(this);
			double maxScale = panFrameLayoutChild.getMaxScale(this);

			// Example: with min 0.5 and max 4, a scale of 6 becomes 4 and a scale of 0.2 becomes
			// 0.5.
			if (minScale <= maxScale)
				scale = Math.max(minScale, Math.min(scale, maxScale));
			else
				scale = 1; // Disable zooming if the ZoomPanFrameLayoutChild has set an invalid minScale/maxScale

			panFrameLayoutChild.setScale(this,scale);
		}
	}

	private void updatePan(){
		if (getChildCount()==1){
			View child = getChildAt(0);
			// Offsets are checked against the child's layout-param size; when the child is smaller
			// it is centred, e.g. height 800 and child height 600 give translateY 100.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();

			// Center horizontally/vertically if the child content/View is smaller than the parent (since we
			// only allow panning between the edges)

			if (childHeight() < getHeight())
				translateY = (int) ((getHeight() - childHeight())/2.0);
			else {
				// A child at least as large as the view must cover it: with height 800 and child
				// height 1200, translateY stays within [-400, 0].
				if (translateY > 0)
					translateY = 0;
				else if (translateY < (getHeight() - childHeight()))
					translateY = getHeight() - childHeight();
			}

			if (childWidth() < getWidth())
				translateX = (int) ((getWidth() - childWidth())/2.0);
			else {
				if (translateX > 0)
					translateX = 0;
				else if (translateX < (getWidth() - childWidth()))
					translateX = getWidth() - childWidth();
			}



			// Reassigning the params requests a new layout, which places the child at the new
			// margins.
			params.topMargin = (int) translateY;
			params.leftMargin = (int) translateX;
			child.setLayoutParams(params);
		}
	}

	/**
	 * Reads the width the child asked for in its layout params, not its measured width.
	 */
	private int childWidth(){
		return ((FrameLayout.LayoutParams)getChildAt(0).getLayoutParams()).width;
	}

	private int childHeight(){
		return ((FrameLayout.LayoutParams)getChildAt(0).getLayoutParams()).height;
	}


	/**
	 * Both detectors see every event, even before interception, so they already hold the down
	 * event when the gesture is taken over.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		scaleGestureDetector.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN){
			downX = event.getX();
			downY = event.getY();
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Straight-line distance from the down point: a move from (0,0) to (6,8) is 10 pixels
			// and is intercepted if the slop is below 10.
			if (Math.sqrt((downX-event.getX())*(downX-event.getX()) + (downY-event.getY())*(downY-event.getY())) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				return true; // Intercept once the move exceeds the touch slop
		}
		return false;
	}

	/**
	 * Returning true keeps the rest of the gesture coming to this view after interception.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);

		super.onTouchEvent(event);
		return true;
	}
}
