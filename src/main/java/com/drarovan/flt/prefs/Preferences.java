package com.drarovan.flt.prefs;

import com.drarovan.flt.app.Application;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import unnamed.DisplayProfile;
import unnamed.DocumentHandle;
import unnamed.ProfileRegistry;
import unnamed.SettingsModel;
import unnamed.StringSetting;

/**
 * The user's preferences: a set of named values, read by {@link PreferencesLoader} from a
 * ".prefs" file and written back to that file by {@link #save()}. A value that was never set reads
 * as its default. The sections (paths, audio, recording, analysis...) are views onto this one set.
 */
public class Preferences {
   /**
    * Every section reads and writes this one object, so a section view made earlier still sees
    * later changes.
    */
   private final Properties values;
   private File file;
   /**
    * One slot, replaced by each setChangeHandler call; listeners accumulate in the list below.
    */
   private ChangeHandler changeHandler;
   private final List<ChangeHandler> listeners = new ArrayList<>();
   private DisplayProfile profile;
   private TransportPreferences transportPreferences;
   private DeviceSettings deviceSettings;
   private final LicenseSettings licenseSettings = new LicenseSettings();
   private final List<unnamed.Track> tracks = new ArrayList<>();

   /** Told the name of each value that changes. */
   public interface ChangeHandler {
      void preferenceChanged(String key);
   }

   /**
    * file may be null, and save() then writes nothing.
    */
   Preferences(Properties values, File file) {
      this.values = values;
      this.file = file;
   }

   /** Preferences with every value at its default, not yet tied to a file. */
   public static Preferences createDefault() {
      return new Preferences(new Properties(), null);
   }

   /**
    * Fills in the values whose defaults depend on the machine: the data, shared and document
    * directories.
    */
   public void initialize() {
      // The data folder sits under the JVM's user.home.
      final File home = new File(System.getProperty("user.home"));
      final File data = new File(home, "Drarovan Studio");
      setDefault(PreferencesPaths.DATA, data.getPath());
      setDefault(PreferencesPaths.SHARED, new File(data, "Shared").getPath());
      setDefault(PreferencesPaths.DOCUMENTS, new File(data, "Projects").getPath());
   }

   /**
    * Fills only a missing or empty key, so a path the user set survives. Writes without notifying
    * any handler and without saving.
    */
   private void setDefault(String key, String value) {
      if (getString(key, "").isEmpty()) {
         values.setProperty(key, value);
      }
   }

   /** Writes the values to the file they came from; preferences made by createDefault are not written. */
   public void save() {
      if (file == null) {
         return;
      }
      // Creates the folder so the first save into a new data folder works. A failure surfaces as
      // the IOException below.
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) {
         // Properties.store still writes a date comment line; the null only omits the extra
         // comment. Errors are printed, not thrown, so a caller cannot tell that a save failed.
         values.store(out, null);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /** The file save() writes to. */
   public void setFile(File file) {
      this.file = file;
   }

   public void setChangeHandler(ChangeHandler handler) {
      this.changeHandler = handler;
   }

   /** Also told the name of each value that changes, after the change handler. */
   public void addListener(ChangeHandler listener) {
      listeners.add(listener);
   }

   String getString(String key, String defaultValue) {
      return values.getProperty(key, defaultValue);
   }

   boolean getBoolean(String key, boolean defaultValue) {
      final String s = values.getProperty(key);
      // Anything but "true" (case ignored) reads as false, not as the default.
      return s == null ? defaultValue : Boolean.parseBoolean(s);
   }

   int getInt(String key, int defaultValue) {
      // Trimmed, so " 12 " reads as 12; unparseable text gives the default.
      final String s = values.getProperty(key);
      try {
         return s == null ? defaultValue : Integer.parseInt(s.trim());
      } catch (NumberFormatException e) {
         return defaultValue;
      }
   }

   double getDouble(String key, double defaultValue) {
      final String s = values.getProperty(key);
      try {
         return s == null ? defaultValue : Double.parseDouble(s.trim());
      } catch (NumberFormatException e) {
         return defaultValue;
      }
   }

   <E extends Enum<E>> E getEnum(String key, E defaultValue) {
      final String s = values.getProperty(key);
      try {
         // The name must match a constant exactly, case included: "sixteenth" gives the default.
         return s == null ? defaultValue : Enum.valueOf(defaultValue.getDeclaringClass(), s);
      } catch (IllegalArgumentException e) {
         return defaultValue;
      }
   }

   void set(String key, Object value) {
      // Stored as String.valueOf, so a null value becomes the text "null" and the number 3 becomes
      // "3".
      final String s = String.valueOf(value);
      // Setting the same text again changes nothing and notifies nobody.
      if (s.equals(values.getProperty(key))) {
         return;
      }
      values.setProperty(key, s);
      if (changeHandler != null) {
         changeHandler.preferenceChanged(key);
      }
      // Iterates over a copy, so a listener may add listeners while it is being told.
      for (ChangeHandler listener : new ArrayList<>(listeners)) {
         listener.preferenceChanged(key);
      }
   }

   /** The language the user chose, as a locale code; empty to follow the system. */
   public String getLanguage() {
      return getString("language", "");
   }

   public void setLocaleCode(String code) {
      set("language", code);
   }

   public PreferencesPaths getPaths() {
      return new PreferencesPaths(this);
   }

   public AudioAnalysisSettings getAnalysisSettings() {
      return new AudioAnalysisSettings(this);
   }

   public AudioSection getAudioSection() {
      return new AudioSection(this);
   }

   /** Where content packs are installed; empty for the default location. */
   public String getInstalledPacksLocation() {
      return getString("packs.installed-location", "");
   }

   public void setInstalledPacksDirectory(String path) {
      set("packs.installed-location", path);
   }

   public boolean isDitherEnabled() {
      return getBoolean("audio.dither", true);
   }

   public boolean isAutoArmEnabled() {
      return getBoolean("recording.auto-arm", true);
   }

   /** Whether pressing keys on a note lane plays the notes through the selected device. */
   public boolean isNotePreviewEnabled() {
      return getBoolean("note.preview", true);
   }

   public GeneralSettings getSettingsValue() {
      return new GeneralSettings(this);
   }

   /** How many recently opened projects are remembered. */
   public int getRecentProjectCount() {
      // 0 when never set or unreadable.
      return getInt("recent.count", 0);
   }

   /** The recently opened project at this place, the most recent first. */
   public RecentProject getRecentProject(int index) {
      // The index is not checked against getRecentProjectCount; a missing key gives a File of an
      // empty path.
      return new RecentProject(new File(getString("recent.project." + index, "")));
   }

   public ProjectTemplateSettings getProjectTemplateSettings() {
      return new ProjectTemplateSettings(this);
   }

   public AudioDeviceSettings getAudioSettings() {
      return new AudioDeviceSettings(this);
   }

   public RecordingPreferences getPreferences() {
      return new RecordingPreferences(this);
   }

   public TransportPreferences getTransportPreferences() {
      // Made once and kept, unlike most sections, which are new on each call.
      if (transportPreferences == null) {
         transportPreferences = new TransportPreferences(this);
      }
      return transportPreferences;
   }

   public EngineSection getEngineSection() {
      return new EngineSection(this);
   }

   public GridSettings getGridSettings() {
      return new GridSettings(this);
   }

   public DeviceFilter getDeviceFilter() {
      return new DeviceFilter(this);
   }

   public ControllerSettings getControllerSettings() {
      return new ControllerSettings(this);
   }

   public DeviceSettings getDeviceSettings() {
      // Kept, because it owns the open output lists, and a new one would start with none.
      if (deviceSettings == null) {
         deviceSettings = new DeviceSettings(this);
      }
      return deviceSettings;
   }

   public Appearance getAppearance() {
      return new Appearance(this);
   }

   public LicenseSettings getLicenseSettings() {
      // The same object for the whole session; it is never saved.
      return licenseSettings;
   }

   /** The model the preferences dialog shows. */
   public SettingsModel getSettingsModel() {
      return new SettingsModel(new TimeSettings(this));
   }

   /** The tracks the recording settings look at: those of the document the user works in. */
   public List<unnamed.Track> getTracks() {
      // The live list, cleared and refilled by setActiveDocumentView, so callers see later
      // changes.
      return tracks;
   }

   /**
    * Remembers the file of the view the user is working in ("" for one never saved); its tracks
    * become the ones the recording settings look at.
    */
   public void setActiveDocumentView(DocumentHandle view) {
      // The path is stored before the tracks are replaced, so handlers told of the change still
      // see the previous document's tracks.
      final File file = view.getFile();
      set("session.active-document", file == null ? "" : file.getPath());
      tracks.clear();
      for (Object track : view.getDocument().getMainTrackGroup().getTracks()) {
         // Only unnamed.Track members of the main group are kept; other members are left out.
         if (track instanceof unnamed.Track) {
            tracks.add((unnamed.Track) track);
         }
      }
   }

   /** Puts the document's file first among the recent projects, dropping its older place. */
   public void rememberDocument(com.drarovan.flt.document.core.iface.Document document) {
      final String path = document.getFilePath();
      if (path == null || path.isEmpty()) {
         return;
      }
      // With recent [b, a, c], opening a gives [a, b, c]; opening d gives [d, b, a, c]. There is
      // no limit. Empty slots are dropped, and keys past the new count stay in the file unread.
      // The count is written after the entries.
      final List<String> recent = new ArrayList<>();
      recent.add(path);
      for (int i = 0; i < getRecentProjectCount(); i++) {
         final String other = getString("recent.project." + i, "");
         if (!other.isEmpty() && !other.equals(path)) {
            recent.add(other);
         }
      }
      for (int i = 0; i < recent.size(); i++) {
         set("recent.project." + i, recent.get(i));
      }
      set("recent.count", recent.size());
   }

   /** The values under "ui." (as properties named without the prefix): what the user interface reads at start. */
   public Properties getUiSettings() {
      return section("ui.");
   }

   /** The values under "user." (as properties named without the prefix). */
   public Properties getUserSettings() {
      return section("user.");
   }

   private Properties section(String prefix) {
      final Properties section = new Properties();
      // The prefix is stripped, so "ui.theme" appears as "theme". The result is a copy, and
      // changes to it are never saved.
      for (String key : values.stringPropertyNames()) {
         if (key.startsWith(prefix)) {
            section.setProperty(key.substring(prefix.length()), values.getProperty(key));
         }
      }
      return section;
   }

   /**
    * Looks up the display profile the user chose ("display.profile", by name) among the
    * application's profiles; an unknown or unset name gives the default profile.
    */
   public void prepare() {
      // The application instance must implement ProfileRegistry, or this cast throws
      // ClassCastException.
      final ProfileRegistry registry = (ProfileRegistry) Application.getInstance();
      final String name = getString("display.profile", "");
      // An empty name skips the lookup and gives the default profile.
      final DisplayProfile found = name.isEmpty() ? null : registry.findProfileByName(name);
      profile = found != null ? found : registry.getDefaultProfile();
   }

   /** Records the display profile the window layout belongs to, and writes the preferences. */
   public void storeLayout() {
      set("display.profile", getProfile().getName());
      // Writes every value, not only the profile. prepare() must have run first, as getProfile
      // requires.
      save();
   }

   /** The display profile prepare() found. */
   public DisplayProfile getProfile() {
      // Checked only with assertions enabled; without them, null is returned.
      assert profile != null : "prepare() has not run";
      return profile;
   }

   /** The user name documents are made under. */
   public StringSetting getUserNameValue() {
      // A live view: getValue reads the current value each time, and setValue goes through set, so
      // handlers hear of the change.
      return new StringSetting() {
         @Override
         public Object getValue() {
            return getString("user.name", "");
         }

         @Override
         public void setValue(Object value) {
            set("user.name", value);
         }
      };
   }
}
