package com.drarovan.ramona.core;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Which context (the project context of an application) each document is attached to. A document
 * belongs to at most one; it is registered when attached and unregistered when disposed.
 */
public class ContextLookup {
   /**
    * The keys are weak, so a document that is no longer referenced drops out even if it was never
    * unregistered. Contexts are held strongly.
    */
   private static final Map<Object, Object> contexts = new WeakHashMap<>();

   /** The context the document is attached to, or null if it is not attached. */
   public static synchronized Object find(final Object document) {
      return contexts.get(document);
   }

   public static synchronized void register(final Object document, final Object context) {
      // This is a plain assert: a second register fails only with assertions enabled; otherwise
      // the new context replaces the old one.
      assert !contexts.containsKey(document);
      contexts.put(document, context);
   }

   public static synchronized void unregister(final Object document) {
      // Unregistering a document that is not registered does nothing.
      contexts.remove(document);
   }
}
