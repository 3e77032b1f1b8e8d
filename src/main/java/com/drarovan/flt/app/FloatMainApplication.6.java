package com.drarovan.flt.app;
import com.drarovan.flt.prefs.PortPreset;
import com.drarovan.flt.prefs.ControllerSettings;
import com.drarovan.flt.prefs.ParameterSettings;
import com.drarovan.flt.prefs.ParameterEntry;
import com.drarovan.flt.document.core.iface.Document;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.exec.ExecuteResultHandler;
import org.apache.commons.exec.ShutdownHookProcessDestroyer;

import unnamed.AppDialog;
import unnamed.AudioPort;
import unnamed.NoteOutputList;
import unnamed.MappableControl;
import unnamed.ServiceConnector;
import unnamed.ControlTargets;
import unnamed.ParameterBinding;
import unnamed.DeviceParameter;
import unnamed.MidiControlBinding;
import unnamed.PortBinding;
import unnamed.ControlBinding;
import unnamed.WindowDrag;
import unnamed.ConnectorRegistry;
import unnamed.DocumentInfo;
import unnamed.DocumentWindowManager;
import unnamed.AutoSaver;
import unnamed.WindowContent;
import unnamed.PreferencesObserver;
import unnamed.MessageDialogs;
import unnamed.BindingHost;
import unnamed.NoteInput;
import unnamed.BooleanFlag;
import unnamed.EncodedNoteMessage;
import unnamed.NoteMessage;
import unnamed.ControlTarget;
import unnamed.ParameterTable;
import unnamed.AppHost;
import unnamed.DocumentDialog;
import unnamed.ControlMapping;
import unnamed.FloatDocument;
import unnamed.KeyboardInput;
import unnamed.ChannelLayout;
import unnamed.DocumentList;
import unnamed.DocumentTabHost;
import unnamed.NoteFilter;
import unnamed.DocumentCloser;

public class FloatMainApplication extends Application
        implements PreferencesObserver, DocumentTabHost, DocumentCloser {
    DocumentWindowManager windowManager;

    private ConnectorRegistry documentRegistry;
    private ExecuteResultHandler resultHandler;
    private FileOutputStream outputStream;
    final DocumentList openDocuments = new DocumentList();
    private final DocumentList documentOrder = new DocumentList();
    private final BooleanFlag multiWindowFlag = new BooleanFlag(false);
    private AppHost appHost;
    private List args;
    private boolean ready;
    boolean closeAborted;
    private ShutdownHookProcessDestroyer processDestroyer;

    /**
     * Only the first pending document found is considered. The method returns after it whether or
     * not it was disposed, so at most one document is freed per call. It does nothing while the
     * application is busy.
     */
    final void closeFirstDocumentIfIdle() {
        assert isInitialized();
        if (isBusy()) {
            return;
        }
        final Iterator it = this.openDocuments.asList()
                .iterator();

        while (it.hasNext()) {
            final DocumentInfo documentInfo = (DocumentInfo) it.next();
            final FloatDocument document = (FloatDocument) documentInfo
                    .getDocument();

            if (document.isPending()) {
                if (!document.getLoader()
                        .isRunning()
                        && !document.isSaving()
                        && !document.isOpen()) {
                    // Disposal needs the document to be idle: not loading, not saving and not
                    // open. These are the same conditions that disposeDocument asserts.
                    disposeDocument(document);
                }
                return;
            }
        }
    }

    private void disposeDocument(final FloatDocument document) {
        assert !isBusy();
        assert document.isPending();
        assert !document.getLoader()
                .isRunning();
        assert !document.isOpen();
        assert !document.isSaving();
        document.dispose();
    }

    @Override
    public void applyTransportToDocuments() {
        final Iterator it = this.openDocuments.asList()
                .iterator();

        while (it.hasNext()) {
            final DocumentInfo documentInfo = (DocumentInfo) it.next();
            final FloatDocument document = (FloatDocument) documentInfo
                    .getDocument();

            applyTransportTo(document);
        }
    }

    public void applyTransportTo(final FloatDocument document) {
        document.setUserName(getSettings3().getUserNameValue()
                .getValue());
    }

    @Override
    public boolean isOptionEnabled(int option) {
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getAudioConfiguration();

        // With no audio configuration, every option counts as enabled.
        if (audioSession != null) {
            return audioSession.isOptionEnabled(option);
        } else {
            return true;
        }
    }

    @Override
    public boolean isOptionSet(int option) {
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getNoteConfiguration();

        // With no note configuration, every option counts as set.
        if (audioSession != null) {
            return audioSession.isOptionSet(option);
        } else {
            return true;
        }
    }

    protected void refreshDocument(final FloatDocument document) {
        refreshAudioInputs(document);
        refreshNoteInputs(document);
        refreshControls(document);
        refreshParameters(document);
    }

    public void applyAudioInputConfig(final AudioPort port) {
        applyAudioInput(getSettings3().getDeviceSettings()
                .getAudioConfiguration(), port);
    }

    @Override
    public void refreshAllAudioInputs() {
        for (final DocumentInfo documentInfo : (List<DocumentInfo>) this.openDocuments.asList()) {
            final FloatDocument document = (FloatDocument) documentInfo.getDocument();
            refreshAudioInputs(document);
        }
    }

    private void refreshAudioInputs(final FloatDocument document) {
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getAudioConfiguration();
        for (final AudioPort port : (List<AudioPort>) document.getMainTrack().getAudioInputs()) {
            applyAudioInput(audioSession, port);
        }
    }

    private void applyAudioInput(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                 final AudioPort port) {
        // A null configuration resets the port to the not-configured label and the stereo default
        // layout.
        if (audioSession == null) {
            resetAudioInput(port);
            return;
        }
        final PortBinding binding = port.findBinding(getUserNameString(), getSessionId(),
                audioSession.getDevice()
                        .getId(),
                audioSession.getDeviceName());

        if (binding != null) {
            assert binding.getUserName()
                    .equals(getUserNameString());
            assert binding.getSessionId()
                    .equals(getSessionId());
            // A binding that points to a port no longer present in the configuration is handled
            // the same way as having no binding at all.
            final PortPreset preset = audioSession.findAudioPort(binding.getPortId());

            if (preset != null) {
                applyPortToAudio(preset, port);
            } else {
                resetAudioInput(port);
            }
        } else {
            resetAudioInput(port);
        }
    }

    private void resetAudioInput(final AudioPort port) {
        port.setLabel(getMessage("not_configured"));
        port.setChannelLayout(ChannelLayout.STEREO, AudioPort.DEFAULT_CHANNEL_MASK);
    }

    public void applyNoteInputConfig(final NoteInput midiInput) {
        applyNoteEntry(getSettings3().getDeviceSettings()
                .getNoteConfiguration(), midiInput);
    }

    @Override
    public void refreshAllNoteInputs() {
        for (final DocumentInfo documentInfo : (List<DocumentInfo>) this.openDocuments.asList()) {
            final FloatDocument document = (FloatDocument) documentInfo.getDocument();
            refreshNoteInputs(document);
        }
    }

    private void refreshNoteInputs(final FloatDocument document) {
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getNoteConfiguration();
        PortPreset preset = null;
        if (audioSession != null) {
            // The note binding is refreshed only when a primary port exists. The filter selection
            // below uses that same preset, and a null preset clears every filter.
            preset = audioSession.getPrimaryPort();
            if (preset != null) {
                final String userName = getUserNameString();
                document.getNoteBinding(userName).bind(userName, getSessionId(),
                        audioSession.getDevice()
                                .getId(),
                        audioSession.getDeviceName(),
                        preset.getId());
            }
        }
        applyNoteEntries(audioSession, document.getMainTrack().getNoteInputs());
        applyNoteEntries(audioSession, document.getMasterTrack().getNoteInputs());
        applyNoteOutputs(document, audioSession);
        applyNoteFilter(document, preset);
        document.setOutputEnabled(audioSession != null ? audioSession.isOutputEnabled() : false);
    }

    private void applyNoteFilter(final FloatDocument document,
                                 final PortPreset preset) {
        final List list = document.getNoteFilters();
        if (preset != null) {
            final byte[] filters = preset.getChannelMask();

            for (final NoteFilter filter : (List<NoteFilter>) list) {
                // A filter is selected only when its channel mask has exactly the same bytes as
                // the preset's mask.
                filter.setSelected(Arrays.equals(filters, filter.getChannelMask()));
            }
        } else {
            for (final NoteFilter filter : (List<NoteFilter>) list) {
                filter.setSelected(false);
            }
        }
    }

    private void applyNoteOutputs(final FloatDocument document,
                                  final com.drarovan.flt.prefs.DeviceConfiguration audioSession) {
        final NoteOutputList midiOutputs = document.getNoteOutputs();
        if (audioSession == null) {
            midiOutputs.setInputEnabled(false);
            midiOutputs.setOutputEnabled(false);
            midiOutputs.clear();
        } else {
            midiOutputs.setInputEnabled(audioSession.isInputEnabled());
            midiOutputs.setOutputEnabled(audioSession.isOutputEnabled());
            // Inputs that still match an enabled preset are taken out of this copy. Whatever
            // remains at the end belongs to no enabled preset and is removed.
            final List remainingInputs = new ArrayList(midiOutputs.getInputs());
            for (final PortPreset preset : (List<PortPreset>) audioSession.getPorts()) {
                NoteInput input = null;
                // When several inputs match, the last one found is used.
                for (final NoteInput i : (List<NoteInput>) midiOutputs.getInputs()) {
                    if (i.matches(getUserNameString(), getSessionId(),
                            preset.getId())) {
                        input = i;
                    }
                }
                if (preset.isEnabled()) {
                    // Enabled presets with no matching input get a new input, which is bound to
                    // this user, session and device.
                    if (input == null) {
                        input = NoteInput.create(preset.getName(),
                                getChannelLayout(preset.getChannelCount()),
                                preset.getChannelMask(), false);

                        applyPortToEntry(preset, input);
                        input.bind(getUserNameString(), getSessionId(),
                                audioSession.getDevice()
                                        .getId(),
                                audioSession.getDeviceName(),
                                preset.getId());
                        midiOutputs.add(input);
                    } else {
                        if (remainingInputs.contains(input)) {
                            remainingInputs.remove(input);
                        }
                    }
                }
            }
            for (final NoteInput input : (List<NoteInput>) remainingInputs) {
                midiOutputs.remove(input, true);
            }
        }
    }

    @Override
    public void forwardFilterEvent(final NoteMessage midiMessage) {
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getAudioConfiguration();
        // Filter events go only to the first output of the audio configuration. They are dropped
        // when there is no configuration or it has no outputs.
        if (audioSession != null && audioSession.getOutputCount() > 0) {
            audioSession.getOutput(0).send((EncodedNoteMessage) midiMessage);
        }
    }

    private void applyNoteEntries(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                  final List list) {
        for (final NoteInput entry : (List<NoteInput>) list) {
            applyNoteEntry(audioSession, entry);
        }
    }

    private void applyNoteEntry(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                final NoteInput midiInput) {
        if (audioSession == null) {
            resetNoteEntry(midiInput);
        } else {
            final PortBinding binding = midiInput.findBinding(getUserNameString(),
                    getSessionId(),
                    audioSession.getDevice()
                            .getId(),
                    audioSession.getDeviceName());

            if (binding != null) {
                assert binding.getUserName()
                        .equals(getUserNameString());
                assert binding.getSessionId()
                        .equals(getSessionId());
                final PortPreset preset = audioSession.findNotePort(binding.getPortId());
                if (preset != null) {
                    applyPortToEntry(preset, midiInput);
                } else {
                    applyDefaultPort(audioSession, midiInput);
                }
            } else {
                applyDefaultPort(audioSession, midiInput);
            }
        }
    }

    private void applyDefaultPort(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                  final NoteInput midiInput) {
        com.drarovan.flt.prefs.PortSettings port = null;
        // Keyboard inputs fall back to the keyboard port. Other inputs fall back to the default
        // port only when they opt in; otherwise they are reset.
        if (midiInput instanceof KeyboardInput) {
            port = audioSession.getKeyboardPort();
        } else if (midiInput.usesDefaultPort()) {
            port = audioSession.getDefaultPort();
        }

        if (port != null) {
            applyPortToEntry(port, midiInput);
        } else {
            resetNoteEntry(midiInput);
        }
    }

    private void applyPortToEntry(final com.drarovan.flt.prefs.PortSettings preset,
                                  final NoteInput midiInput) {
        assert preset != null;
        midiInput.setChannelLayout(getChannelLayout(preset.getChannelCount()), preset.getChannelMask());
        midiInput.setLabel(preset.getName());
    }

    private void resetNoteEntry(final NoteInput midiInput) {
        midiInput.setChannelLayout(ChannelLayout.STEREO, NoteInput.DEFAULT_CHANNEL_MASK);
        midiInput.setLabel(getMessage("not_configured"));
    }

    private void applyPortToAudio(final com.drarovan.flt.prefs.PortSettings preset,
                                  final AudioPort audioInput) {
        audioInput.setChannelLayout(getChannelLayout(preset.getChannelCount()), preset.getChannelMask());
        audioInput.setLabel(preset.getName());
    }

    public void applyControlConfig(final MappableControl control) {
        applyControl(getSettings3().getControllerSettings(), control);
    }

    public void applyParameterConfig(final DeviceParameter parameter) {
        applyParameter(getSettings3().getControllerSettings(), parameter);
    }

    @Override
    public void refreshAllParameters() {
        for (final DocumentInfo documentInfo : (List<DocumentInfo>) this.openDocuments.asList()) {
            refreshParameters((FloatDocument) documentInfo.getDocument());
        }
    }

    private void refreshParameters(final FloatDocument document) {
        final ControllerSettings settings2 = getSettings3().getControllerSettings();
        applyParameterList(settings2, document.getMainTrack()
                .getParameters());
        applyParameterList(settings2, document.getMasterTrack()
                .getParameters());
        final ParameterTable parameters = document.getParameterTable();

        final List settings = settings2.getEntries();
        if (settings != null) {
            for (final ParameterEntry entry : (List<ParameterEntry>) settings) {
                if (entry.isMapped()) {
                    // Both flags are checked independently, so one entry can be mapped and learned
                    // at the same time.
                    document.addParameterMapping(entry.getId(),
                            entry.getIndex(), entry.getValue());
                }
                if (entry.isLearned()) {
                    parameters.register(entry.getId());
                }
            }
        }
    }

    private void applyParameterList(final ControllerSettings settings,
                                    final List parameters) {
        for (final DeviceParameter parameter : (List<DeviceParameter>) parameters) {
            applyParameter(settings, parameter);
        }
    }

    private void applyParameter(final ControllerSettings settings,
                                final DeviceParameter parameter) {

        final ParameterBinding binding = parameter.findBinding(getUserNameString(),
                getSessionId());

        if (binding == null) {
            resetParameter(parameter);
        } else {
            final ParameterSettings param = settings.findParameter(binding.getParameterId());

            if (param != null) {
                copyParameterSettings(parameter, param);
            } else {
                resetParameter(parameter);
            }
        }
    }

    private void resetParameter(final DeviceParameter parameter) {
        parameter.setLabel(getMessage("not_configured"));
        // An index of -1 marks a parameter that has no configured controller parameter.
        parameter.setIndex(-1);
    }

    private void copyParameterSettings(final DeviceParameter parameter,
                                       final ParameterSettings param) {
        parameter.setIndex(param.getIndex());
        parameter.setLabel(param.getName());
    }

    @Override
    public void refreshAllControls() {
        for (final DocumentInfo documentInfo : (List<DocumentInfo>) this.openDocuments.asList()) {
            refreshControls((FloatDocument) documentInfo.getDocument());
        }
    }

    private void refreshControls(final FloatDocument document) {

        final ControllerSettings settings2 = getSettings3().getControllerSettings();
        applyControlList(settings2, document.getMainTrack()
                .getControls());
        applyControlMappings(document, settings2);

    }

    private void applyControlMappings(final FloatDocument document,
                                      final ControllerSettings settings2) {
        // A copy is iterated because removeControlMapping changes the document's list. The second
        // loop also reads this snapshot, so mappings removed in the first pass can count as
        // present and will not be re-added.
        final List mappings = new ArrayList(document.getControlMappings());
        for (final ControlMapping controlMapping : (List<ControlMapping>) mappings) {
            boolean containsMapping = false;
            final Iterator i2 = settings2.getMappings()
                    .iterator();
            while (i2.hasNext()) {
                final com.drarovan.flt.prefs.ControlSettings mapping = (com.drarovan.flt.prefs.ControlSettings) i2.next();
                // Mappings are matched by index only. A document mapping whose index is missing
                // from the settings is removed.
                if (mapping.getIndex() == controlMapping.getIndex()) {
                    containsMapping = true;
                    break;
                }
            }
            if (!containsMapping) {
                document.removeControlMapping(controlMapping, true);
            }
        }

        // Add controls
        final Iterator i2 = settings2.getMappings()
                .iterator();
        while (i2.hasNext()) {
            final com.drarovan.flt.prefs.ControlSettings mapping = (com.drarovan.flt.prefs.ControlSettings) i2.next();

            final int mappingIndex = mapping.getIndex();
            boolean containsMapping = false;
            for (final ControlMapping controlMapping : (List<ControlMapping>) mappings) {
                if (controlMapping.getIndex() == mappingIndex) {
                    containsMapping = true;
                    break;
                }
            }
            if (!containsMapping) {
                document.addControlMapping(ControlMapping.create(mappingIndex));
            }
        }
    }

    private void applyControlList(final ControllerSettings settings,
                                  final List controls) {
        for (final MappableControl control : (List<MappableControl>) controls) {
            applyControl(settings, control);
        }
    }

    private void applyControl(final ControllerSettings settings,
                              final MappableControl control) {

        final ControlBinding binding = control.findBinding(getUserNameString(),
                getSessionId());

        if (binding == null) {
            resetControl(control);
        } else if (binding instanceof MidiControlBinding) {
            final MidiControlBinding controlBinding = (MidiControlBinding) binding;
            final com.drarovan.flt.prefs.ControlSettings configuration = settings.findMapping(controlBinding.getChannel(),
                    controlBinding.getController(), controlBinding.getKind());

            if (configuration != null) {
                final int sendId = configuration.getIndex();
                control.setLabel(configuration.getName());
                control.setTarget((ControlTarget) ControlTargets.forIndex(sendId));
            } else {
                resetControl(control);
            }
        } else {
            resetControl(control);
        }
    }

    private void resetControl(final MappableControl control) {
        control.setLabel(getMessage("not_configured"));
        control.setTarget((ControlTarget) null);
    }

    @Override
    public void moveDocumentTab(final Document documentTabWidget, final int tabIndex) {
        final DocumentInfo document = findDocument(documentTabWidget);
        assert document != null;
        if (document != null) {
            final int oldIndex = documentOrder.indexOf(document);
            // Dropping a tab just before or just after itself (tabIndex equal to oldIndex or
            // oldIndex + 1) leaves the order unchanged, so nothing is moved. tabIndex counts
            // insertion gaps in the list as it was before removal. For example, moving the
            // document at index 1 to gap 4 removes it first, which shifts later entries down one,
            // so it is inserted at 3.
            if (tabIndex != oldIndex && tabIndex != oldIndex + 1) {
                documentOrder.remove(document);
                // Targets before the old position keep their index after removal; targets after it
                // shift down by one.
                documentOrder.add(tabIndex < oldIndex ? tabIndex : tabIndex - 1,
                        document);
            }
        }
    }

    @Override
    public void openFiles(final Collection files) {
        // Files requested before the application is ready are stored as absolute paths, to be
        // opened later.
        if (ready) {
            super.openFiles(files);
        } else {
            if (args == null) {
                args = new ArrayList(files.size());
            }
            for (final Object arg : files) {
                args.add(((File) arg).getAbsolutePath());
            }
        }
    }

    public void closeDocuments(final List documents,
                               final BindingHost parentBinder,
                               final Runnable completed) {
        // An empty list never reaches closeDocumentsFrom, which would fail on get(0); the callback
        // runs at once instead.
        if (documents.isEmpty()) {
            completed.run();
        } else {
            closeDocumentsFrom(documents, parentBinder, 0, completed);
        }
    }

    void closeDocumentsFrom(final List documents,
                            final BindingHost parentBinder,
                            final int fromIndex,
                            final Runnable completed) {
        // The caller must pass a non-empty list and a valid fromIndex; closeDocuments handles the
        // empty case before it gets here.
        final DocumentInfo info = (DocumentInfo) documents.get(fromIndex);
        // The last document is closed with the caller's callback directly. Every earlier one
        // chains a task that carries on from the next index, so the documents close one after
        // another and completed runs once, after the final close.
        if (fromIndex == documents.size() - 1) {
            closeDocumentThen(info, parentBinder, completed);
        } else {
            closeDocumentThen(info, parentBinder, new CloseNextDocumentTask(this,
                    documents, parentBinder, fromIndex, completed));
        }
    }

    @Override
    public final void closeDocument(final DocumentInfo document,
                                    final BindingHost parentBinder) {
        final Runnable completed;
        // With engine state 1, the close finishes with a deferred start task instead of activating
        // the neighbouring tab. Otherwise the index is read now, before the document leaves
        // openDocuments, so the neighbour can be found afterwards.
        if (getEngineStatus().getState() == 1) {
            completed = new DeferredStartTask(this);
        } else {
            final int index = openDocuments.indexOf(document);
            assert index >= 0;
            completed = new ActivateNeighborTask(this, index);
        }

        closeDocumentThen(document, parentBinder, completed);
    }

    public void closeDocumentThen(final DocumentInfo document,
                                  final BindingHost parentBinder,
                                  final Runnable completed) {
        assert document != null;
        assert openDocuments.indexOf(document) != -1;

        assert isInitialized();

        // If window currently being dragged, cancel dragging first.
        final WindowDrag drag = (WindowDrag) WindowDrag.current()
                .getValue();
        // Documents are compared by identity. A drag from this document is cancelled first, and
        // the close resumes from the cancel callback, so the window is never closed while it is
        // being dragged.
        if (drag != null && drag.getSource()
                .getDocument() == document.getDocument()) {
            WindowDrag.cancel(new CloseAfterDragTask(this,
                    document, parentBinder, completed));
        } else {
            tryCloseDocument(document, true, parentBinder, completed);
        }
    }

    public void tryCloseDocument(final DocumentInfo document,
                                 final boolean showWarning,
                                 final BindingHost parentBinder,
                                 final Runnable completed) {
        assert document != null;
        assert isInitialized();
        // A document that is already gone still runs its callback, so chained closes keep going
        // and callers are never left waiting.
        if (openDocuments.indexOf(document) < 0) {
            if (completed != null) {
                completed.run();
            }
            return;
        }
        final FloatDocument d = (FloatDocument) document.getDocument();

        // A document inside a modal task is not closed. Only the abort flag is cleared, and
        // completed is neither run nor stored.
        if (d.isInModalTask()) {
            this.closeAborted = false;
        } else {
            d.setCloseRequested(true);

            if (completed != null) {
                // The callback is registered before the pending check, so a second close request
                // while a prompt is showing still gets notified when that prompt resolves.
                document.addCloseCallback(completed);
            }

            // A save prompt is already open for this document, so a second dialog is not shown.
            if (document.isClosePending()) {
                return;
            }

            assert openDocuments.indexOf(document) != -1;

            // The prompt is skipped when showWarning is false, when the document does not ask for
            // it, or when it is unmodified. A connected document is disconnected first, and the
            // retry task runs the close again afterwards.
            if (showWarning && document.needsSavePrompt()
                    && d.isModified()) {
                promptToCloseDocument(document, parentBinder);
            } else if (d.isConnected()) {
                disconnectDocument(document, new RetryCloseTask(this,
                        document, showWarning, parentBinder));
            } else {
                closeDocumentUnchecked(document,
                        parentBinder);
            }
        }
    }

    private void closeDocumentUnchecked(final DocumentInfo document,
                                        final BindingHost parentBinder) {
        assert document != null;
        assert openDocuments.indexOf(document) != -1;
        assert document.getDocument()
                .isOpen();
        assert isInitialized();
        assert !((FloatDocument) document.getDocument())
                .isConnected();
        removeDocument(document);
    }

    private void promptToCloseDocument(final DocumentInfo document,
                                       final BindingHost parentBinder) {
        assert document.getDocument()
                .isOpen();
        assert !document.isClosePending();
        // Close-pending is set before the dialog appears; this is the flag that tryCloseDocument
        // checks to avoid showing duplicate prompts.
        document.setClosePending(true);
        windowManager.setActiveContent((WindowContent) document);
        final ScriptSettings discardAction = new ScriptSettings(this,
                document, parentBinder);
        final CancelCloseTask cancelAction = new CancelCloseTask(
                this, document);

        // Documents that cannot be saved get a two-choice dialog with discard and cancel only;
        // there is no save option.
        if (document.getDocument()
                .getCapabilities()
                .canSave()) {
            final SaveAndCloseTask saveAsAction = new SaveAndCloseTask(this,
                    document, parentBinder);

            MessageDialogs.show(parentBinder,
                    "save_modified_document_dialog",
                    new Object[]{document.getDocument()
                            .getName()}, saveAsAction, discardAction,
                    cancelAction);
        } else {
            MessageDialogs.show(parentBinder,
                    "close_document_that_exceeds_limitations",
                    new Object[]{document.getDocument()
                            .getName()}, discardAction, cancelAction);
        }
    }

    protected void removeDocument(final DocumentInfo document) {
        assert document != null;
        assert document.getDocument()
                .isOpen();
        assert openDocuments.indexOf(document) != -1;
        assert isInitialized();
        assert !((FloatDocument) document.getDocument())
                .isConnected();

        // The dialog list is copied because closing a dialog can change the pending list while it
        // is being iterated.
        final List dialogs = new ArrayList((Collection) getPendingDialogs().getList().getValue());
        for (final Iterator i = dialogs.iterator(); i.hasNext(); ) {
            final AppDialog eventDialog = (AppDialog) i.next();
            if (eventDialog instanceof DocumentDialog &&
                    (((DocumentDialog) eventDialog).getDocument()) == document
                            .getDocument()) {
                eventDialog.close();
            }
        }

        // The active content is cleared before the document is removed, so the window manager
        // never keeps a reference to content that has been closed.
        if (document == windowManager.getActiveContent()) {
            windowManager.setActiveContent((WindowContent) null);
        }

        if (appHost != null) {
            appHost.documentClosed(document);
        }

        // Only the first connector found for the document is unregistered.
        final DocumentServiceConnector documentTab = findDocumentTab(document);
        assert documentTab != null;
        if (documentTab != null) {
            documentRegistry.unregister(documentTab);
        }

        // The document is removed from both lists so that openDocuments and documentOrder stay in
        // step. The multi-window flag is then recomputed from what is left.
        openDocuments.remove(document);
        documentOrder.remove(document);
        updateMultiWindowFlag();
        final AutoSaver autoSaver = AutoSaver.getInstance();
        // Auto-save tracking stops before the file is written and before the document is closed
        // and disposed.
        autoSaver.stopTracking(document.getDocument());
        final File autoSaveFile = document.getFile();
        writeDocumentFile(autoSaveFile);
        document.close();
        document.dispose();
        System.gc();
    }

    // Returns null if no document tab found
    public DocumentServiceConnector findDocumentTab(final DocumentInfo document) {

        final List tabs = documentRegistry.getConnectors();

        for (final Iterator i = tabs.iterator(); i.hasNext(); ) {
            final ServiceConnector tab = (ServiceConnector) i.next();
            if (tab instanceof DocumentServiceConnector) {
                final DocumentServiceConnector documentTab = (DocumentServiceConnector) tab;

                if (documentTab.getDocument() == document) {
                    return documentTab;
                }
            }
        }

        return null;
    }

    @Override
    public int getDocumentTabIndex(final DocumentInfo document) {
        final DocumentServiceConnector documentTab = findDocumentTab(document);
        // A document without a tab reports index 0.
        return documentTab != null ? documentTab.getTabIndex() : 0;
    }
}
