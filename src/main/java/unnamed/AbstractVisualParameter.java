/*
 * Holds eight observable display settings for a parameter (an enabled flag, five colors and two
 * interpolation modes), plus a display binding that a subclass supplies. Each final setter runs
 * the same pipeline. It looks up a ChangeRecorder for the instance, records a property reference
 * and the new value, calls the overridable applyX hook (which calls storeX), then commits. storeX
 * ignores a value that compares equal to the current one; otherwise it calls beforeChange,
 * assigns, runs the onXChanged hook and fires listeners kept in a static per-property map. Host
 * and context lookups, and the creation of the binding on attach or restore, all go through
 * ServiceRegistry's current context.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanProperty;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.ColorProperty;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.EnumProperty;
import com.drarovan.ramona.core.ObjectProperty;
import com.drarovan.ramona.serial.ScriptTask;
import java.util.HashMap;

/**
 * Subclasses must supply createBinding. Every public setter is final, so custom behaviour goes
 * through the applyX, storeX and onXChanged hooks that each setter reaches in that order.
 */
public abstract class AbstractVisualParameter extends BaseParameter implements StyleProvider {

  // Listener lists are kept in static maps keyed by instance and created lazily.
  private static HashMap enabledListeners;
  /**
   * Starts false. A first setEnabled(false) therefore fires nothing, since storeEnabled compares
   * against this field before doing any work.
   */
  protected boolean enabled = false;
  /**
   * Null until onAttach, attachTo or restoreState assigns the result of createBinding.
   * getParameterBinding and getDisplayBinding return it as it stands, null included.
   */
  protected DisplayBinding binding;
  private static HashMap highlightColorListeners;
  /**
   * Each default color is built from four float arguments. A later set to a color that sameAs
   * reports equal to the current value fires no change.
   */
  protected Color highlightColor = new Color(1.0f, 0.5137255f, 0.16470589f, 1.0f);
  private static HashMap accentColorListeners;
  protected Color accentColor = new Color(0.14509805f, 0.7882353f, 1.0f, 1.0f);
  private static HashMap backgroundColorListeners;
  protected Color backgroundColor = new Color(0.2f, 0.2f, 0.2f, 1.0f);
  private static HashMap borderColorListeners;
  protected Color borderColor = new Color(0.73333335f, 0.73333335f, 0.73333335f, 1.0f);
  private static HashMap interpolationListeners;
  /**
   * Interpolation and scaling are separate fields with separate listener maps, although both use
   * InterpolationMode and both start at LINEAR.
   */
  protected InterpolationMode interpolation = InterpolationMode.LINEAR;
  private static HashMap scalingListeners;
  protected InterpolationMode scaling = InterpolationMode.LINEAR;
  private static HashMap fillColorListeners;
  protected Color fillColor = new Color(0.6901961f, 1.0f, 0.6784314f, 0.46666667f);



  protected AbstractVisualParameter() {
  }




  /**
   * Final with an empty body, so calling it changes no field and subclasses cannot override it.
   */
  public final void reset() {
  }


  @Override()
  protected void onAttach() {
    super.onAttach();
    binding = createBinding();
    // Attaches the new binding to the current context's bindingField with this instance as owner.
    // The binding is created only after the superclass onAttach has run.
    binding.attach(getContext().bindingField(), this);
  }





  /**
   * Called by each attach path, and attach is invoked on the result immediately. A null return
   * therefore ends in a NullPointerException on the next line.
   */
  protected abstract DisplayBinding createBinding();


  @Override()
  public void attachTo(CoreBinding target) {
    super.attachTo(target);

    // Expects that no binding exists yet. With assertions disabled, a second attach path simply
    // overwrites the field with a fresh binding.
    assert(Asserts.check(binding == null));

    binding = createBinding();
    binding.attach(getContext().bindingField(), this);
  }

  @Override()
  public void restoreState(ScriptTask task) {
    super.restoreState(task);

    // Runs after super.restoreState has consumed the task, so the binding is created against the
    // restored state. Like attachTo, it expects the binding field to still be null.
    assert(Asserts.check(binding == null));

    binding = createBinding();
    binding.attach(getContext().bindingField(), this);
  }

  public ParameterHost getHost() {
    // Resolves this instance through the current context. The runtime class must implement
    // ParameterHost, and the resolved object must also be one, or a cast throws
    // ClassCastException.
    return (ParameterHost)ServiceRegistry.currentContext().resolve((CoreObject)(ParameterHost)this);
  }





  public VisualParameterContext getContext() {
    // Nothing is cached: every call reads ServiceRegistry's current context. Field descriptors and
    // property refs therefore follow whichever context is current at the moment of the call.
    return ServiceRegistry.currentContext();
  }

  public BooleanProperty createParameterRef() {
    assert(Asserts.check(isValid()));

    // Despite its name, this builds the ref for the enabled property, pairing this instance with
    // enabledField. A new BooleanProperty is created per call and passed to both the recorder and
    // the listeners.
    return new BooleanProperty(this, getContext().enabledField());
  }

  @Override()
  public boolean isEnabled() {
    // Every accessor and mutator here asserts isValid first, so callers must only use a valid
    // instance whenever assertions are enabled.
    assert(Asserts.check(isValid()));

    return enabled;
  }


  @Override()
  public final void setEnabled(boolean enabled) {
    assert(Asserts.check(isValid())); 
    // forOwner may return null. In that case nothing is recorded or committed, but applyEnabled
    // still changes the value.
    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      // The recording happens before apply and the commit after it, so any extra work an
      // applyEnabled override does falls inside the same recorded change. An unchanged value is
      // still recorded and committed, even though storeEnabled then does nothing.
      recorder.record(createParameterRef(), enabled);
    }
    applyEnabled(enabled);
    if (recorder != null) {
      recorder.commit();
    }
  }







  /**
   * Overridable step between recording and storing. The default forwards the value untouched; an
   * override that skips storeEnabled leaves the field and the listeners untouched.
   */
  protected void applyEnabled(boolean enabled) {
    assert(Asserts.check(isValid()));
    storeEnabled(enabled);
  }



  protected void storeEnabled(boolean enabled) {
    assert(Asserts.check(isValid()));
    // With a primitive comparison, setEnabled(true) on an already enabled parameter returns here
    // without calling beforeChange, the hook or any listener.
    if (enabled != this.enabled)
    {
      // beforeChange sees the field descriptor, the owner and the new value while the old value is
      // still stored.
      this.beforeChange(getContext().enabledField(), this, enabled);

      boolean oldEnabled = this.enabled;
      this.enabled = enabled;
      // The hook runs after the assignment and before the listeners, so listeners observe any
      // state the hook adjusts. Example: enabled goes false to true, onEnabledChanged(false) runs,
      // then listeners get (ref, true, false).
      this.onEnabledChanged(oldEnabled);
      if (enabledListeners != null)
      {        
        // The map may exist for other instances while this one has no entry, hence the second null
        // check.
        ListenerList listeners = (ListenerList)enabledListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createParameterRef(), enabled, oldEnabled);
        }
      }
    }
  }

  

  protected void onEnabledChanged(boolean oldEnabled) {
    assert(Asserts.check(isValid()));
  }



  public void addEnabledListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    // The map is created on the first listener added to any instance and is never set back to null
    // here.
    if (enabledListeners == null) {
      enabledListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)enabledListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      enabledListeners.put(this,listeners);
    }
    // Listeners are only reached through storeEnabled, so a listener added after a change does not
    // see that earlier change.
    listeners.addListener(listener);
  }






  public void removeEnabledListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    // These assertions check that a listener was ever registered. With assertions off, the null
    // checks below turn a remove on an instance with no listeners into a no-op.
    assert(Asserts.check(enabledListeners != null));

    if (enabledListeners != null) {
      ListenerList listeners = (ListenerList)enabledListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        // Dropping the empty list also drops the map's reference to this instance. The static map
        // itself stays allocated.
        if (listeners.getListenerCount() == 0) {
          enabledListeners.remove(this);
        }
      }
    }
  }


  /**
   * Null before any attach path has run.
   */
  public DisplayBinding getParameterBinding() {
    return binding;
  }



  /**
   * Ref for the binding field. There is no public setter for the binding; it changes only through
   * the attach paths.
   */
  public ObjectProperty createBindingRef() {
    assert(Asserts.check(isValid()));

    return new ObjectProperty(this, getContext().bindingField());
  }



  public ColorProperty createHighlightColorRef() {
    assert(Asserts.check(isValid()));

    // A new ColorProperty is built per call. The recorder and the listeners each receive their own
    // instance for the same field.
    return new ColorProperty(this, getContext().highlightColorField());
  }

  @Override()
  public Color getHighlightColor() {
    assert(Asserts.check(isValid()));

    return highlightColor;
  }

  


  /**
   * Same pipeline as setEnabled. A null color fails the assertion in storeHighlightColor; with
   * assertions disabled, sameAs is invoked on null and throws NullPointerException after the
   * recorder has already recorded.
   */
  public final void setHighlightColor(Color color) {
    assert(Asserts.check(isValid()));

    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createHighlightColorRef(), color);
    }
    applyHighlightColor(color);
    if (recorder != null) {
      recorder.commit();
    }
  }




  
  protected void applyHighlightColor(Color color) {
    assert(Asserts.check(isValid()));

    storeHighlightColor(color);
  }

  


  protected void storeHighlightColor(Color color) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(color != null));
    if (!color.sameAs(highlightColor))
    {
      this.beforeChange(getContext().highlightColorField(), this, color);

      Color oldColor = highlightColor;
      highlightColor = color;
      // Example: a set replaces the stored color, onHighlightColorChanged receives the previous
      // one, and listeners get (ref, new, previous) in that order.
      this.onHighlightColorChanged(oldColor);
      if (highlightColorListeners != null)
      {        
        ListenerList listeners = (ListenerList)highlightColorListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createHighlightColorRef(), color, oldColor);
        }
      }
    }
  }

  

  protected void onHighlightColorChanged(Color oldColor) {
    assert(Asserts.check(isValid()));
  }



  public void addHighlightColorListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    if (highlightColorListeners == null) {
      highlightColorListeners = new HashMap();
    }
    // Lists are per instance, so adding to one parameter never affects another parameter's
    // highlight listeners.
    ListenerList listeners = (ListenerList)highlightColorListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      highlightColorListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }






  /**
   * The pairing with addHighlightColorListener must stay intact. Removing through a different
   * remove method touches a different map.
   */
  public void removeHighlightColorListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(highlightColorListeners != null));

    if (highlightColorListeners != null) {
      ListenerList listeners = (ListenerList)highlightColorListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0) {
          highlightColorListeners.remove(this);
        }
      }
    }
  }



  public ColorProperty createAccentColorRef() {
    assert(Asserts.check(isValid()));

    // Uses accentColorField from the current context. The ref is only meaningful while that
    // context is the one this parameter belongs to.
    return new ColorProperty(this, getContext().accentColorField());
  }

  @Override()
  public Color getAccentColor() {
    assert(Asserts.check(isValid()));

    return accentColor;
  }

  


  /**
   * Routes through applyAccentColor. Subclasses that override it must delegate to storeAccentColor
   * to keep notifications working.
   */
  public final void setAccentColor(Color color) {
    assert(Asserts.check(isValid()));

    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createAccentColorRef(), color);
    }
    applyAccentColor(color);
    if (recorder != null) {
      recorder.commit();
    }
  }




  
  protected void applyAccentColor(Color color) {
    assert(Asserts.check(isValid()));

    // Overridable step inside the recorder bracket. The default passes the color unchanged to
    // storeAccentColor.
    storeAccentColor(color);
  }

  


  protected void storeAccentColor(Color color) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(color != null));
    // As with the other colors, a value that sameAs reports equal returns early, so no
    // beforeChange call and no notification happen.
    if (!color.sameAs(accentColor))
    {
      this.beforeChange(getContext().accentColorField(), this, color);

      Color oldColor = accentColor;
      accentColor = color;
      this.onAccentColorChanged(oldColor);
      if (accentColorListeners != null)
      {        
        ListenerList listeners = (ListenerList)accentColorListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createAccentColorRef(), color, oldColor);
        }
      }
    }
  }

  

  protected void onAccentColorChanged(Color oldColor) {
    assert(Asserts.check(isValid()));
  }



  public void addAccentColorListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    // The lazy creation and per-instance list follow the same rules as the other properties, but
    // they use accentColorListeners, which is independent of the other maps.
    if (accentColorListeners == null) {
      accentColorListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)accentColorListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      accentColorListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }






  public void removeAccentColorListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(accentColorListeners != null));

    if (accentColorListeners != null) {
      ListenerList listeners = (ListenerList)accentColorListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0) {
          accentColorListeners.remove(this);
        }
      }
    }
  }



  public ColorProperty createBackgroundColorRef() {
    assert(Asserts.check(isValid()));

    // Ref pairing this instance with backgroundColorField.
    return new ColorProperty(this, getContext().backgroundColorField());
  }

  @Override()
  public Color getBackgroundColor() {
    assert(Asserts.check(isValid()));

    return backgroundColor;
  }

  


  public final void setBackgroundColor(Color color) {
    assert(Asserts.check(isValid()));

    // Same bracket as the other setters. A recorder present for this instance records and commits
    // even when the new background equals the current one.
    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createBackgroundColorRef(), color);
    }
    applyBackgroundColor(color);
    if (recorder != null) {
      recorder.commit();
    }
  }




  
  protected void applyBackgroundColor(Color color) {
    assert(Asserts.check(isValid()));

    storeBackgroundColor(color);
  }

  


  protected void storeBackgroundColor(Color color) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(color != null));
    // Early return on an equal color. Otherwise beforeChange is called before backgroundColor is
    // reassigned, so it still sees the previous value in the field.
    if (!color.sameAs(backgroundColor))
    {
      this.beforeChange(getContext().backgroundColorField(), this, color);

      Color oldColor = backgroundColor;
      backgroundColor = color;
      this.onBackgroundColorChanged(oldColor);
      if (backgroundColorListeners != null)
      {        
        ListenerList listeners = (ListenerList)backgroundColorListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createBackgroundColorRef(), color, oldColor);
        }
      }
    }
  }

  

  protected void onBackgroundColorChanged(Color oldColor) {
    assert(Asserts.check(isValid()));
  }



  public void addBackgroundColorListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    if (backgroundColorListeners == null) {
      backgroundColorListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)backgroundColorListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      backgroundColorListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }






  public void removeBackgroundColorListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(backgroundColorListeners != null));

    if (backgroundColorListeners != null) {
      ListenerList listeners = (ListenerList)backgroundColorListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        // Removing the last background listener deletes this instance's entry. A later add creates
        // a fresh list.
        if (listeners.getListenerCount() == 0) {
          backgroundColorListeners.remove(this);
        }
      }
    }
  }



  public ColorProperty createBorderColorRef() {
    assert(Asserts.check(isValid()));

    // Ref pairing this instance with borderColorField.
    return new ColorProperty(this, getContext().borderColorField());
  }

  @Override()
  public Color getBorderColor() {
    assert(Asserts.check(isValid()));

    return borderColor;
  }

  


  public final void setBorderColor(Color color) {
    assert(Asserts.check(isValid()));

    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createBorderColorRef(), color);
    }
    applyBorderColor(color);
    if (recorder != null) {
      recorder.commit();
    }
  }




  
  protected void applyBorderColor(Color color) {
    assert(Asserts.check(isValid()));

    storeBorderColor(color);
  }

  


  protected void storeBorderColor(Color color) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(color != null));
    // Early return on an equal color. The hook then the listeners run only for a real change, with
    // the previous color passed as old.
    if (!color.sameAs(borderColor))
    {
      this.beforeChange(getContext().borderColorField(), this, color);

      Color oldColor = borderColor;
      borderColor = color;
      this.onBorderColorChanged(oldColor);
      if (borderColorListeners != null)
      {        
        ListenerList listeners = (ListenerList)borderColorListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createBorderColorRef(), color, oldColor);
        }
      }
    }
  }

  

  protected void onBorderColorChanged(Color oldColor) {
    assert(Asserts.check(isValid()));
  }



  public void addBorderColorListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    // First use of the border map on any instance creates it.
    if (borderColorListeners == null) {
      borderColorListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)borderColorListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      borderColorListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }






  public void removeBorderColorListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(borderColorListeners != null));

    if (borderColorListeners != null) {
      ListenerList listeners = (ListenerList)borderColorListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0) {
          borderColorListeners.remove(this);
        }
      }
    }
  }



  public EnumProperty createInterpolationRef() {
    assert(Asserts.check(isValid()));

    // Interpolation uses an EnumProperty ref instead of a ColorProperty, but it passes through the
    // same recorder and listener calls.
    return new EnumProperty(this, getContext().interpolationField());
  }

  @Override()
  public InterpolationMode getInterpolation() {
    assert(Asserts.check(isValid()));

    return interpolation;
  }



  public final void setInterpolation(InterpolationMode mode) {
    assert(Asserts.check(isValid()));

    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createInterpolationRef(), mode);
    }
    applyInterpolation(mode);
    if (recorder != null) {
      recorder.commit();
    }
  }



  protected void applyInterpolation(InterpolationMode mode) {
    assert(Asserts.check(isValid()));

    storeInterpolation(mode);
  }



  protected void storeInterpolation(InterpolationMode interpolation) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(interpolation != null));
    // Compared with equals on the enum, so setting LINEAR while it is already LINEAR fires
    // nothing.
    if (!interpolation.equals(this.interpolation))
    {
      this.beforeChange(getContext().interpolationField(), this, interpolation);

      InterpolationMode oldInterpolation = this.interpolation;
      this.interpolation = interpolation;
      this.onInterpolationChanged(oldInterpolation);
      if (interpolationListeners != null)
      {        
        ListenerList listeners = (ListenerList)interpolationListeners.get(this);
        if (listeners != null)
        {
          // Listeners receive the new mode first and the previous mode second, matching the color
          // properties.
          listeners.fireValueChanged(createInterpolationRef(), interpolation, oldInterpolation);
        }
      }
    }
  }



  protected void onInterpolationChanged(InterpolationMode oldMode) {
    assert(Asserts.check(isValid()));
  }



  public void addInterpolationListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    if (interpolationListeners == null) {
      interpolationListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)interpolationListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      interpolationListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }



  public void removeInterpolationListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(interpolationListeners != null));

    if (interpolationListeners != null) {
      ListenerList listeners = (ListenerList)interpolationListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0) {
          interpolationListeners.remove(this);
        }
      }
    }
  }



  public EnumProperty createScalingModeRef() {
    assert(Asserts.check(isValid()));

    // Named createScalingModeRef, but it pairs this instance with scalingField, the field that
    // storeScaling also passes to beforeChange.
    return new EnumProperty(this, getContext().scalingField());
  }

  @Override()
  public InterpolationMode getScaling() {
    assert(Asserts.check(isValid()));

    return scaling;
  }



  public final void setScaling(InterpolationMode mode) {
    assert(Asserts.check(isValid()));

    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createScalingModeRef(), mode);
    }
    applyScaling(mode);
    if (recorder != null) {
      recorder.commit();
    }
  }



  protected void applyScaling(InterpolationMode mode) {
    assert(Asserts.check(isValid()));

    storeScaling(mode);
  }



  protected void storeScaling(InterpolationMode scaling) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(scaling != null));
    // Same equals check as interpolation. Changing scaling never touches the interpolation field
    // or its listeners.
    if (!scaling.equals(this.scaling))
    {
      this.beforeChange(getContext().scalingField(), this, scaling);

      InterpolationMode oldScaling = this.scaling;
      this.scaling = scaling;
      this.onScalingChanged(oldScaling);
      if (scalingListeners != null)
      {        
        ListenerList listeners = (ListenerList)scalingListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createScalingModeRef(), scaling, oldScaling);
        }
      }
    }
  }



  protected void onScalingChanged(InterpolationMode oldMode) {
    assert(Asserts.check(isValid()));
  }



  public void addScalingListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    // The scaling map is separate from the interpolation map even though both hold
    // InterpolationMode listeners.
    if (scalingListeners == null) {
      scalingListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)scalingListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      scalingListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }



  public void removeScalingListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(scalingListeners != null));

    if (scalingListeners != null) {
      ListenerList listeners = (ListenerList)scalingListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0) {
          scalingListeners.remove(this);
        }
      }
    }
  }



  public ColorProperty createFillColorRef() {
    assert(Asserts.check(isValid()));

    // Ref pairing this instance with fillColorField.
    return new ColorProperty(this, getContext().fillColorField());
  }

  @Override()
  public Color getFillColor() {
    assert(Asserts.check(isValid()));

    return fillColor;
  }




  /**
   * Final setter. Recording and commit bracket applyFillColor, so undo covers any extra work
   * an override adds.
   */
  public final void setFillColor(Color color) {
    assert(Asserts.check(isValid()));

    ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    if (recorder != null) {
      recorder.record(createFillColorRef(), color);
    }
    applyFillColor(color);
    if (recorder != null) {
      recorder.commit();
    }
  }



  
  protected void applyFillColor(Color color) {
    assert(Asserts.check(isValid()));

    // Default forwards unchanged. Because setFillColor brackets this call, anything an override
    // changes here is covered by the same commit.
    storeFillColor(color);
  }



  /**
   * Listeners for this property live in fillColorListeners.
   */
  protected void storeFillColor(Color color) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(color != null));
    // Early return on a color that sameAs matches, leaving the recorder with an entry but no state
    // change.
    if (!color.sameAs(fillColor))
    {
      this.beforeChange(getContext().fillColorField(), this, color);

      Color oldColor = fillColor;
      fillColor = color;
      this.onFillColorChanged(oldColor);
      if (fillColorListeners != null)
      {        
        ListenerList listeners = (ListenerList)fillColorListeners.get(this);
        if (listeners != null)
        {
          listeners.fireValueChanged(createFillColorRef(), color, oldColor);
        }
      }
    }
  }

  

  protected void onFillColorChanged(Color oldColor) {
    assert(Asserts.check(isValid()));
  }



  public void addFillColorListener(ValueListener listener) {
    assert(Asserts.check(listener != null));
    assert(Asserts.check(isValid()));
    // Created on the first fill listener added to any instance.
    if (fillColorListeners == null) {
      fillColorListeners = new HashMap();
    }
    ListenerList listeners = (ListenerList)fillColorListeners.get(this);
    if (listeners == null) {
      listeners = new ListenerList();
      fillColorListeners.put(this,listeners);
    }
    listeners.addListener(listener);
  }






  public void removeFillColorListener(ValueListener listener) {
    assert(Asserts.check(isValid()));
    assert(Asserts.check(fillColorListeners != null));

    if (fillColorListeners != null) {
      ListenerList listeners = (ListenerList)fillColorListeners.get(this);
      assert(Asserts.check(listeners != null));

      if (listeners != null) {
        listeners.removeListener(listener);
        if (listeners.getListenerCount() == 0) {
          fillColorListeners.remove(this);
        }
      }
    }
  }

  /**
   * This and the other overridden accessors below answer with either getContext() or getHost(), so
   * each call depends on the context that is current at that moment.
   */
  @Override()
  public ObjectType getContextHost() {
    return getContext();
  }

  @Override()
  public BaseParameter asParameter() {
    // Returns the host resolved through the current context, subject to the same cast rules as
    // getHost.
    return getHost();
  }

  @Override()
  public ObjectType getSceneContext() {
    return getContext();
  }

  @Override()
  public CoreObject asHostTarget() {
    return getHost();
  }

  @Override()
  public ModelBase asEngineHost() {
    return getHost();
  }

  @Override()
  public ObjectType getProjectContext() {
    return getContext();
  }

  @Override()
  public ObjectType getMixerContext() {
    return getContext();
  }

  @Override()
  public HostBinding getRoutingHost() {
    return getHost();
  }

  @Override()
  public ObjectType getPanelContext() {
    return getContext();
  }

  @Override()
  public TrackHost getTrackHost() {
    return getHost();
  }

  @Override()
  public ObjectType getTransportContext() {
    return getContext();
  }

  @Override()
  public BindingFactory getDeviceHost() {
    return getHost();
  }

  @Override()
  public CoreBinding getDocumentHost() {
    return getHost();
  }

  @Override()
  public ClipContext getClipContext() {
    return getContext();
  }

  @Override()
  public Object clone() {
    // Returns getHost() and builds no new object of this class.
    return getHost();
  }

  @Override()
  public DisplayBinding getDisplayBinding() {
    // Returns the same field as getParameterBinding, which stays null until an attach path has
    // run.
    return getParameterBinding();
  }


}
