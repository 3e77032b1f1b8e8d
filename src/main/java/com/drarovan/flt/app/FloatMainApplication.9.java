package com.drarovan.flt.app;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.flt.device.ControllerModel;
import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.AudioOutputChannel;
import com.drarovan.flt.document.core.master.device.ControllerDevice;
import com.drarovan.flt.document.core.master.device.ControllerDocument;
import com.drarovan.flt.document.file.DocumentWriter;
import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.MidiFileMetadata;
import com.drarovan.flt.library.metadata.master.ModulatorMetadata;
import com.drarovan.flt.library.metadata.master.ModuleMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.core.MetaModel;
import com.drarovan.ramona.core.ObjectDocument;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.windowing_system.KeyboardLayout;
import com.drarovan.windowing_system.TitledWindowHandle;
import java.io.File;
import java.io.IOException;
import java.util.List;
import unnamed.ApplicationContext;
import unnamed.ApplicationIcons;
import unnamed.ApplicationModel;
import unnamed.ApplicationRegistry;
import unnamed.ApplicationWindow;
import unnamed.AudioOutputObjectFactory;
import unnamed.ClipboardObject;
import unnamed.ClipboardSupport;
import unnamed.ConnectionState;
import unnamed.ControllerConfigRegistry;
import unnamed.ControllerInfo;
import unnamed.ControllerService;
import unnamed.ControllerSettings;
import unnamed.CrashReportDialog;
import unnamed.DeviceConfigDialog;
import unnamed.DeviceConfigRequest;
import unnamed.DeviceConfigRequestData;
import unnamed.DeviceHost;
import unnamed.DeviceProblem;
import unnamed.DeviceProblemDialog;
import unnamed.DeviceProblemReport;
import unnamed.DeviceType;
import unnamed.DocumentOpener;
import unnamed.DocumentWindow;
import unnamed.EventDispatcher;
import unnamed.ExactFraction;
import unnamed.FilePath;
import unnamed.Fraction;
import unnamed.FractionHandle;
import unnamed.FractionObject;
import unnamed.Icon;
import unnamed.Instrument;
import unnamed.InstrumentHandle;
import unnamed.Key;
import unnamed.Keys;
import unnamed.Library;
import unnamed.ManagedWindow;
import unnamed.MappingDocument;
import unnamed.Maquinary;
import unnamed.MetaModelEditor;
import unnamed.MetaModelView;
import unnamed.MetadataReaders;
import unnamed.MidiFileInfo;
import unnamed.Model;
import unnamed.ModelElement;
import unnamed.ModelObject;
import unnamed.Modifiers;
import unnamed.ModulatorInfo;
import unnamed.ModuleInfo;
import unnamed.Note;
import unnamed.NoteAction;
import unnamed.NoteContainer;
import unnamed.NoteListener;
import unnamed.NoteOutputChannel;
import unnamed.NoteOutputObjectFactory;
import unnamed.ObjectFactory;
import unnamed.ObjectTypes;
import unnamed.ObjectUtils;
import unnamed.Owner;
import unnamed.OwnerState;
import unnamed.PluginInfo;
import unnamed.SettingsApplier;
import unnamed.SharedState;
import unnamed.TaskQueue;
import unnamed.Theme;
import unnamed.TrackHandle;
import unnamed.WindowManager;

/**
 * Application object that serves as the context, clipboard support and device host. Most methods
 * here forward to the inherited getters or factories, so that callers depend on the interfaces
 * rather than on this class.
 */
public class FloatMainApplication extends BaseApplication implements ApplicationContext, ClipboardSupport, DeviceHost
{
   private OwnerState ownerFlags = new OwnerState(true);

   private Maquinary machinery;

   private EventDispatcher eventDispatcher;

   private final ApplicationRegistry registry = new ApplicationRegistry();

   Preferences preferences;

   WindowManager windowManager;
   
   private final TaskQueue taskQueue = new TaskQueue(this, 20);

   private ApplicationModel fileOpenListener;

   @Override
   public PluginInfo readPluginInfo(FileLocation file) throws IOException
   {
      try
      {
         // Any failure of the metadata reader reaches the caller as an IOException, so callers
         // need to handle only one checked type.
         PluginMetadata md = (PluginMetadata) MetadataReaders.pluginMetadataReader().read(file);
         String name = md.getName();
         PluginFormat format;
         format = md.getFormat();
         DeviceType deviceType = md.getDeviceType();
         // A plugin with no device type is rejected rather than returned half filled in.
         if (deviceType == null)
            throw new IOException("Could not determine device type for plugin " + file);
         return new PluginInfo(file, name, deviceType, format);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
   }

   @Override
   public int scanPlugin(File file)
   {
      // The call blocks until the scan task reports a wait time, so running it on the UI thread
      // would freeze the interface.
      assert !isUiThread();
      PluginScanWaitTask task = new PluginScanWaitTask(file);
      task.start();
      return task.awaitWaitTime();
   }

   @Override
   public void startPluginScan(File file)
   {
      // Starts the scan and returns at once. It is still kept off the UI thread.
      assert !isUiThread();
      new PluginScanTask(file).start();
   }

   @Override
   public MidiFileInfo readMidiFileInfo(FileLocation file) throws IOException
   {
      FileMetadata md;
      try
      {
         md = (FileMetadata) MetadataReaders.fileMetadataReader().read(file);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
      // A readable file with the wrong kind of metadata is reported the same way as an unreadable
      // one, through an IOException.
      if (!(md instanceof MidiFileMetadata))
         throw new IOException("Not a MIDI file");
      MidiFileMetadata mmd = (MidiFileMetadata) md;
      return new MidiFileInfo(file, mmd.getName(), true);
   }

   @Override
   public ModulatorInfo readModulatorInfo(FileLocation file) throws IOException
   {
      FileMetadata md;
      try
      {
         md = (FileMetadata) MetadataReaders.fileMetadataReader().read(file);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
      // Only modulator metadata is accepted. Any other file kind fails with an IOException.
      if (!(md instanceof ModulatorMetadata))
         throw new IOException("Not a modulator file");
      ModulatorMetadata mmd = (ModulatorMetadata) md;
      return new ModulatorInfo(file, mmd.getFormat(), mmd.getCategory());
   }

   @Override
   public ModuleInfo readModuleInfo(FileLocation file) throws IOException
   {
      FileMetadata md;
      try
      {
         md = (FileMetadata) MetadataReaders.fileMetadataReader().read(file);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
      // Only module metadata is accepted. Any other file kind fails with an IOException.
      if (!(md instanceof ModuleMetadata))
         throw new IOException("Not a module file");
      ModuleMetadata mmd = (ModuleMetadata) md;
      return new ModuleInfo(file, mmd.getFormat(), mmd.getCategory());
   }

   @Override
   public void saveControllerMapping(ControllerInfo dvcil)
   {
      assert dvcil != null;
      // Must run on the UI thread because it walks the open document windows and changes their
      // documents.
      assert isUiThread();
      ControllerDocument dc = (ControllerDocument) dvcil;
      ControllerDevice dev = dc.getDevice();
      ControllerModel m = dev.getModel();
      ControllerSettings config = dc.getSettings();
      File mappingFile = getMappingFile(m);
      MappingDocument eToSave = MappingDocument.create(dc);
      try
      {
         DocumentWriter.getInstance().write(eToSave, mappingFile);
      }
      catch (IOException e)
      {
         // A failed write is only printed. The registry and the open documents are still updated
         // below, so the settings in memory can differ from those on disk until the next
         // successful save.
         e.printStackTrace();
      }
      ControllerConfigRegistry.getInstance().update(dc);
      // let every open document pick up the new controller settings
      for (DocumentWindow window : (List<DocumentWindow>) getDocumentWindows().getValue())
      {
         window.getDocument().applyControllerSettings(dev, config);
      }
   }

   @Override
   public Theme getTheme()
   {
      return getPreferences().getAppearance().getTheme();
   }

   @Override
   public void showDeviceProblem(DeviceProblem dew)
   {
      DeviceProblemDialog.create((DeviceProblemReport) dew).show(getActiveWindow());
   }

   @Override
   public void showDeviceConfigRequest(DeviceConfigRequest devconfig)
   {
      DeviceConfigDialog.create((DeviceConfigRequestData) devconfig).show(getActiveWindow());
   }

   @Override
   public void openDocument(ObjectDocument doc, SettingsApplier prefsApplyer)
   {
      DocumentOpener.open(doc, prefsApplyer, new DocumentTitleResolver(this));
   }

   private void reportEngineCrash()
   {
      // The crash report directory is emptied first so that files from an earlier crash are never
      // mixed into this report. A failed delete is ignored, and the steps below still go ahead on
      // whatever remains.
      FilePath dump = getCrashReportDirectory();
      if (dump.exists())
      {
         try
         {
            dump.delete();
         }
         catch (IOException e)
         {
         }
      }
      try
      {
         dump.createDirectories();
      }
      catch (IOException e)
      {
         // Without a directory there is nowhere to write the report, so nothing is shown at all.
         return;
      }
      File crashDump = getEngineCrashDump();
      // No dialog appears unless the engine actually left a dump file behind.
      if (crashDump == null)
         return;
      if (!crashDump.isFile())
         return;
      File engineLog = getEngineLog();
      File info = getEngineInfo();
      try
      {
         // Header, system and application info are written before the dump is copied. An
         // IOException in any of these steps skips the rest of the report, but the dialog below is
         // still shown.
         writeReportHeader(dump, "Engine", null);
         writeSystemInfo(dump);
         writeApplicationInfo(dump);
         String dumpName;
         if (ObjectUtils.isWindows())
            dumpName = "EngineCrash.mdmp";
         else
            dumpName = "EngineCrash.dump";
         FilePath.of(crashDump).copyTo(dump.child(dumpName));
         writeLogs(dump);
         if (engineLog.exists())
         {
            try
            {
               // A failed copy of the engine log is only printed, so it does not stop the info
               // file from being copied.
               FilePath.of(engineLog).copyTo(dump.child(engineLog.getName()));
            }
            catch (IOException e)
            {
               e.printStackTrace();
            }
         }
         if (info.exists())
            FilePath.of(info).copyTo(dump.child(info.getName()));
      }
      catch (IOException e)
      {
         System.err.println("Could not generate crash report: " + e.getLocalizedMessage());
      }
      // Shown even when building the report failed partway, so the user is always told about the
      // crash once a dump exists.
      CrashReportDialog.create("Audio Engine Crashed", "engine_crash_dialog.message", dump, null).show(getActiveWindow());
   }

   @Override
   public long getMainWindowHandle()
   {
      // Returns 0 when there is no window manager or no window with a native handle. Callers must
      // treat 0 as "no window", not as a valid handle.
      if (windowManager != null)
      {
         ApplicationWindow doc = windowManager.getActiveWindow();
         if (doc != null)
         {
            TitledWindowHandle window = doc.getWindowHandle();
            if (window != null)
               return window.getNativeHandle();
         }
         else
         {
            // When no window is active, the first managed window is used instead. This assumes at
            // least one window exists whenever the manager does.
            TitledWindowHandle window = windowManager.getWindow(0).getWindowHandle();
            if (window != null)
               return window.getNativeHandle();
         }
      }
      return 0;
   }

   @Override
   public boolean isOnGrid(double time)
   {
      return getPreferences().getGridSettings().isOnGrid(time);
   }

   @Override
   public boolean isSnapEnabled()
   {
      return getPreferences().getGridSettings().isSnapEnabled();
   }

   // grid resolution in beats
   @Override
   public double getGridResolution()
   {
      // Converts the grid setting to a length in beats, where a quarter note is one beat. A
      // thirty-second note is 1/8 beat (0.125), a sixteenth is 1/4 (0.25) and an eighth is 1/2
      // (0.5). OFF and any value not listed here both return 0, so callers must treat 0 as "no
      // grid" and never divide by it.
      switch (getPreferences().getGridSettings().getGridResolution())
      {
         case OFF:
            return 0;
         case THIRTYSECOND:
            return 1 / 8.0;
         case SIXTEENTH:
            return 1 / 4.0;
         case EIGHT:
            return 1 / 2.0;
         case QUARTER:
            return 1 / 1.0;
         default:
            return 0;
      }
   }

   @Override
   public boolean isGridAdaptive()
   {
      return getPreferences().getGridSettings().isAdaptive();
   }

   /**
    * The cast means only ExactFraction values are accepted. Any other Fraction type fails with a
    * ClassCastException.
    */
   public FractionObject createFractionObject(Fraction frac)
   {
      return FractionObject.of((ExactFraction) frac);
   }

   @Override
   protected void onActivated()
   {
      super.onActivated();
      // Only documents that are connected are resumed. Documents in any other state are left
      // alone, matching the suspend step in onDeactivated.
      for (DocumentWindow window : (List<DocumentWindow>) getDocumentWindows().getValue())
      {
         Document pa = window.getDocument();
         if (pa.getConnectionState() == ConnectionState.CONNECTED)
         {
            pa.resume();
         }
      }
   }

   @Override
   protected void onDeactivated()
   {
      super.onDeactivated();
      // Suspends only connected documents, so that the resume step in onActivated acts on the same
      // set.
      for (DocumentWindow window : (List<DocumentWindow>) getDocumentWindows().getValue())
      {
         Document pa = window.getDocument();
         if (pa.getConnectionState() == ConnectionState.CONNECTED)
         {
            pa.suspend();
         }
      }
   }
   @Override
   public void openFile(File file)
   {
      assert file.exists();
      // When no listener is set, the request is dropped without any notice.
      if (fileOpenListener != null)
         fileOpenListener.openFile(file);
   }

   @Override
   public Icon getApplicationIcon()
   {
      return ApplicationIcons.APPLICATION;
   }

   @Override
   public Icon getDocumentIcon()
   {
      return ApplicationIcons.DOCUMENT;
   }

   @Override
   public Icon getProjectIcon()
   {
      return ApplicationIcons.PROJECT;
   }
   @Override
   public String getKeyName(String keyName, boolean shiftDown, int usbKey)
   {
      Key key = Keys.forName(keyName);
      // An unknown key name yields a fixed text rather than null, so callers can always display
      // the result.
      if (key == null)
         return "unknown key";
      Modifiers modifier = Modifiers.of(usbKey);
      KeyboardLayout keys = getWindowingSystem().getKeyboard().getLayout();
      // Adds the shift modifier of the current layout on top of the modifiers taken from the key
      // code.
      if (shiftDown)
         modifier = modifier.with(keys.getShiftModifier());
      return keys.getDisplayName(key, modifier);
   }

   public SharedState getSharedState()
   {
      return (SharedState) SharedState.property().getValue();
   }

   @Override
   public byte[] toBytes(Object cloneElement)
   {
      // Anything that is not a ModelObject gives null rather than bytes. Callers must check for
      // null before putting the result on the clipboard.
      if (cloneElement instanceof ModelObject)
      {
         ModelObject bdo = (ModelObject) cloneElement;
         return getModel().getSerializer().serialize(bdo);
      }
      return null;
   }

   public ModelObject createAudioOutputObject(AudioOutputChannel audioOutputChannel)
   {
      assert audioOutputChannel != null;
      // The new object is created within the current model.
      return (ModelObject) new AudioOutputObjectFactory(audioOutputChannel).create(getModel());
   }

   public ModelObject createNoteOutputObject(NoteOutputChannel noteOutputChannel)
   {
      assert noteOutputChannel != null;
      return (ModelObject) new NoteOutputObjectFactory(noteOutputChannel).create(getModel());
   }

   public ModelObject createEmptyObject()
   {
      // Creates an object of the EMPTY type within the current model.
      return (ModelObject) ObjectFactory.create(ObjectTypes.EMPTY, getModel());
   }

   @Override
   public ClipboardObject fromBytes(byte[] clipboardBytes)
         throws CannotConvertTypeException,
            InvalidClassIdentifierException,
            InvalidDocumentException,
            InvalidPropertyIdentifierException,
            InvalidUUIDException,
            InvalidCharInStringException,
            UnknownStringEncodingException,
            UnknownTypeIdentifierException,
            DocumentConversionException,
            IncorrectMaginNumberException,
            InvalidDocumentVersionException,
            InvalidFileHeaderException,
            InvalidMetaDataClassNameException,
            InvalidMetaDataValueException,
            MissingMetaDataValueException,
            UnknownSerializationFormatException,
            UnnamedMetaValueException,
            UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException,
            ScannerException,
            UnexpectedIdentifierException,
            UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException,
            CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException,
            NullValueNotAllowedException,
            StringTooLongException,
            StringTooShortException,
            UnexpectedObjectTypeException,
            UnknownClassIDException,
            UnknownClassNameException,
            UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException
   {
      // Every parse or format failure listed in the throws clause reaches the caller unchanged.
      return (ClipboardObject) getModel().getSerializer().deserialize(clipboardBytes);

   }

   @Override
   public void replaceFromBytes(Object bdo, byte[] clipboardBytes)
         throws CannotConvertTypeException,
            InvalidClassIdentifierException,
            InvalidDocumentException,
            InvalidPropertyIdentifierException,
            InvalidUUIDException,
            InvalidCharInStringException,
            UnknownStringEncodingException,
            UnknownTypeIdentifierException,
            DocumentConversionException,
            IncorrectMaginNumberException,
            InvalidDocumentVersionException,
            InvalidFileHeaderException,
            InvalidMetaDataClassNameException,
            InvalidMetaDataValueException,
            MissingMetaDataValueException,
            UnknownSerializationFormatException,
            UnnamedMetaValueException,
            UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException,
            ScannerException,
            UnexpectedIdentifierException,
            UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException,
            CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException,
            NullValueNotAllowedException,
            StringTooLongException,
            StringTooShortException,
            UnexpectedObjectTypeException,
            UnknownClassIDException,
            UnknownClassNameException,
            UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException
   {
      assert bdo != null;
      assert bdo instanceof ModelObject;
      // The asserts are switched off in normal runs. In that case a target that is not a
      // ModelObject is ignored without any error.
      if (bdo instanceof ModelObject)
      {
         // The bytes are decoded into a new object, and its content is then copied into the
         // existing target. This keeps the identity of the target, so references that others hold
         // to it stay valid.
         ModelObject newBdo = (ModelObject) getModel().getSerializer().deserialize(clipboardBytes);
         ((ModelObject) bdo).copyFrom((ModelElement) newBdo, true);
      }
   }

   @Override
   public void loadFromFile(Object bdo, FileLocation file, FileMetadata md)
   {
      assert bdo != null;     
      assert file != null;
      // A target that is not a ModelObject is ignored without any error.
      if (bdo instanceof ModelObject)
      {
         ModelObject bd = (ModelObject) bdo;
         bd.loadFrom(file, md);
      }
   }

   @Override
   public EventDispatcher getEventDispatcher()
   {
      return eventDispatcher;
   }

   @Override
   public void showDocument(Document doc)
   {
      DocumentWindow window = findWindow(doc);
      // The document must already have a window. The tab of that window is selected after the
      // window itself has been activated.
      assert window != null;
      windowManager.activate((ManagedWindow) window);
      getMainWindow().getTab(window).select();
   }

   @Override
   public NoteAction getNoteAction(NoteContainer noc, Note note, NoteListener l)
   {
      return createNoteAction(noc, note, l);
   }

   @Override
   public InstrumentHandle getInstrumentHandle(Instrument inst)
   {
      return createInstrumentHandle(inst);
   }

   @Override
   public Model getBaseModel()
   {
      return getModel();
   }

   @Override
   public Owner getOwner()
   {
      return getOwnerState();
   }

   @Override
   public MetaModelView getMetaModelView(MetaModel mms)
   {
      return createMetaModelView(mms);
   }

   @Override
   public MetaModelEditor getMetaModelEditor(MetaModel mms)
   {
      return createMetaModelEditor(mms);
   }

   @Override
   public FractionHandle createFractionHandle(Fraction frac)
   {
      return createFractionObject(frac);
   }

   @Override
   public ControllerService getControllerService()
   {
      return getControllerManager();
   }

   @Override
   public Library getLibrary()
   {
      return getLibraryManager();
   }

   @Override
   public Object newEmptyObject()
   {
      return createEmptyObject();
   }

   @Override
   public Object newNoteOutputObject(NoteOutputChannel noop)
   {
      return createNoteOutputObject(noop);
   }

   @Override
   public Object newAudioOutputObject(AudioOutputChannel noop)
   {
      return createAudioOutputObject(noop);
   }

   @Override
   public Object sharedState()
   {
      return getSharedState();
   }

   @Override
   public TrackHandle getTrack(int id)
   {
      return findTrack(id);
   }
}
