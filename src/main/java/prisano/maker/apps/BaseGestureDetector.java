package prisano.maker.apps;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base class for gesture detectors that keep the previous and current motion events.
 */
public abstract class BaseGestureDetector
{

    /**
     * Context
     */
    protected final Context context;

    /**
     * Gesture is in progress
     */
    protected boolean inProgress;

    /**
     * Previous event
     */
    protected MotionEvent previousEvent;

    /**
     * Current event
     */
    protected MotionEvent currentEvent;

    /**
     * Current pressure
     */
    protected float currentPressure;

    /**
     * Previous pressure
     */
    protected float previousPressure;

    /**
     * Time difference
     */
    protected long timeDelta;

    /**
     * Constructor
     */
    public BaseGestureDetector(Context context)
    {
        this.context = context;
    }

    /**
     * reset
     */
    protected void reset()
    {
        // Both held events are obtained copies owned by this detector, so they are recycled here.
        // Clearing inProgress sends the next event to handleStart.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }

        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }

        inProgress = false;
    }

    /**
     * handle start motion event
     */
    protected abstract void handleStart(int action, MotionEvent event);

    /**
     * set current event
     */
    protected void updateCurrentEvent(MotionEvent event)
    {
        // previousEvent must already be set by the subclass. It is dereferenced below without a
        // null check, and this method does not change it.
        MotionEvent previousEvent = this.previousEvent;

        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }

        // The framework may recycle the event passed in after dispatch, so a private copy is kept.
        currentEvent = MotionEvent.obtain(event);

        // For example, a previous event at 1000 ms and a current one at 1016 ms give a timeDelta
        // of 16.
        timeDelta = event.getEventTime() - previousEvent.getEventTime();

        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = previousEvent.getPressure(previousEvent.getActionIndex());
    }

    /**
     * handle in progress motion event
     */
    protected abstract void handleInProgress(int action, MotionEvent event);

    /**
     * Return the event time of the current event being processed.
     *
     * @return Current event time in milliseconds.
     */
    public long getEventTime()
    {
        // Valid only while a current event is held; after reset() currentEvent is null.
        return currentEvent.getEventTime();
    }

    /**
     *  Return the time difference in milliseconds between the previous accepted
     * GestureDetector event and the current GestureDetector event.
     * return Time difference since the previous event in milliseconds.
     */
    public long getTimeDelta()
    {
        return timeDelta;
    }

    /**
     * Return if the current gesture is in progress.
     *
     * @return True if a gesture is in progress, false otherwise.
     */
    public boolean isInProgress()
    {
        return inProgress;
    }

    /**
     * Accepts MotionEvents and dispatches them to the start or in-progress handler.
     *
     * @return Always true, so the detector receives the
     * rest of the MotionEvents in this event stream.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        final int action = event.getActionMasked();

        if (!inProgress) {
            handleStart(action, event);
            return true;
        }

        handleInProgress(action, event);
        return true;
    }
}
