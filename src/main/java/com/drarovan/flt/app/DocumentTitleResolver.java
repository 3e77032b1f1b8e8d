/*
 * Finds a text label for a binding by checking named properties in a fixed order of preference and
 * returning the first one that is a TextValue.
 */
package com.drarovan.flt.app;

import com.drarovan.ramona.core.Binding;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Property;

import unnamed.LabelProvider;
import unnamed.TextValue;

class DocumentTitleResolver implements LabelProvider<Binding> {

   final FloatMainApplication application;

   DocumentTitleResolver(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final Binding binding) {
      // Only CoreBinding is searched by property name here; any other binding, or null, gives
      // null.
      if (binding instanceof CoreBinding) {
         final CoreBinding cb = (CoreBinding) binding;
         // The order is displayed_title, display_title, title, name; a property that exists but is
         // not text is skipped the same way as a missing one.
         Property prop = cb.getProperty("displayed_title");
         if (prop instanceof TextValue) {
            return (TextValue) prop;
         }
         prop = cb.getProperty("display_title");
         if (prop instanceof TextValue) {
            return (TextValue) prop;
         }
         prop = cb.getProperty("title");
         if (prop instanceof TextValue) {
            return (TextValue) prop;
         }
         prop = cb.getProperty("name");
         if (prop instanceof TextValue) {
            return (TextValue) prop;
         }
      }
      return null;
   }

}
