/*
 * Holds six observable properties of a parameter object: a name, two colour swatches called link
 * and target, two colours called mode and secondary mode, and a numeric value. Each public setter
 * forwards to a protected apply method, which compares the new value with the stored one, stores
 * it, runs an overridable on...Changed hook, and then notifies the listeners registered for this
 * instance in that property's static map. The owner and the context are looked up through
 * ServiceRegistry on every call. Each property reference pairs this object with one child widget
 * of that context. For link and target, a STRONG scope on the matching widget also attaches and
 * adopts the new swatch and detaches the old one.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.ColorProperty;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.DoubleProperty;
import com.drarovan.ramona.core.ObjectProperty;
import com.drarovan.ramona.core.StringProperty;
import java.util.HashMap;

public abstract class AbstractParameter2 extends TrackHost implements Parameterized {
   // Listener lists live in static maps keyed by instance and are only created on first registration.
   private static HashMap nameListeners;
   protected String name;
   private static HashMap linkListeners;
   protected ColorSwatch link;
   private static HashMap targetListeners;
   protected ColorSwatch target;
   private static HashMap modeListeners;
   protected Color mode;
   private static HashMap secondaryModeListeners;
   protected Color secondaryMode;
   private static HashMap valueListeners;
   protected double value;

   /**
    * Starts with an empty name, both modes TRANSPARENT, value 1.0 and a null link and target. The
    * fields are set directly, so no hooks or listeners run.
    */
   protected AbstractParameter2() {
      this.name = "";
      this.mode = Color.TRANSPARENT;
      this.secondaryMode = Color.TRANSPARENT;
      this.value = 1.0D;
   }

   /**
    * Sets both colours directly and bypasses applyMode and applySecondaryMode. No hooks run, no
    * listeners are told, and neither value is checked for null.
    */
   protected final void setModes(Color mode, Color secondaryMode) {
      this.mode = mode;
      this.secondaryMode = secondaryMode;
   }

   /**
    * Resolves the owner by passing this object to the registry's icon widget, repeating the lookup
    * on every call. The cast to Host throws ClassCastException if the runtime object is not a
    * Host.
    */
   public Host getOwner() {
      return (Host)ServiceRegistry.getIconWidget().resolveObject((CoreObject)((Host)this));
   }

   public IconWidget getContext() {
      return ServiceRegistry.getIconWidget();
   }

   /**
    * Builds a fresh StringProperty pairing this object with the header widget. A new one is made
    * on each call, including once per name change notification.
    */
   public StringProperty createNameReference() {
      assert Asserts.check(this.isValid());

      return new StringProperty(this, this.getContext().getHeaderWidget());
   }

   public String getName() {
      assert Asserts.check(this.isValid());

      return this.name;
   }

   /**
    * The validity check runs only with assertions enabled; the null check and the change logic
    * live in applyName.
    */
   public void setName(String newName) {
      assert this.isValid();

      this.applyName(newName);
   }

   protected void applyName(String newName) {
      assert this.isValid();

      assert newName != null;

      // Setting the same name twice, for example "a" and then "a" again, returns on the second
      // call without calling the hook or listeners. A null name fails the assertion, or, with
      // assertions off, throws NullPointerException from equals.
      if (!newName.equals(this.name)) {
         String oldName = this.name;
         // The field is updated before the hook and listeners run, so getName called inside them
         // already returns newName, while oldName carries the previous value.
         this.name = newName;
         this.onNameChanged(oldName);
         // The map is created lazily, so it can be null when no instance has ever registered a
         // name listener. The inner get is null when only other instances have.
         if (nameListeners != null) {
            ListenerList listeners = (ListenerList)nameListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.createNameReference(), newName, oldName);
            }
         }
      }

   }

   /**
    * Empty hook for subclasses. It runs after the field has changed and before listeners are
    * notified.
    */
   protected void onNameChanged(String oldName) {
      assert Asserts.check(this.isValid());

   }

   public void addNameListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      // The shared map is created on the first registration by any instance. Each instance then
      // gets its own ListenerList on its own first registration.
      if (nameListeners == null) {
         nameListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)nameListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         nameListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeNameListener(ValueListener listener) {
      assert Asserts.check(this.isValid());

      // The asserts treat removal without an earlier registration as a caller error. With
      // assertions off, the null checks turn such a call into a no-op.
      assert Asserts.check(nameListeners != null);

      if (nameListeners != null) {
         ListenerList listeners = (ListenerList)nameListeners.get(this);

         assert Asserts.check(listeners != null);

         if (listeners != null) {
            listeners.removeListener(listener);
            // Dropping the empty list removes the map's reference to this instance, so a later add
            // starts a new list.
            if (listeners.getListenerCount() == 0) {
               nameListeners.remove(this);
            }
         }
      }

   }

   public ColorSwatch getLink() {
      assert Asserts.check(this.isValid());

      return this.link;
   }

   /**
    * This reference and the STRONG-scope test in applyLink both use the title widget.
    */
   public ObjectProperty createLinkReference() {
      assert Asserts.check(this.isValid());

      return new ObjectProperty(this, this.getContext().getTitleWidget());
   }

   public void setLink(ColorLink newLink) {
      assert Asserts.check(this.isValid());

      // Only a ColorSwatch or null is accepted. Any other ColorLink fails this assertion, or, with
      // assertions off, fails the cast below with ClassCastException.
      assert Asserts.check(newLink == null || newLink instanceof ColorSwatch);

      assert Asserts.check(this.isValid());

      this.applyLink((ColorSwatch)newLink);
   }

   protected void applyLink(ColorSwatch newLink) {
      assert newLink == null || newLink instanceof ColorSwatch;

      assert this.isValid();

      // The scope is read once per call, before the change test, and it decides whether ownership
      // moves along with the value.
      boolean strong = this.getContext().getTitleWidget().getScope() == PropertyScope.STRONG;
      // A change is a move from null to a swatch, or from a swatch to anything not equal to it,
      // including null. Example: with link A and an equal newLink, nothing happens. With link A
      // and newLink null, null is stored, the attach step is skipped, and under STRONG scope A is
      // detached.
      if (this.link == null && newLink != null || this.link != null && !this.link.equals(newLink)) {
         ColorSwatch oldLink = this.link;
         this.link = newLink;
         // Under STRONG scope the new swatch is attached to the title widget and this object, and
         // adopted as a child, before the hook and listeners run, so they see it already owned.
         if (newLink != null && strong) {
            newLink.attach(this.getContext().getTitleWidget(), this);
            this.adoptChild(newLink);
         }

         this.onLinkChanged(oldLink);
         if (linkListeners != null) {
            ListenerList listeners = (ListenerList)linkListeners.get(this);
            if (listeners != null) {
               // A new ObjectProperty is built here with the same arguments createLinkReference
               // uses.
               listeners.fireValueChanged(new ObjectProperty(this, this.getContext().getTitleWidget()), newLink, oldLink);
            }
         }

         // The old swatch is detached only after the hook and listeners have run, so they receive
         // it still attached. Detaching passes null for both the association and the binding.
         if (oldLink != null && strong) {
            oldLink.attach((Association)null, (CoreBinding)null);
         }
      }
   }

   protected void onLinkChanged(ColorSwatch oldLink) {
      assert Asserts.check(this.isValid());

   }

   public void addLinkListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      if (linkListeners == null) {
         linkListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)linkListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         linkListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeLinkListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      assert Asserts.check(linkListeners != null);

      if (linkListeners != null) {
         ListenerList listeners = (ListenerList)linkListeners.get(this);

         assert Asserts.check(listeners != null);

         if (listeners != null) {
            listeners.removeListener(listener);
            if (listeners.getListenerCount() == 0) {
               linkListeners.remove(this);
            }
         }
      }

   }

   public ColorSwatch getTarget() {
      assert Asserts.check(this.isValid());

      return this.target;
   }

   public ObjectProperty createTargetReference() {
      assert Asserts.check(this.isValid());

      return new ObjectProperty(this, this.getContext().getFooterWidget());
   }

   public void setTarget(ColorLink newTarget) {
      assert Asserts.check(this.isValid());

      assert Asserts.check(newTarget == null || newTarget instanceof ColorSwatch);

      assert Asserts.check(this.isValid());

      this.applyTarget((ColorSwatch)newTarget);
   }

   /**
    * Mirrors applyLink with the footer widget in place of the title widget. It uses the same
    * change test, attaches and adopts the new swatch before notification under STRONG scope, and
    * detaches the old swatch after notification.
    */
   protected void applyTarget(ColorSwatch newTarget) {
      assert newTarget == null || newTarget instanceof ColorSwatch;

      assert this.isValid();

      boolean strong = this.getContext().getFooterWidget().getScope() == PropertyScope.STRONG;
      if (this.target == null && newTarget != null || this.target != null && !this.target.equals(newTarget)) {
         ColorSwatch oldTarget = this.target;
         this.target = newTarget;
         if (newTarget != null && strong) {
            newTarget.attach(this.getContext().getFooterWidget(), this);
            this.adoptChild(newTarget);
         }

         this.onTargetChanged(oldTarget);
         if (targetListeners != null) {
            ListenerList listeners = (ListenerList)targetListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(new ObjectProperty(this, this.getContext().getFooterWidget()), newTarget, oldTarget);
            }
         }

         if (oldTarget != null && strong) {
            oldTarget.attach((Association)null, (CoreBinding)null);
         }
      }
   }

   protected void onTargetChanged(ColorSwatch oldTarget) {
      assert Asserts.check(this.isValid());

   }

   public void addTargetListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      if (targetListeners == null) {
         targetListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)targetListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         targetListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeTargetListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      assert Asserts.check(targetListeners != null);

      if (targetListeners != null) {
         ListenerList listeners = (ListenerList)targetListeners.get(this);

         assert Asserts.check(listeners != null);

         if (listeners != null) {
            listeners.removeListener(listener);
            if (listeners.getListenerCount() == 0) {
               targetListeners.remove(this);
            }
         }
      }

   }

   /**
    * Mode references use the left widget; secondary mode references use the right widget.
    */
   public ColorProperty createModeReference() {
      assert Asserts.check(this.isValid());

      return new ColorProperty(this, this.getContext().getLeftWidget());
   }

   public Color getMode() {
      assert Asserts.check(this.isValid());

      return this.mode;
   }

   public void setMode(Color newMode) {
      assert this.isValid();

      this.applyMode(newMode);
   }

   protected void applyMode(Color newMode) {
      assert this.isValid();

      assert newMode != null;

      // Equality is decided by Color.sameAs, and a colour for which it holds returns without the
      // hook or listeners. A null colour fails the assertion, or, with assertions off, throws
      // NullPointerException from sameAs.
      if (!newMode.sameAs(this.mode)) {
         Color oldMode = this.mode;
         this.mode = newMode;
         this.onModeChanged(oldMode);
         if (modeListeners != null) {
            ListenerList listeners = (ListenerList)modeListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.createModeReference(), newMode, oldMode);
            }
         }
      }

   }

   protected void onModeChanged(Color oldMode) {
      assert Asserts.check(this.isValid());

   }

   public void addModeListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      if (modeListeners == null) {
         modeListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)modeListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         modeListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeModeListener(ValueListener listener) {
      assert Asserts.check(this.isValid());

      assert Asserts.check(modeListeners != null);

      if (modeListeners != null) {
         ListenerList listeners = (ListenerList)modeListeners.get(this);

         assert Asserts.check(listeners != null);

         if (listeners != null) {
            listeners.removeListener(listener);
            if (listeners.getListenerCount() == 0) {
               modeListeners.remove(this);
            }
         }
      }

   }

   public ColorProperty createSecondaryModeReference() {
      assert Asserts.check(this.isValid());

      return new ColorProperty(this, this.getContext().getRightWidget());
   }

   public Color getSecondaryMode() {
      assert Asserts.check(this.isValid());

      return this.secondaryMode;
   }

   public void setSecondaryMode(Color newMode) {
      assert this.isValid();

      this.applySecondaryMode(newMode);
   }

   protected void applySecondaryMode(Color newMode) {
      assert this.isValid();

      assert newMode != null;

      // Follows the same rule as applyMode, applied to the secondary field.
      if (!newMode.sameAs(this.secondaryMode)) {
         Color oldMode = this.secondaryMode;
         this.secondaryMode = newMode;
         this.onSecondaryModeChanged(oldMode);
         if (secondaryModeListeners != null) {
            ListenerList listeners = (ListenerList)secondaryModeListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.createSecondaryModeReference(), newMode, oldMode);
            }
         }
      }

   }

   protected void onSecondaryModeChanged(Color oldMode) {
      assert Asserts.check(this.isValid());

   }

   public void addSecondaryModeListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      if (secondaryModeListeners == null) {
         secondaryModeListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)secondaryModeListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         secondaryModeListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeSecondaryModeListener(ValueListener listener) {
      assert Asserts.check(this.isValid());

      assert Asserts.check(secondaryModeListeners != null);

      if (secondaryModeListeners != null) {
         ListenerList listeners = (ListenerList)secondaryModeListeners.get(this);

         assert Asserts.check(listeners != null);

         if (listeners != null) {
            listeners.removeListener(listener);
            if (listeners.getListenerCount() == 0) {
               secondaryModeListeners.remove(this);
            }
         }
      }

   }

   /**
    * Value references pair this object with the icon widget binding child, not with the IconWidget
    * context itself.
    */
   public DoubleProperty createValueReference() {
      assert Asserts.check(this.isValid());

      return new DoubleProperty(this, this.getContext().getIconWidget());
   }

   public double getValue() {
      assert Asserts.check(this.isValid());

      return this.value;
   }

   public void setValue(double newValue) {
      assert this.isValid();

      this.applyValue(newValue);
   }

   protected void applyValue(double newValue) {
      assert Asserts.check(this.isValid());

      // Primitive != means 0.0 and -0.0 count as equal and do not notify. NaN differs from itself,
      // so setting NaN while the value is already NaN stores it and notifies again on each call.
      if (newValue != this.value) {
         double oldValue = this.value;
         this.value = newValue;
         this.onValueChanged(oldValue);
         if (valueListeners != null) {
            ListenerList listeners = (ListenerList)valueListeners.get(this);
            if (listeners != null) {
               listeners.fireValueChanged(this.createValueReference(), newValue, oldValue);
            }
         }
      }

   }

   protected void onValueChanged(double oldValue) {
      assert Asserts.check(this.isValid());

   }

   public void addValueListener(ValueListener listener) {
      assert Asserts.check(listener != null);

      assert Asserts.check(this.isValid());

      if (valueListeners == null) {
         valueListeners = new HashMap();
      }

      ListenerList listeners = (ListenerList)valueListeners.get(this);
      if (listeners == null) {
         listeners = new ListenerList();
         valueListeners.put(this, listeners);
      }

      listeners.addListener(listener);
   }

   public void removeValueListener(ValueListener listener) {
      assert Asserts.check(this.isValid());

      assert Asserts.check(valueListeners != null);

      if (valueListeners != null) {
         ListenerList listeners = (ListenerList)valueListeners.get(this);

         assert Asserts.check(listeners != null);

         if (listeners != null) {
            listeners.removeListener(listener);
            if (listeners.getListenerCount() == 0) {
               valueListeners.remove(this);
            }
         }
      }

   }

   /**
    * This override itself changes no property and no listener map.
    */
   @Override
   public void reset() {
      super.reset();
   }

   /**
    * Like getCursorContext, getRootContext and getTransportContext, this returns the shared
    * IconWidget from getContext.
    */
   @Override
   public ObjectType getWidgetContext() {
      return this.getContext();
   }

   /**
    * Like getHostBinding, getOwnerView and getEventTarget, this returns the owner resolved by
    * getOwner.
    */
   @Override
   public TrackHost getParentObject() {
      return this.getOwner();
   }

   @Override
   public ObjectType getCursorContext() {
      return this.getContext();
   }

   @Override
   public CoreObject getHostBinding() {
      return this.getOwner();
   }

   @Override
   public ObjectType getRootContext() {
      return this.getContext();
   }

   @Override
   public BindingFactory getOwnerView() {
      return this.getOwner();
   }

   @Override
   public CoreBinding getEventTarget() {
      return this.getOwner();
   }

   @Override
   public ClipContext getTransportContext() {
      return this.getContext();
   }

   @Override
   public Object clone() {
      return this.getOwner();
   }
}
