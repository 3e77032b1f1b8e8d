package com.drarovan.flt.prefs;

import java.io.File;

/**
 * Whether a new project starts from a template file, and which.
 */
public class ProjectTemplateSettings {
   private final Preferences preferences;

   ProjectTemplateSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   public boolean isUseTemplate() {
      return preferences.getBoolean("template.use", false);
   }

   public void setUseTemplate(boolean use) {
      preferences.set("template.use", use);
   }

   public boolean hasTemplateFile() {
      // An empty path counts as no template, whatever template.use says.
      return !preferences.getString("template.file", "").isEmpty();
   }

   public File getTemplateFile() {
      // Without a template file this is new File(""), so check hasTemplateFile first.
      return new File(preferences.getString("template.file", ""));
   }

   /** The template's name: its file name without the extension. */
   public String getTemplateName() {
      final String name = getTemplateFile().getName();
      final int dot = name.lastIndexOf('.');
      // dot > 0 keeps a name that only starts with a dot whole. "Pop.tpl" gives "Pop" and
      // "a.b.tpl" gives "a.b".
      return dot > 0 ? name.substring(0, dot) : name;
   }
}
