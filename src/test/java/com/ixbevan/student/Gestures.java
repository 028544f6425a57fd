package com.ixbevan.student;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import static org.robolectric.Shadows.shadowOf;

/** A finger's drag over a view, as the user pulls a list. */
public final class Gestures {

    private Gestures() {
    }

    /** Drags from the middle of the view by dy pixels (positive: down) and lets go. */
    public static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        send(view, time, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 5; step++) {
            send(view, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 5);
        }
        send(view, time + 60, MotionEvent.ACTION_UP, x, y + dy);
    }

    /** Pulls up at the list's last row. */
    public static void pullUp(PullToRefreshListView pull) {
        ListView rows = pull.getRefreshableView();
        rows.setSelection(rows.getAdapter().getCount() - 1);
        shadowOf(rows).populateItems();
        drag(pull, -200);
    }

    /** Pulls down at the list's first row. */
    public static void pullDown(PullToRefreshListView pull) {
        ListView rows = pull.getRefreshableView();
        rows.setSelection(0);
        shadowOf(rows).populateItems();
        drag(pull, 300);
    }

    private static void send(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
