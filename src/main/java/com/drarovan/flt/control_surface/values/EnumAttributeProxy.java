/*
 * Mirrors a DropEvent whose value is an EnumItem onto the control-surface thread. Observers
 * receive the item's name as a String. At construction, the item's FieldType definition is looked
 * up, first in the application's field types and then in its enum field types. That definition
 * maps names back to items. Connecting, change events and disconnecting all queue a value from the
 * document thread. notifyObservers then updates mValue on the control-surface thread and passes
 * the name to each observer when the item changed.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.EnumValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.EnumValue;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.DropEvent;
import com.drarovan.ramona.core.EnumItem;

import unnamed.EnumEntry;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.FieldType;
import unnamed.ObjectUtils;

public class EnumAttributeProxy extends ValueProxy implements EnumValue, ValueListener {
    private final FieldType mEnumDefinition;
    private EnumItem mValue;
    private final EnumItem mDefaultValue;

    public EnumAttributeProxy(ControlSurfaceObject controlSurfaceObject, EnumItem value) {
        super(controlSurfaceObject);
        assert (Asserts.check(value != null));
        // The general field types are searched first; the enum field types are tried only when
        // that search returns null.
        FieldType enumDef = Application.getInstance().getFieldTypes().find(value);
        if (enumDef == null) {
            enumDef = Application.getInstance().getEnumFieldTypes().find(value);
        }

        assert (Asserts.check(enumDef != null));
        mEnumDefinition = enumDef;

        assert (Asserts.check(mEnumDefinition != null));
        mValue = value;
        mDefaultValue = value;
    }

    public FieldType getEnumDefinition() {
        return mEnumDefinition;
    }

    protected String convertEnumValueToString(EnumItem value) {
        assert (Asserts.check(value != null));
        String result = value.getName();
        // Every name handed out must resolve back through the definition to the very same item.
        assert (Asserts.check(this.convertStringValueToEnumValue(result) == value));
        return result;
    }

    protected EnumItem convertStringValueToEnumValue(String value) {
        EnumEntry entry = mEnumDefinition.findEntry(value);
        // Returns null for a name the definition has no entry for.
        return entry != null ? entry.getItem() : null;
    }

    public void eventOccurred(Event e) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(getTarget() != null));
        assert (Asserts.check(isInterested()));
        assert (Asserts.check(ObjectUtils.equal(e.getSource(), getTarget())));
        // The new item is read from the connected target's current value, not from the event.
        queueNotifyObservers((EnumItem) ((DropEvent) getTarget()).getValue());
    }

    public void addValueObserver(EnumValueChangedCallback observer) {
        doAddValueObserver(observer);
    }

    public String get() {
        // Reads the surface-thread copy directly and returns its name.
        return mValue.getName();
    }

    protected void sendDefaultValue(EnumValueChangedCallback observer) {
        // Observers get the default's name, matching the string form used in notifyObservers.
        observer.valueChanged(mDefaultValue.getName());
    }

    public Class getTargetType() {
        return DropEvent.class;
    }

    protected void connectToTarget(DropEvent dropEvent) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(dropEvent != null));
        assert (Asserts.check(this.isInterested()));
        assert (Asserts.check(this.isActiveOnDocumentThread()));
        dropEvent.addListener(this);
        // The current item is queued at once, so observers see it before any change event.
        queueNotifyObservers((EnumItem) dropEvent.getValue());
    }

    protected void disconnectFromTarget(DropEvent dropEvent) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(dropEvent != null));
        dropEvent.removeListener(this);
        // After the listener is removed, the default item is queued, so observers fall back to the
        // construction-time value.
        queueNotifyObservers(mDefaultValue);
    }

    private void queueNotifyObservers(EnumItem value) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(value != null));
        queueCallback(this, () -> notifyObservers(value));
    }

    private void notifyObservers(EnumItem value) {
        assert (Asserts.check(isControlSurfaceThread()));
        assert (Asserts.check(isInterested()));
        assert (Asserts.check(value != null));
        // Items are compared by identity, so only a different instance counts as a change.
        if (value != mValue) {
            mValue = value;
            if (mObservers != null) {
                // The name is built once per change, and only when there are observers, then
                // shared by all of them.
                String valueString = convertEnumValueToString(value);
                for (Object mObserver : mObservers) {
                    ((EnumValueChangedCallback) mObserver).valueChanged(valueString);
                }
            }
        }
    }

    @Override
    protected void sendDefaultValue(ValueChangedCallback observer) {
        sendDefaultValue((EnumValueChangedCallback) observer);
    }

    @Override
    public void addValueObserver(ValueChangedCallback observer) {
        addValueObserver((EnumValueChangedCallback) observer);
    }

    @Override
    protected void disconnectFromTarget(Object target) {
        disconnectFromTarget((DropEvent) target);
    }

    @Override
    protected void connectToTarget(Object target) {
        connectToTarget((DropEvent) target);
    }

    @Override
    public void eventOccurred(Object e) {
        eventOccurred((Event) e);
    }
}
