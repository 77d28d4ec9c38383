/*
 * Wraps embedded web content in a frame layout that sorts each touch gesture by direction. A
 * gesture detector sees every event first and passes to the children only the events it accepts.
 * Its listener fixes the direction on the first scroll callback and keeps it until the next down.
 * Horizontal moves are consumed by the layout, while a non-horizontal move cancels the children's
 * gesture once.
 */
package com.mpaas.mriver.integration.embed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MREmbedWebViewScroll {
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public static class EmbedLayout extends FrameLayout {

        private GestureDetector gestureDetector;
        //本次手势中是否已经向子View发送过ACTION_CANCEL事件
        boolean isDownCancelled = false;

        //用于判断本次手势是横向滚动还是竖向滚动
        private WebViewGuestureListener listener = new WebViewGuestureListener();

        public EmbedLayout(Context context) {
            super(context);
            gestureDetector = new GestureDetector(listener);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Children get only the events the detector accepts: the down (onDown returns true),
            // the up of a tap, and scrolls once the gesture counts as horizontal.
            if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
                super.dispatchTouchEvent(ev);
            }

            final int action = ev.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_DOWN:
                    // The listener has just reset its direction in onDown, so the cancel flag is
                    // cleared to match for the new gesture.
                    isDownCancelled = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (listener != null && listener.isHorizontal()) { //横向滚动时直接消费
                        return true;
                    }

                    //若尚未发送过CANCEL事件，则先发送一次CANCEL，然后存储isDownCancelled = true;
                    if (!isDownCancelled) {
                        // Before any direction is set, isHorizontal() is also false, so this
                        // cancel can go out on the first move, ahead of any scroll callback.
                        MotionEvent downEvent = MotionEvent.obtain(ev);
                        downEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(downEvent);
                        isDownCancelled = true;
                    }
                    return false;
                default:
                    return false;
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    private static class WebViewGuestureListener implements GestureDetector.OnGestureListener {
        public boolean isHorizontal() {
            return isDirectionSet && isHorizontal;
        }

        private boolean isHorizontal = false;
        private boolean isDirectionSet = false;

        @Override
        public boolean onDown(MotionEvent e) {
            isDirectionSet = false;
            isHorizontal = false;
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) { }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isDirectionSet) {
                // distanceX and distanceY are the change since the last event; for example,
                // distanceX -12 and distanceY 5 give 12 > 5, so the gesture is horizontal and
                // stays so for the rest of it.
                isHorizontal = Math.abs(distanceX) > Math.abs(distanceY);
                isDirectionSet = true;
            }
            return isDirectionSet && isHorizontal;
        }

        @Override
        public void onLongPress(MotionEvent e) { }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }


}
