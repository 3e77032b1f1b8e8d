/*
 * Mirrors a ColorSource on the document thread into red, green and blue floats that are read on
 * the control surface thread. Connecting registers this object as the source's listener and queues
 * the source's current colour, each change event queues the event's new Color, and disconnecting
 * unregisters and queues the default components. queueNotifyObservers captures the three floats in
 * a lambda passed to queueCallback. notifyObservers, expected on the control surface thread, is
 * the only place that writes the mirrored components and calls observers.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.controller.api.ColorValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Color;
import unnamed.ColorSource;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.ObjectUtils;

/*
ColorValueProxy

Mirror of a ColorSource, lives on the control surface thread.
*/
public class ColorValueProxy extends ValueProxy<ColorValueChangedCallback, ColorSource, Event>
        implements ColorValue, ValueListener<Event>
{
    /**
     * Default components, used for the starting mirror, for sendDefaultValue and as the value
     * pushed after disconnect; the short constructor sets all three to 0.
     */
    private final float mDefaultRed, mDefaultGreen, mDefaultBlue;
    private float mRed, mGreen, mBlue;

    public ColorValueProxy(ControlSurfaceObject controlSurfaceObject, float defaultRed, float defaultGreen, float defaultBlue) {
        super(controlSurfaceObject);

        mDefaultRed = defaultRed;
        mDefaultGreen = defaultGreen;
        mDefaultBlue = defaultBlue;

        mRed = mDefaultRed;
        mGreen = mDefaultGreen;
        mBlue = mDefaultBlue;
    }

    public ColorValueProxy(ControlSurfaceObject controlSurfaceObject) {
        this(controlSurfaceObject, 0, 0, 0);
    }

    @Override public Class getTargetType() { return ColorSource.class; }
    /**
     * Returns false from the base class hook that decides whether an initial default value is
     * sent; BooleanValueProxy does not override this hook.
     */
    @Override protected boolean wantsToSendInitialDefaultValue() { return false; }

    @Override
    public void eventOccurred(Event event) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(mObservers != null);
        assert Asserts.check(getTarget() != null);
        assert Asserts.check(ObjectUtils.equal(event.getSource(), getTarget()));

        // Unlike BooleanValueProxy, which re-reads its target, this takes the colour from the
        // event's new value, cast to Color.
        Color colorSource = (Color)event.getNewValue();
        queueNotifyObservers(colorSource.getRed(), colorSource.getGreen(), colorSource.getBlue());
    }

    @Override
    public float red() {
        assert Asserts.check(isControlSurfaceThread());
        checkCanGet();

        return mRed;
    }

    @Override 
    public float green() {
        assert Asserts.check(isControlSurfaceThread());
        checkCanGet();

        return mGreen;
    }

    @Override 
    public float blue() {
        assert Asserts.check(isControlSurfaceThread());
        checkCanGet();

        return mBlue;
    }

    public void addValueObserver(ColorValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    @Override
    protected void sendDefaultValue(ColorValueChangedCallback callback) {
        callback.valueChanged(mDefaultRed, mDefaultGreen, mDefaultBlue);
    }

    @Override
    protected void connectToTarget(ColorSource colorSource) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(colorSource != null);
        assert Asserts.check(isInterested());
        assert Asserts.check(isActiveOnDocumentThread());

        colorSource.addListener(this);
        // Reads the source's value three times, casting it to Color each time, and queues its
        // components so observers match the source at connect time.
        queueNotifyObservers(((Color)colorSource.getValue()).getRed(), ((Color)colorSource.getValue()).getGreen(), ((Color)colorSource.getValue()).getBlue());
    }
    @Override
    protected void disconnectFromTarget(ColorSource colorSource) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(colorSource != null);

        colorSource.removeListener(this);
        queueNotifyObservers(mDefaultRed, mDefaultGreen, mDefaultBlue);
    }

    private void queueNotifyObservers(float red, float green, float blue) {
        assert Asserts.check(isDocumentThread());

        queueCallback(this, () -> notifyObservers(red, green, blue));
    }

    private void notifyObservers(float red, float green, float blue) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        // A change in any one component is enough: pushing (0, 0, 1) over a mirrored (0, 0, 0)
        // rewrites all three fields and calls each observer once with all three.
        if ((mRed != red) || (mGreen != green) || (mBlue != blue)) {
            mRed = red;
            mGreen = green;
            mBlue = blue;

            if (mObservers != null)
                for (ColorValueChangedCallback obs : mObservers)
                    obs.valueChanged(red, green, blue);
        }
    }
}
