package com.drarovan.ramona.core;

import unnamed.LabelProvider;
import unnamed.SettingsApplier;
import unnamed.TextValue;

/**
 * A document made of one object (its root), shown in a window of its own: once opened it knows
 * the settings applier that keeps it in step with the preferences and the title it is shown
 * under.
 */
public class ObjectDocument {
   private final Binding root;
   private SettingsApplier applier;
   private TextValue title;
   private boolean open;

   public ObjectDocument(final Binding root) {
      this.root = root;
   }

   public Binding getRoot() {
      return root;
   }

   public void open(final SettingsApplier applier, final LabelProvider<Binding> titles) {
      // Opening twice is a programming error, checked only while assertions are enabled.
      assert !open;
      this.applier = applier;
      // Fetched once at open; before open both title and settings applier are null.
      this.title = titles.labelFor(root);
      open = true;
   }

   public boolean isOpen() {
      return open;
   }

   public SettingsApplier getSettingsApplier() {
      return applier;
   }

   /** The title the document is shown under, or null if its root has none. */
   public TextValue getTitle() {
      return title;
   }
}
