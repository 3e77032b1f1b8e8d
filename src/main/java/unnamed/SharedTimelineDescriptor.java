/*
 * Descriptor for the shared timelines entry. It always reports itself as disabled, its
 * configuration marks it not_engine, and its factories create a fresh TimelineRegistry or
 * TimelineState on every call.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.CoreBinding;

public class SharedTimelineDescriptor extends AbstractTimelineDescriptor
{
   public SharedTimelineDescriptor()
   {
      super("shared_onset_event_timeline_reference", 875);

   }

   @Override
   public void configure()
   {
      configure(ServiceRegistry.defaults());
   }

   @Override
   protected void configure(List fields)
   {
      super.configure(fields);
      // Set after the superclass call, so this value replaces any not_engine entry that call put.
      put("not_engine", Boolean.TRUE);

   }

   @Override
   public void reset()
   {
      super.reset();
   }

   protected TimelineState createState()
   {
      return new TimelineState();
   }

   @Override
   public boolean isEnabled()
   {
      return false;
   }

   @Override
   public String getName()
   {
      return "shared_timelines";
   }

   protected TimelineRegistry createRegistry()
   {
      return new TimelineRegistry();
   }

   @Override
   protected TimelineRegistryBase createRegistryView()
   {
      return createRegistry();
   }

   @Override
   protected CoreBinding createBinding()
   {
      return createState();
   }

}
