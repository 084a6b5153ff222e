/*
 * Lets this FrameLayout drag certain children around with a ViewDragHelper. A direct touch can
 * capture only children whose id is listed in viewId, while an edge drag captures the topmost
 * child. The layout passes its touch events to the helper for both interception and handling. The
 * callback records where a captured child started, and on release the child is flung within this
 * layout's padded bounds. Animated moves continue frame by frame through computeScroll, which
 * keeps asking the helper to settle and invalidating until the movement ends.
 */
package com.renrira.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renrira.utils.R;

public class DragMViewHelper extends FrameLayout{

    private static final String TAG = "TestViewGroup";
    /**
     * Created in the three-argument constructor, which the other two constructors chain into.
     */
    private ViewDragHelper mDragHelper;

    /**
     * Ids of the children that may be captured by touch; checkViewDrags compares a view's id
     * against each entry.
     */
    private int[] viewId = {R.id.home_page_scan, R.id.facility_detail_scan};

    public DragMViewHelper(Context context) {
        this(context, null);
    }

    public DragMViewHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragMViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                //当有触摸事件时，回调这个方法
                //return true ，表示捕获当前view
                // 返回true 表示可以捕获该view，你可以根据传入的第一个view参数决定哪些可以捕获
                return checkViewDrags(child);
            }
            //该触摸点捕获到view  ，一般在该回掉内记录下该view被点击的位置，以便以后更新
            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                // Records the child's start position, which the release callback passes to
                // settleCapturedViewAt.
                mDragOriLeft = capturedChild.getLeft();
                mDragOriTop = capturedChild.getTop();
                Log.d(TAG, "onViewCaptured: left:"+mDragOriLeft+" top:"+mDragOriTop);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                super.onEdgeDragStarted(edgeFlags, pointerId);
                Log.d(TAG, "onEdgeDragStarted: "+edgeFlags);
                // An edge drag captures the last child, the one drawn on top, without checking
                // viewId, and drags it with the same pointer.
                mDragHelper.captureChildView(getChildAt(getChildCount() -1), pointerId);
            }

            @Override
            public void onEdgeTouched(int edgeFlags, int pointerId) {
                super.onEdgeTouched(edgeFlags, pointerId);
                Log.d(TAG, "onEdgeTouched: "+edgeFlags);
            }

            //当触摸点松开时回调
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);

                // The released draggable child is flung using the release velocity, with bounds
                // that keep it inside the padding. Example: in a 1080 px wide layout with no
                // padding, a 200 px wide child can stop with its left edge anywhere from 0 to 880.
                for(int i = 0; i < getChildCount(); i++){
                    View child = getChildAt(i);
                    if(child != null && child == releasedChild && checkViewDrags(child)){
                        mDragHelper.flingCapturedView(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight() - child.getWidth(), getHeight() - getPaddingBottom() - child.getHeight());
                    } else {
                        mDragHelper.settleCapturedViewAt((int)mDragOriLeft, (int)mDragOriTop);
                    }
                }
                // invalidate starts the redraw that calls computeScroll, which drives the fling or
                // settle animation.
                invalidate();
            }

            //处理水平方向的位移
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Returning the proposed position unchanged means a drag is not clamped, so a
                // child can be pulled past the layout's edges; only the fling on release is
                // bounded.
                return left;
            }
            //处理纵向方向的位移
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }
            //水平拖动范围
            @Override
            public int getViewHorizontalDragRange(View child) {
                // A range above zero lets the helper take over drags that start on clickable
                // children, and the helper also uses this value to scale settle animation time.
                return 1000;
            }
            //纵向拖动范围
            @Override
            public int getViewVerticalDragRange(View child) {
                return 1000;
            }

        });

        // Tracks touches that start at any of the four edges, so that onEdgeTouched and
        // onEdgeDragStarted can fire.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) moves the running fling or slide one step and returns false once
        // it has stopped, which ends the invalidate loop.
        if(mDragHelper != null && mDragHelper.continueSettling(true)){
            invalidate();
        }
    }

    private float mDragOriLeft;
    private float mDragOriTop;
    /**
     * Moves each draggable child smoothly, either to this layout's left and top values or to its
     * right and bottom values minus the child's size, and invalidate starts the animation frames.
     */
    public void testSmoothSlide(boolean inLeft){
        if(mDragHelper != null){
            for(int i = 0; i < getChildCount(); i++){
                View child = getChildAt(i);
                if(child != null && checkViewDrags(child)){
                    if(inLeft)
                    mDragHelper.smoothSlideViewTo(child, getLeft(), getTop());
                    else mDragHelper.smoothSlideViewTo(child, getRight() - child.getWidth(), getBottom() - child.getHeight());
                    invalidate();
                }

            }
        }
    }

    /**
     * Returns true at the first matching id and false for any view whose id is not in viewId.
     */
    private boolean checkViewDrags(View view){
        boolean checkId = false;
        for ( Integer id : viewId){
            if(view.getId() == id) {
                checkId = true;
                break;
            }
        }
        return checkId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the helper decides a drag has started, this returns true and the rest of the
        // gesture goes to onTouchEvent.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the layout keeps receiving the gesture, including the up event
        // that leads to onViewReleased.
        mDragHelper.processTouchEvent(event);
        return true;
    }

}
