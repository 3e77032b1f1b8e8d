package com.drarovan.flt.app;
import com.drarovan.base.io.CouldNotCopyFileException;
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
import com.drarovan.flt.prefs.GeneralPreferences;
import com.drarovan.flt.prefs.ProjectTemplateSettings;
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
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import unnamed.Alerts;
import unnamed.ConnectionState;
import unnamed.ContentBundle;
import unnamed.DocumentActions;
import unnamed.DocumentEndpoint;
import unnamed.DocumentHost;
import unnamed.DocumentOpener;
import unnamed.DocumentPresenter;
import unnamed.DocumentServiceRegistry;
import unnamed.FileValidator;
import unnamed.MathUtil;
import unnamed.MidiFileFilter;
import unnamed.NewDocumentDialog;
import unnamed.PendingDocumentAction;
import unnamed.PresenterList;
import unnamed.Project;
import unnamed.ProjectContext;
import unnamed.ProjectFileFilter;
import unnamed.RemoteDocumentInfo;
import unnamed.RenderSettings;
import unnamed.RenderState;
import unnamed.Session;
import unnamed.SessionItem;
import unnamed.SettingsSource;
import unnamed.TaskRunner;
import unnamed.TemplateFiles;
import unnamed.WindowContext;

public class FloatMainApplication extends Application implements DocumentHost, DocumentOpener,
        DocumentActions {

    private DocumentServiceRegistry documentRegistry;

    private GeneralPreferences preferences2;

    /**
     * All of the open documents
     */
    final PresenterList openDocuments = new PresenterList();

    /**
     * All of the open documents, in the order given by their priority
     */
    private final PresenterList documentOrder = new PresenterList();

    private ProjectContext projectContext;

    private final Map documentsByPath = new HashMap();

    SettingsSource activationChecker;

    private static final Timer timer;

    boolean closeAborted;

    private TimerTask autosaveTask;

    private int batchDepth;

    private List deferredItems = new ArrayList();

    private ContentBundle builtInBundle;

    private boolean initialized;

//////////////////////////////////////////////
// ....Creating/Opening/Saving/Etc....
//////////////////////////////////////////////

    @Override
    public void newDocument(Session session) {
        assert isOnGuiThread();

        // Once closing has been aborted, no new documents are created.
        if (closeAborted) return;

        // Start from the project template when one is configured
        final ProjectTemplateSettings projectTemplateSettings = getSettings3().getProjectTemplateSettings();

        if (projectTemplateSettings.isUseTemplate() &&
                projectTemplateSettings.hasTemplateFile()) {

            final File templateFile = projectTemplateSettings.getTemplateFile();

            if (templateFile != null &&
                    templateFile.exists()) {
                // A template is opened through the file task with the last flag true, unlike
                // openDocument, which passes false for templates.
                openFile(session, templateFile, getRootNode(), true);
            }
            else {
                // Turns the template off before the message is shown. When the message callback
                // calls newDocument again, it then takes the empty-document branch instead of
                // looping on the missing file.
                projectTemplateSettings.setUseTemplate(false);

                Alerts.showMessage(
                        null,
                        "new_document.template_not_found",
                        new Object[]{projectTemplateSettings.getTemplateName()},
                        () -> newDocument(session));
            }
        } else {
            final Project tempDocument = Project.createNew(getUserNameString());

            tempDocument.initializeEmpty();
            tempDocument.setTemporary( true );

            tempDocument.setDirectoryPath( new File( getTempProjectsDir(),
                    tempDocument.getId().toString() ).getPath() );

            final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings =
                    com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault();

            final DocumentOpenedListener presenter =
                    new DocumentOpenedListener( this );

            openDocumentWithContext(
                    tempDocument,
                    viewSettings,
                    getDocumentDefaults().getPriority(),
                    session,
                    null,
                    presenter,
                    true );
        }
    }

    public Project createDocument(int tempos, int buts, boolean aliveWithDocument) throws InterruptedException{
        final Session session = getCurrentSession();

        final Project tempDocument = Project.createNew(getUserNameString());

        tempDocument.setInitialValues(tempos, buts);

        tempDocument.setTemporary( true );
        // Each temporary project gets a directory named after its id under temp-projects, so two
        // temporary documents never share a folder.
        tempDocument.setDirectoryPath( new File( getTempProjectsDir(),
                tempDocument.getId().toString() ).getPath() );

        // Marks the document as headless; it is still temporary and lives in its own directory
        // under the temp projects folder.
        tempDocument.setHeadless(true);

        final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings =
                com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault();

        // Released once the document has been opened
        final Semaphore iAmDone = new Semaphore(0);

        final SemaphoreReleasingListener presenter =
                new SemaphoreReleasingListener(this, iAmDone);

        openDocumentWithContext(
                tempDocument,
                viewSettings,
                getDocumentDefaults().getPriority(),
                session,
                null,
                presenter,
                aliveWithDocument );

        // The semaphore starts with zero permits, so this blocks the calling thread until the
        // listener releases one after the document has opened. The document is returned only after
        // that point.
        iAmDone.acquire();
        return tempDocument;
    }

    @Override
    public void createDocumentAsync( Session session, WindowContext listener)
    {
        assert isOnGuiThread();

        if (closeAborted) return;

        GlobalHandlerForCreateDocument createDocHandler = new GlobalHandlerForCreateDocument(this, session, listener);

        NewDocumentDialog.create(getMainWindow(), createDocHandler).show(listener);
    }


    public void openFile(
            Session session,
            File file,
            WindowContext port,
            boolean seen ) {
        // Opening runs as a started task; this method does not wait for it.
        new OpenFileTask(this, session, file, port, seen).start();
    }

    public File getTempProjectsDir() {
        return new File( getAppDataDir(), "temp-projects" );
    }

    public File getTempTemplatesDir() {
        return new File( getAppDataDir(), "temp-templates" );
    }


    @Override
    public void openRemoteDocument(
            RemoteDocumentInfo documentInfo,
            Session session) {
        assert isOnGuiThread();

        new RemoteDocumentOpenTask(
                documentInfo.getAddress().getHostAddress(),
                documentInfo.getPort(),
                documentInfo.getDocumentName(),
                getUserNameString(),
                "",
                session).start();
    }

    protected void registerDocument(
            ProjectDocument tempDocument,
            Session session) {
        assert tempDocument != null;
        assert isOnGuiThread();

        final DocumentEndpoint dialiconAddress = tempDocument.getEndpoint();
        // Resets the endpoint to its default address before it is attached and opened. The
        // endpoint is opened last, after the presenter is registered.
        dialiconAddress.setAddress( dialiconAddress.getDefaultAddress() );

        attach( dialiconAddress );

        final DocumentPresenter
                vi = tempDocument.getPresenter();
        vi.activate();

        tempDocument.getProject().setSessionInfo(
                getUserNameString(), getPlatformName(),
                getSessionId(), getSettingsVersion() );

        documentOrder.add( vi );
        openDocuments.add( vi );

        updateMultiWindowFlag();


        // Adding to the session is optional; a null session skips it.
        if ( session != null )
            session.add( (SessionItem) vi );

        final DocumentServiceConnector registrar = new DocumentServiceConnector( vi, dialiconAddress );

        documentRegistry.register(registrar);

        // The window is shown here only for documents that are not connected, and only when the
        // preferences mode is 0.
        if(vi.getDocument().getConnectionState() == ConnectionState.NOT_CONNECTED && preferences2.getMode() == 0 ) {
            vi.showWindow();
        }

        dialiconAddress.open();
    }

    public DocumentPresenter findDocumentByFile( final File projectFile ) {
        final String name = projectFile.getAbsolutePath();

        // Compares absolute paths, and only documents that are Projects can match. If nothing
        // matches, the result is null.
        for ( int i = 0; i < openDocuments.count(); ++i ) {
            final DocumentPresenter
                    prCurr = (DocumentPresenter ) openDocuments.itemAt( i );

            com.drarovan.flt.document.core.iface.Document
                    doc = prCurr.getDocument();

            if ( doc instanceof Project &&
                    doc.getFilePath().equals( name ) ) {
                return prCurr;
            }
        }


        return null;
    }

    @Override
    public final void openDocument(
            String path,
            int priority ) {
        openDocument( path, priority, getCurrentSession() );
    }

    /**
     * Opens the document at the given path. A document that is already
     * open is not opened again but added to the session.
     */
    @Override
    public void openDocument(
            String path,
            int priority,
            Session session ) {
        if (closeAborted) return;

        final File file = new File( path );

        final DocumentPresenter
                vi = findDocumentByFile( file );

        // An already open document is not loaded a second time; it is only added to the session,
        // when one is given.
        if ( vi != null ) {
            if ( session != null )
                session.add( (SessionItem) vi );

            return;
        }

        // Template files are opened through the file task, with the last flag false, rather than
        // being loaded as a project.
        if ( TemplateFiles.getInstance().isTemplate( file ) ) {
            openFile( session, file, getRootNode(), false );
        } else {
            new ProjectOpenTask(
                    file,
                    priority,
                    session ).start();
        }
    }

    public void openProjectFile(
            File projectFileHeaderFile,
            int
                    priority,
            Session session,
            File pastePositionsFile,
            ExternalDragSession ta ) throws CannotConvertTypeException,
            InvalidClassIdentifierException, InvalidDocumentException,
            InvalidPropertyIdentifierException, InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException, DocumentConversionException,
            IncorrectMaginNumberException, InvalidDocumentVersionException,
            InvalidFileHeaderException, InvalidMetaDataClassNameException,
            InvalidMetaDataValueException, MissingMetaDataValueException,
            UnknownSerializationFormatException, UnnamedMetaValueException,
            UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException, CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException, NullValueNotAllowedException,
            StringTooLongException, StringTooShortException,
            UnexpectedObjectTypeException, UnknownClassIDException,
            UnknownClassNameException, UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException {
        // Loading reads and parses files, so it must run on a worker thread; the final step is
        // handed to the GUI thread below.
        assert !isOnGuiThread() : "Should not open documents on the GUI event thread as this will cause it to block";

        FileValidator.check(projectFileHeaderFile);

        final com.drarovan.flt.document.file.ProjectDirectory projectDir =
                com.drarovan.flt.document.file.ProjectDirectory.forFile( projectFileHeaderFile );

        // A file that does not sit in a project directory cannot be opened. This is reported as an
        // IOException instead of loading the file.
        if (projectDir == null ) {
            throw new IOException(
                    projectFileHeaderFile.getAbsolutePath() +
                            " is not in a project directory" );
        }

        final Project tempDocument = Project.load(projectFileHeaderFile, getUserNameString());

        // Plugin state files are copied out of the project folder only when the document refers to
        // any.
        if (tempDocument.hasPluginStates())
            copyPluginStates(projectDir, tempDocument);

        tempDocument.setDirectoryPath(
                projectDir.getDirectory().getAbsolutePath() );

        tempDocument.setTemporary( false );

        final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings =
                com.drarovan.flt.document_view_settings.DocumentViewSettings.forProject(tempDocument);

        // The modified flag is cleared after the path and temporary flag are set, so the document
        // opens unmodified.
        tempDocument.setModified(false);

        // The rest of the opening happens on the GUI thread
        invokeOnGuiThread(new ProjectOpenCompletion(
                this,
                tempDocument,
                viewSettings,
                priority,
                session,
                pastePositionsFile,
                ta,
                projectFileHeaderFile));
    }

    /**
     * Begins a batch; batches may be nested.
     */
    void beginBatch() {
        assert batchDepth >= 0;
        assert isOnGuiThread();

        // The depth counts nested beginBatch calls; each one must be matched by an endBatch.
        ++batchDepth;
    }

    /**
     * Ends a batch and performs the deferred items whose document is open.
     */
    void endBatch() {
        assert (batchDepth > 0);
        assert isOnGuiThread();

        // Deferred items are performed whenever their document has an open presenter, even while
        // an outer batch is still active. Items whose document is not open remain queued until the
        // outermost batch ends, and then they are dropped.
        --batchDepth;

        final Iterator it = deferredItems.iterator();

        while ( it.hasNext())
        {
            final PendingDocumentAction wi =
                    (PendingDocumentAction ) it.next();

            final com.drarovan.flt.document.core.iface.Document doc = wi.getDocument();

            assert doc != null;

            // With assertions disabled, a null document is skipped instead of failing.
            if ( doc == null )
            {
                continue;
            }

            final DocumentPresenter foundDoc =
                    findPresenter( doc );

            if ( foundDoc != null) {
                wi.perform( getContext() );
                // Removes the item through the iterator, so the list can be changed safely while
                // it is being traversed.
                it.remove();
            }
        }

        if (batchDepth == 0) deferredItems.clear();
    }

    public boolean isBatching() {
        assert isOnGuiThread();
        return batchDepth > 0;
    }

    /**
     * Returns true unless we are running inside a test.
     */
    protected boolean isInteractive() {
        // Interactive mode is off whenever the test runner is running.
        return !com.drarovan.base.testing.TestRunner.isRunning();
    }

    private void copyPluginStates(
            final com.drarovan.flt.document.file.ProjectDirectory sourceProjectDirectory,
            Project destinationDocument ) {
        final Set pluginStateFileNames = new HashSet();
        destinationDocument.collectPluginStateFiles( pluginStateFileNames );

        if ( !pluginStateFileNames.isEmpty() ) {
            final File pluginStatesDir = new File( sourceProjectDirectory.getDirectory(), "plugin-states" );

            if ( pluginStatesDir.isDirectory() ) {
                final File destinationPluginStatesDir = getPluginStatesDir();
                // Creates the destination folder before copying; mkdirs does nothing if it already
                // exists.
                destinationPluginStatesDir.mkdirs();

                for ( String pluginStateFileName : (Set <String>) pluginStateFileNames ) {
                    final File pluginStateFile = new File( pluginStatesDir, pluginStateFileName );
                    final File destinationPluginStateFile = new File( destinationPluginStatesDir, pluginStateFileName );

                    // The file names come from the loaded document, so both the source and the
                    // destination are checked to lie within their directories before anything is
                    // copied. A name that fails either check is logged and skipped, and the other
                    // files are still copied.
                    if ( !isInsideDirectory( pluginStatesDir, pluginStateFile ) ||
                            !isInsideDirectory( destinationPluginStatesDir, destinationPluginStateFile ) ) {
                        System.err.println( "Plugin state file name does not denote a file in the plugin states directory: " + pluginStateFileName );
                        continue;
                    }

                    try {
                        com.drarovan.base.io.IoUtils.copyFile(
                                pluginStateFile,
                                destinationPluginStateFile );
                    }
                    catch ( CouldNotCopyFileException e ) {
                        // A failed copy is logged and the loop continues with the remaining files.
                        System.err.println( "Error copying plugin state file in project dir to plugin states directory" );
                    }
                }
            }
        }
    }

    /**
     * Resolves both paths canonically, so ".." segments and symbolic links are followed before
     * comparing. The directory itself does not count as inside it. If either path cannot be
     * resolved, the IOException yields false and the caller skips the file. For example,
     * "plugin-states/../x" resolves to a sibling of the directory and is rejected.
     */
    private static boolean isInsideDirectory( final File directory, final File file ) {
        try {
            final File canonicalDirectory = directory.getCanonicalFile();
            final File canonicalFile = file.getCanonicalFile();
            // Path.startsWith compares whole name elements, not characters, so a sibling such as
            // "plugin-states2" is not treated as inside "plugin-states".
            return !canonicalFile.equals( canonicalDirectory ) &&
                    canonicalFile.toPath().startsWith( canonicalDirectory.toPath() );
        }
        catch ( IOException e ) {
            return false;
        }
    }


    @Override
    public final void saveDocument(
            DocumentPresenter vi,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            WindowContext port,
            SaveCallback callback ) {
        String fileName =
                vi.getDocument()
                        .getFilePath();

        // An empty file path means the document has never been saved, so the user is asked for a
        // location.
        if ( fileName.isEmpty() ) {
            saveDocumentAs(
                    vi,
                    isNotCancelable,
                    allowSwitchToBackgroundImport,
                    port,
                    callback );
        } else {
            saveDocumentTo(
                    vi,
                    new File( fileName ),
                    isNotCancelable,
                    allowSwitchToBackgroundImport,
                    false,
                    callback );
        }
    }

    @Override
    public final void saveDocumentAs(
            DocumentPresenter vi,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            WindowContext port ,
            SaveCallback callback ) {
        // Documents that need a save callback must be given one.
        assert !vi.getDocument().requiresSaveCallback() || callback != null;

        if ( vi.canSave() ) {
            final com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();

            // Locked or busy documents do not open the save dialog at all, so the callback is not
            // invoked in that case.
            if ( !doc.isLocked() &&
                    !doc.isBusy() ) {
                final com.drarovan.windowing_system.FileChooser s = port.createFileChooser();
                s.setTitle( "Save Project" );
                s.setFileFilter( ProjectFileFilter.getInstance() );
                s.setSaveMode( true );

                final String existingPath = vi.getDocument().getLastDirectory();

                // Starts in the document's last directory, unless there is none or it is a
                // temporary directory; then the projects directory is used.
                final File defDir = !existingPath.isEmpty() &&
                        !vi.getDocument().isInTemporaryDirectory() ?
                        new File( existingPath ) :
                        Application.getInstance().getProjectsDirectory();

                s.setDirectory( defDir );

                s.setListener( new SaveAsDialogListener(
                        this, vi, isNotCancelable, allowSwitchToBackgroundImport, callback, doc ) );
                s.show();
            }
        }
    }

    @Override
    public void saveAsTemplate(
            DocumentPresenter vi,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            com.drarovan.flt.packaging.core.TemplateInfo settings,
            WindowContext port,
            Runnable runnable ) {
        // Saving as a template does nothing when the document cannot be saved, or is locked or
        // busy.
        if ( !vi.canSave() ) return;

        final com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();

        if ( doc.isLocked() ||
                doc.isBusy() ) {
            return;
        }

        final File templatesDir = getInstalledTemplatesDirectory();

        // Both the temporary folder and the ".bwtemplate" folder are named after the template
        // name. For example, the name "Beat" gives "Beat.bwtemplate" and "Beat/Beat.bwproject".
        final File tempProjectsDirectory =
                new File( getTempTemplatesDir(), settings.getName() );

        final File templateAssemblyFolder =
                new File( templatesDir, settings.getName() + ".bwtemplate" );

        final File templateProjectFile =
                new File( tempProjectsDirectory, settings.getName() + ".bwproject" );

        final File originalDocumentViewSettings =
                com.drarovan.flt.document_view_settings.DocumentViewSettings.getSettingsFile( doc );

        // Save into the temporary folder first, then assemble the template from it
        saveDocumentTo(
                vi,
                tempProjectsDirectory,
                isNotCancelable,
                allowSwitchToBackgroundImport,
                true,
                ( final boolean isSaved ) ->
                {
                    // The template is assembled only after a successful save. A failed or
                    // cancelled save leaves the installed templates untouched.
                    if ( !isSaved ) return;

                    new TemplateAssemblyTask(
                            this,
                            this,
                            "Assembling template",
                            settings,
                            templateAssemblyFolder,
                            tempProjectsDirectory,
                            templateProjectFile,
                            originalDocumentViewSettings,
                            runnable
                    ).start();

                } );
    }

    public final void saveDocumentTo(
            DocumentPresenter vi,
            File path,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            boolean isSaveAndPackage,
            SaveCallback callback ) {
        assert vi != null;
        assert path != null;
        assert isOnGuiThread();

        TaskRunner.run( new SaveRequest(
                this,
                vi,
                path,
                isNotCancelable,
                allowSwitchToBackgroundImport,
                isSaveAndPackage,
                callback ) );
    }

    private void saveCopyAsync(
            DocumentPresenter vi,
            File path,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            boolean isSaveAndPackage,
            SaveCallback callback ) {
        final Project doc = (Project ) vi.getDocument();

        // The save task starts only when the document is not locked, not busy, and its render
        // state is valid.
        if ( !doc.isLocked() &&
                !doc.isBusy() &&
                doc.getRenderState().isValid() ) {
            new SaveTask(
                    vi,
                    path,
                    isNotCancelable,
                    allowSwitchToBackgroundImport,
                    isSaveAndPackage,
                    callback ).start();
        }

        assert doc.isLocked();
    }


    @Override
    public void exportMidi(
            DocumentPresenter vi,
            WindowContext port,
            Runnable runOnCompletion ) {
        final com.drarovan.windowing_system.FileChooser s = port.createFileChooser();
        s.setTitle( "Export MIDI File" );
        s.setFileFilter( MidiFileFilter.getInstance() );
        s.setSaveMode( true );

        final String existingPath = vi.getDocument().getLastDirectory();

        final File defDir = !existingPath.isEmpty() &&
                !vi.getDocument().isInTemporaryDirectory() ? new File( existingPath ) :
                Application.getInstance().getProjectsDirectory();

        s.setDirectory( defDir );

        s.setListener( new MidiExportDialogListener( this, vi, runOnCompletion ) );
        s.show();
    }


    public void exportToFile(
            DocumentPresenter vi,
            File file,
            Runnable runOnCompletion ) {
        assert vi != null;
        assert file != null;
        assert isOnGuiThread();

        final com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();

        // Export is silently skipped when the document is busy or its export state is not ready.
        if ( doc.isBusy() ||
                !doc.getExportState().isReady() ) {
            return;
        }

        new ExportTask( vi, file, runOnCompletion )
                .start();
    }

    private void applyRenderSettingsToOpenDocuments(RenderSettings settings) {
        // Only Projects that follow the global render settings are updated; the others keep their
        // own settings.
        for (DocumentPresenter vi : (Iterable<DocumentPresenter>) openDocuments) {
            com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();
            if (doc instanceof Project && ((Project) doc).followsGlobalRenderSettings()) {
                applyRenderSettingsTo((Project) doc, settings);
            }
        }
    }

    @Override
    public void applyGlobalRenderSettings(Project document) {
        applyRenderSettingsTo(document, (RenderSettings) activationChecker.getSetting().getValue());
    }

    /**
     * Copies each render field from the settings into the document's render state, then applies
     * that state to the document.
     */
    private void applyRenderSettingsTo(Project document, RenderSettings settings) {
        RenderState state = document.getRenderState();
        state.setFormat(settings.getFormat());
        state.setSampleRate(settings.getSampleRate());
        state.setBitDepth(settings.getBitDepth());
        state.setChannelMode(settings.getChannelMode());
        state.setDithering(settings.getDithering());
        state.setNormalization(settings.getNormalization());
        state.setTailLength(settings.getTailLength());
        state.setRangeStart(settings.getRangeStart());
        state.setRangeEnd(settings.getRangeEnd());
        state.setQuality(settings.getQuality());
        state.setDestination(settings.getDestination());
        state.setFileNamePattern(settings.getFileNamePattern());
        state.setSplitMode(settings.getSplitMode());
        state.applyTo(document);
    }

    @Override
    public void copyToNewDocument(List objects, int priority) {
        // The list must not be empty. The owner of the first object is taken as the source
        // document for all of them.
        Project sourceDocument = (Project) ((com.drarovan.flt.document.core.iface.DocumentObject) objects.get(0)).getOwnerDocument();
        Project newDocument = Project.createNew(getUserNameString());
        newDocument.setTemporary(true);
        newDocument.setDirectoryPath(new File(getTempProjectsDir(), newDocument.getId().toString()).getPath());
        openDocumentWithContext(newDocument, com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault(),
                priority, getCurrentSession(), null,
                new CopyToNewDocumentListener(this, newDocument, sourceDocument, objects), true);
    }

    @Override
    public void importFilesToNewDocument(List files, int priority) {
        // Every element of the list must be a String, or toArray throws ArrayStoreException.
        String[] paths = (String[]) files.toArray(new String[files.size()]);
        Project newDocument = Project.createNew(getUserNameString());
        newDocument.setTemporary(true);
        newDocument.setDirectoryPath(new File(getTempProjectsDir(), newDocument.getId().toString()).getPath());
        openDocumentWithContext(newDocument, com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault(),
                priority, getCurrentSession(), null, new FileImportListener(this, paths), true);
    }

    /**
     * Prepares the document and its view settings, optionally reads paste
     * positions from the given file, and adds the document to the open ones.
     **/
    protected void openDocumentWithContext(
            Project tempDocument,
            com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings,
            int priority,
            Session session,
            File pastePositionsFile,
            ExternalDragSession ta,
            boolean callDocumentOpenedOnWindow )
    {
        assert tempDocument != null;
        assert viewSettings != null;

        // The document must not belong to any context yet, must not be referenced, and must have
        // an owner.
        assert com.drarovan.ramona.core.ContextLookup.find(
                tempDocument
        )
                == null;

        assert isOnGuiThread();
        assert tempDocument.getReferenceCount() == 0;
        assert tempDocument.getOwner() != null;

        // Checked after the assertions. Nothing is attached if closing was aborted.
        if (closeAborted)
            return;

        // The document is attached to the project context first. The global render settings are
        // then applied before initialize, so initialization sees them.
        tempDocument.attach(
                projectContext,
                this
        );

        applyRenderSettingsTo(tempDocument, (RenderSettings) activationChecker.getSetting().getValue());

        tempDocument.initialize();

        final CharTypedEvent capsule =
                new CharTypedEvent(this, tempDocument);

        if ( pastePositionsFile != null)
        {
            try {

                capsule.read(
                        new com.drarovan.ramona.core.ObjectFileReader(pastePositionsFile,
                                new com.drarovan.flt.app.testing.DocumentReferenceSerializer(tempDocument)
                        )
                );
            } catch (IOException e) {
                // If the paste positions cannot be read, the stack trace is printed and the
                // document still opens without them.
                e.printStackTrace();
            }
        }

        addOpenedDocument(ProjectPresenter.create(capsule, capsule, viewSettings),
                priority,
                session,
                ta,
                callDocumentOpenedOnWindow);
    }

    protected void addOpenedDocument(ProjectPresenter projectPresenter, int priority, Session session,
                                     ExternalDragSession dragSession, boolean callDocumentOpenedOnWindow) {
        assert projectPresenter != null;
        assert !projectPresenter.isDisposed();
        assert isOnGuiThread();

        attach(projectPresenter.getConnection());
        projectPresenter.activate();

        final Project document = (Project)projectPresenter.getDocument();

        document.setSessionInfo( getUserNameString(),
                getPlatformName(),
                getSessionId(),
                getSettingsVersion());

        openDocuments.add( projectPresenter );

        // The priority is clamped to 0..count, so it always forms a valid insertion index. For
        // example, with 3 presenters a priority of 7 appends at index 3 and a priority of -2
        // inserts at the front. The same presenter is also appended to openDocuments, so the two
        // lists hold the same items in different orders.
        documentOrder.add( MathUtil.clamp(
                priority, 0,
                documentOrder.count()),
                projectPresenter );

        updateMultiWindowFlag();

        if ( session != null )
            session.add( (SessionItem) projectPresenter );

        final DocumentServiceConnector registrar =
                new DocumentServiceConnector(
                        projectPresenter,
                        projectPresenter.getEndpoint() );
        documentRegistry.register(registrar);

        projectPresenter.onOpened();

        // Runs after the presenter has been registered and notified that it opened.
        tryInitialize();

        // A discardable first document is closed when a second one is opened
        if ( openDocuments.count() == 2 &&
                ((
                        Project )
                        (( DocumentPresenter
                                )
                                openDocuments.get( 0 )
                        ).getDocument()
                ).isDiscardable()) {
            // Index 0 is the earlier document here, because the new presenter was just appended.
            // It is closed before the new window is shown, and the window is shown only when the
            // caller asked for it.
            closeDocument((DocumentPresenter)openDocuments.get(0), (WindowContext) null);
            if ( callDocumentOpenedOnWindow )
                projectPresenter.showWindow();
        }
        else if ( openDocuments.count() == 1 && callDocumentOpenedOnWindow ) {
            projectPresenter.showWindow();
        }

        if ( dragSession != null ) {
            dragSession.documentOpened( projectPresenter );
        }

        refreshDocument(document);
        applyTransportTo(document);

        // Only one autosave task is ever scheduled. The first run comes 60000 ms after the first
        // document opens, and then it repeats every 60000 ms.
        if ( autosaveTask == null) {
            autosaveTask = scheduleRepeating(new AutosaveTimerTask(this), 60000L, 60000L);
        }
    }


}
