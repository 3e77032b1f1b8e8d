package com.drarovan.ramona.core;

/**
 * A value of a declared type; the type's attributes choose how the value is edited.
 */
public interface TypedValue {
   /** A value type: its id and its named attributes (such as "editor_type"). */
   interface Type {
      String getId();

      /** The attribute's value, or null if the type has none of that name. */
      String getAttribute(String name);
   }

   /**
    * The declared type, whose attributes, such as editor_type, choose how this value is edited.
    */
   Type getType();
}
