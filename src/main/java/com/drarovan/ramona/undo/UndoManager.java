/*
 * Records edits to a document and its root state into undo sessions, grouped in nested
 * transactions, and hands writes to a change directory to a dedicated writer thread. A static map
 * from document to manager lets the static lookups find the manager for any element by walking up
 * its parents. The recording constructor writes the app version and initial state, attaches
 * listeners, registers itself and only then starts the writer; the recovery constructor checks the
 * version, reloads the initial state, loads the root state and replays history in read-only mode.
 * Actions queued during a transaction run when the outermost one ends.
 */
package com.drarovan.ramona.undo;

import static com.drarovan.ramona.core.Asserts.check;

import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.Encodings;
import com.drarovan.base.io.IoUtils;

import com.drarovan.ramona.core.Bindings;
import com.drarovan.ramona.core.BindingListener;
import com.drarovan.ramona.core.ChangeListener;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.Element;
import com.drarovan.ramona.core.Member;
import com.drarovan.ramona.core.MergePolicy;
import com.drarovan.ramona.core.RootState;
import com.drarovan.ramona.core.ValueRef;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.ScriptTask;

import gnu.trove.set.hash.TCustomHashSet;
import gnu.trove.strategy.IdentityHashingStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Association;
import unnamed.BaseValueType;
import unnamed.ErrorHandler;
import unnamed.ModelClass;
import unnamed.Property;
import unnamed.StringUtil;
import unnamed.ValueProperty;
import unnamed.WorkerThread;

public class UndoManager {

  /**
   * Static map from document binding to its manager, shared by every instance; filled in both
   * constructors and emptied in dispose.
   */
  private static final Map managers = new HashMap();

  public static UndoManager forObject(Element root) {
    assert check (root != null);
    // A CoreBinding starts the search at itself, any other element at its parent; each ancestor is
    // checked in turn, so the nearest registered document wins, and null comes back when no
    // ancestor is registered.
    CoreBinding element = (root instanceof CoreBinding ? (CoreBinding) root : root.getParent());
    for (; element != null; element = element.getParent()) {
      UndoManager undoManager = (UndoManager) managers.get(element);
      if (undoManager != null)
        return undoManager;
    }
    return null;
  }
  
  /**
   * Elements with no manager count as not running.
   */
  public static boolean isRunningFor(Element element) {
    final UndoManager undoManager = forObject(element);
    if (undoManager != null)
      return undoManager.isRunning();
    else
      return false;
  }
 
  /**
   * Read-only managers have no writer thread, so any thread counts as the writer there, which lets
   * getWriteBuffer's assertion pass during replay.
   */
  boolean isWriterThread() {
    return Thread.currentThread() == writerThread || isReadOnly();
  }
  
  public static boolean isInTransactionFor(Element element) {
    final UndoManager undoManager = forObject(element);
    if (undoManager != null)
      return undoManager.isInTransaction();
    else
      return false;
  }

  public UndoManager(CoreBinding document, File directory, String appVersion, ErrorHandler errorHandler) {
    this(document, RootState.of(document), directory, appVersion, errorHandler);
  }

  /**
   * The root state must belong to the document and not yet be attached.
   */
  public UndoManager(CoreBinding document, RootState undoRoot, File directory, String appVersion, ErrorHandler errorHandler) {
    assert check (document != null);
    assert check (undoRoot != null);
    assert check (RootState.of(document) == undoRoot);
    assert check (!undoRoot.isAttached());
    assert check (errorHandler != null);
    
    this.document = document;
    this.undoState = undoRoot;
    this.errorHandler = errorHandler;
    this.directory = directory;
    
    // Creates the change directory and any missing parents before files are written into it.
    directory.mkdirs();
    
    this.readBuffer = new byte[8192];
    this.writeBuffer = new byte[8192];
    
    // Created here but started last, after listeners and the map entry are in place.
    this.writerThread = new UndoThread(this, "Undo change writer", 10);
    
    // Failures writing the version or initial state are only printed, so the manager still starts;
    // a later verifyVersion on such a directory fails reading the version file.
    try {
      IoUtils.writeText(appVersion, versionFile(directory), "UTF8", Encodings.UTF8);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    
    try {
      writeInitialState(document, initialStateFile(directory));
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    
    // rootListener watches the document and changeListener watches the root state; dispose removes
    // both in the recording case.
    this.document.addListener(rootListener);
    undoRoot.addListener(changeListener);
    
    // Registered before the writer starts, so forObject already finds this manager.
    managers.put(document, this);

    this.writerThread.start();
  }
  
  protected void onError(Throwable e) {
    
  }

  public ErrorHandler getErrorHandler() {
    return errorHandler;
  }

  /**
   * Saves the whole document in the current format, using the change factory, as the base that
   * recorded changes apply to.
   */
  protected void writeInitialState(CoreBinding document, File file) throws IOException {
    document.save(file, DocumentFormat.currentVersion(), changeFactory);
  }
  
  /**
   * Refuses recovery when the directory carries the "should-delete" marker left by dispose(), or
   * when the stored version differs from appVersion. In the marker case it also tries to delete
   * the directory, ignoring failure. CouldNotRecoverDocumentException is declared for callers that
   * catch it; other checked exceptions leave undeclared through rethrow.
   */
  public static void verifyVersion(File dir, String appVersion) throws CouldNotRecoverDocumentException {
    try {
      final File deleteFile = new File(dir, "should-delete");
      if (deleteFile.isFile()) {
        try {
          IoUtils.deleteDirectory(dir);
        }
        catch (CouldNotDeleteDirectoryException e) {
        }
        // Thrown whether or not the delete succeeded.
        throw new CouldNotRecoverDocumentException("Change directory should be deleted");
      }
      final File file = versionFile(dir);
      String versionString = null;
      try {
        versionString = IoUtils.readText(file, "UTF8", Encodings.UTF8);
      }
      catch (IOException e) {
        throw new CouldNotRecoverDocumentException(e);
      }
      // A missing or differing version string counts as a mismatch, since equals on null is false.
      if (!appVersion.equals(versionString))
        throw new CouldNotRecoverDocumentException("Application version is not the same");
    }
    catch (Throwable e) {
      // Any Throwable, including CouldNotRecoverDocumentException, leaves unchanged.
      throw rethrow(e);
    }
  }
  
  /**
   * Recovery constructor: builds a read-only manager over a saved change directory; the version
   * check runs before any file is loaded, so a marked or mismatched directory never gets read.
   */
  protected UndoManager(ModelClass modelClass, File dir, String appVersion, ErrorHandler errorHandler) throws CouldNotRecoverDocumentException {
    assert check (errorHandler != null);

    this.errorHandler = errorHandler;
    
    verifyVersion(dir, appVersion);
    
    this.directory = dir;
    this.document = loadState(modelClass, initialStateFile(directory));
    // A fresh root state bound to the loaded document; the following assertion requires it to be
    // attached.
    this.undoState = new UndoRootState(document, true, 1, 2, null);
    
    assert check (undoState.isAttached());
    
    this.undoState.load();
    
    // Unlike the recording constructor, no change listener is added to the root state and no
    // writer thread exists.
    this.document.addListener(rootListener);
    
    assert check (!readOnly);
    assert check (!running);
    
    // With running set for the whole lifetime, startTransaction's !isRunning assertion fails on a
    // recovered manager.
    this.readOnly = true;
    this.running = true;
    this.writerThread = null;
    // No read buffer, so getReadBuffer asserts here; the write buffer stays because isWriterThread
    // accepts any thread in read-only mode.
    this.readBuffer = null;
    this.writeBuffer = new byte[8192];
    
    managers.put(document, this);
    // Replay runs last, once the manager is registered, so forObject finds it while history is
    // applied.
    history.replay();
  }
  
  /**
   * Any load failure is wrapped in CouldNotRecoverDocumentException by the inner catch, then
   * thrown undeclared by rethrow.
   */
  protected CoreBinding loadState(ModelClass type, File file) {
    try {
      try {
        return (CoreBinding) type.readDocument(file, new DocumentFormat(type.getRegistry(), serializer), serializer);
      }
      catch (Throwable e) {
        throw new CouldNotRecoverDocumentException(e);
      }
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }
  
  static File initialStateFile(File parent) {
    return new File(parent, "initial-state");
  }
  
  /**
   * Change files are named by index, e.g. index 3 gives "3.changes".
   */
  static File changeFile(File parent, int changeIndex) {
    return new File(parent, String.valueOf(changeIndex) + ".changes");
  }
  
  public static File historyFile(File parent) {
    return new File(parent, "history");
  }
  
  static File versionFile(File parent) {
    return new File(parent, "app-version");
  }
  
  /**
   * Read-only managers only unregister and stop listening to the document. Otherwise the history
   * is closed and a "should-delete" marker is created before the delete is queued, so a later
   * verifyVersion refuses and removes the directory; the writer shuts down after the delete action
   * is submitted.
   */
  public void dispose() {
    managers.remove(document);
    document.removeListener(rootListener);
    if (!readOnly) {
      assert check (writerThread != null);
      undoState.removeListener(changeListener);
      history.close();
      try {
        new File(directory, "should-delete").createNewFile();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      submitWrite(new DeleteChangesAction(this));
      writerThread.shutdown();
    }
  }
  
  public CoreBinding getDocument() {
    return document;
  }
  
  public History getHistory() {
    return history;
  }
  
  //==========================================================================================================
  // Undo states handling

  protected void discardAll() {
    // Drops tracked transients, then discards the current step of every session.
    clearTransients();
    for (Iterator i = statesByRoot.values().iterator(); i.hasNext();) {
      UndoSession state = (UndoSession) i.next();
      state.discardCurrent();
    }
  }
  
  protected void closeAll() {
    // Deferred actions run first so they act while still inside the transaction, as flushDeferred
    // requires.
    if (isInTransaction())
      flushDeferred();
    clearTransients();
    for (Iterator i = statesByRoot.values().iterator(); i.hasNext();) {
      UndoSession state = (UndoSession) i.next();
      // Ends every session's current step with releaseCurrent, where discardAll calls
      // discardCurrent.
      state.releaseCurrent();
    }
  }
  
  private void clearTransients() {
    // Each transient root loses rootListener before the set is emptied.
    for (Iterator i = transients.iterator(); i.hasNext();) {
      CoreBinding element = (CoreBinding) i.next();
      assert check (element != null);
      element.removeListener(rootListener);
    }
    transients.clear();
    assert check (transients.isEmpty());
  }

  protected void startTransaction(Document document, String description, Set properties,
      CoreBinding highestAllowedRecordTarget, MergePolicy mergePolicy) {
    assert check (document != null);
    // Transactions cannot start during undo or redo, and an outermost one must begin with no
    // pending deferred actions.
    assert check (!isRunning());
    assert check (depth == 0 ? deferred.isEmpty() : true);
    // Depth counts nesting; only the outermost level flushes deferred actions.
    ++depth;
    final UndoSession undoState = stateFor(document);
    undoState.open(description, properties, highestAllowedRecordTarget, mergePolicy);
    // After opening, the session must expose a current step for getUndoEntry.
    assert check (getUndoEntry() != null);
  }
  
  protected void endTransaction(Document document, Set properties) {
    assert check (document != null);
    assert check (!isRunning());
    assert check (depth > 0);
    // Flush happens before the decrement so flushDeferred still sees depth above zero, and only
    // when the outermost transaction ends, e.g. depth 2 to 1 skips it and 1 to 0 runs it.
    if (depth == 1)
      flushDeferred();
    --depth;
    final UndoSession undoState = stateFor(document);
    undoState.close(properties);
  }
  
  public boolean isInTransaction() {
    return depth > 0;
  }
  
  /**
   * Every action is wrapped and queued for flushDeferred; with defer true it is also scheduled on
   * the root state. The same runnable may not be queued twice.
   */
  public void scheduleAction(Runnable action, boolean defer) {
    assert check (isInTransaction());
    assert check (action != null);
    assert check (checkNotPending(action));
    final DeferredAction deferredAction = new DeferredAction(this, action);
    deferred.add(deferredAction); 
    if (defer)
      undoState.schedule(deferredAction);
  }
  
  /**
   * Always returns true so it can sit inside an assert; the nested assertion does the real check.
   */
  private boolean checkNotPending(Runnable action) {
    for (Iterator iterator = deferred.iterator(); iterator.hasNext();) {
      DeferredAction pending = (DeferredAction) iterator.next();
      assert check (pending.runnable != action);
    }
    return true;
  }
  
  public void flushDeferred() {
    assert check (isInTransaction());
    assert check (!flushing);
    flushing = true;
    // Size is read on each pass, so actions queued while flushing also run in this pass.
    for (int i = 0; i < deferred.size(); i++) {
      final DeferredAction deferredAction = (DeferredAction) deferred.get(i);
      assert check (deferredAction != null);
      deferredAction.run();
    }
    // Cleared only after all actions ran; flushing guards against reentry through the assertion
    // above.
    deferred.clear();
    flushing = false;
  }
  
  //==========================================================================================================
  // Recording handling
  
  public void undo() {
    // No-op when the current session has nothing to undo.
    final UndoSession currentState = getCurrentState();
    if (!currentState.canUndo()) {
      return;
    }
    assert check (!running);
    // running marks undo in progress, which getRedoEntry requires and startTransaction forbids.
    this.running = true;
    currentState.undo();
    this.running = false;
    // History is saved after each completed step.
    history.save();
  }

  public void redo() {
    // Same flow as undo, for the redo side.
    final UndoSession currentState = getCurrentState();
    if (!currentState.canRedo()) {
      return;
    }
    assert check (!running);
    this.running = true;
    currentState.redo();
    this.running = false;
    history.save();
  }
  
  public boolean isRunning() {
    return running;
  }
  
  //==========================================================================================================
  // Undo tree access / utility  
  
  public Document getCurrentRoot() {
    // The current root is the document held by the root state.
    return getState().getDocument();
  }
  
  public UndoSession getCurrentState() {
    return stateFor(getCurrentRoot());
  }
  
  /**
   * Valid only inside a transaction.
   */
  public UndoStep getUndoEntry() {
    assert check (isInTransaction());
    return getCurrentState().getCurrent();
  }
  
  public UndoStep getRedoEntry() {
    // Valid only while undo or redo runs.
    assert check (isRunning());
    return getCurrentState().getCommitting();
  }
  
  public RootState getState() {
    return undoState;
  }
  
  public UndoSession stateFor(Document root) {
    assert check (root != null);
    // Sessions are created lazily, one per root, and kept for the manager's lifetime.
    UndoSession state = (UndoSession) statesByRoot.get(root);
    if (state == null) {
      state = new UndoSession(root, this);
      statesByRoot.put(root, state);
    }
    return state;
  }
  
  public ChangeFactory getChangeFactory() {
    return changeFactory;
  }

  public ScriptTask getSerializer() {
    return serializer;
  }
  
  //==========================================================================================================
  // Structure handling 

  public boolean isTrackable(CoreBinding object) {
    return Bindings.isTrackable(object);
  }
  
  public boolean canRecord(Association role, CoreBinding value) {
    return Bindings.canRecord(role, value);
  }
  
  protected boolean isAccessible(CoreBinding element, CoreBinding root) {
    // The root itself and its descendants are never accessible; other elements are when they lie
    // in the main document or in a tracked transient tree.
    if (element == root || element.isDescendantOf(root)) return false;
    return element == document || element.isDescendantOf(document) || containsTransient(element); 
  }
  
  private boolean containsTransient(CoreBinding element) {
    if (!transients.isEmpty()) {
      for (Iterator i = transients.iterator(); i.hasNext();) {
        CoreBinding transientRoot = (CoreBinding) i.next();
        if (element == transientRoot || element.isDescendantOf(transientRoot))
          return true;
      }
    }
    return false;
  }
  
  public String describePath(Property property, CoreBinding target) {
    // findTransient returns null for elements outside every tracked tree, which breaks
    // describeWithRoot's non-null root precondition.
    return describeWithRoot(property, target, findTransient(target));
  }

  public String describeRoot(CoreBinding element) {
    return describeWithRoot(null, element, findTransient(element));
  }
  
  public String describeTarget(CoreBinding target, CoreBinding root) {
    return describeWithRoot(null, target, root);
  }
  
  /**
   * Builds "recordRootId:relativePath[:propertyId]"; for record root id 42, relative path p and
   * property id 7 this gives "42:p:7", and a target that is its own record root with no property
   * gives "42:". The id must be non-zero and the path free of ':' since that separates the parts;
   * resolvePath reverses this.
   */
  public String describeWithRoot(Property property, CoreBinding target, CoreBinding root) {
    assert check (target != null);
    assert check (root != null);
    assert check (target == root || target.isDescendantOf(root));
    CoreBinding recordRoot = Bindings.findRecordRoot(target, root, changeFactory);
    assert check (recordRoot != null);
    StringBuilder result = new StringBuilder(50);
    final int id = recordRoot.getObjectId();
    assert check (id != 0);
    result.append(id);
    result.append(':');
    if (recordRoot != target) {
      final String relativePath = relativePath(recordRoot, target);
      assert check (relativePath != null);
      assert check (relativePath.indexOf(':') == -1);
      assert check (resolveTransient(recordRoot, relativePath) == target);
      result.append(relativePath);
    }
    if (property != null) {
      result.append(':');
      result.append(property.getId());
    }
    return result.toString();
  }

  protected boolean canContain(CoreBinding element, CoreBinding target) {
    return element.contains(target);
  }

  protected String relativePath(CoreBinding element, CoreBinding target) {
    assert check (canContain(element, target));
    return element.pathTo(target, true);
  }
  
  protected Element resolvePath(String path) throws UndoPathException {
    try {
      // Expects two or three parts: object id, a possibly empty path below it, and an optional
      // member id.
      final String[] parts = StringUtil.split(path, ":", false);
      int targetId;
      Member member = null;
      assert check(parts.length == 2 || parts.length == 3);
      targetId = Integer.parseInt(parts[0]);
      CoreBinding element = undoState.findById(targetId);
      if (element == null)
        throw new UndoPathException(path);
      final String transientPath = parts[1];
      if (!transientPath.isEmpty()) {
        element = resolveTransient(element, transientPath);
        if (element == null)
          throw new UndoPathException(path);
      }
      assert check (element != null);
      if (parts.length != 3)
        return element;
      final int memberId = Integer.parseInt(parts[2]);
      member = element.findMember(memberId);
      if (member == null)
        throw new IllegalStateException("Could not find memeber with id " + memberId + " in an object of type " + element.getModelClass().getQualifiedName() + " with undo path \"" + path + "\"");
      return member;
    }
    catch (UndoPathException e) {
      throw e;
    }
    catch (Throwable e) {
      // Other failures, such as a non-numeric id in parseInt, are wrapped with the path for
      // context.
      throw new IllegalStateException("Could not resolve undo path \"" + path + "\"", e);
    }
  }
  
  /**
   * Failures in resolve are wrapped; a null result is returned as is and callers treat it as an
   * unresolved path.
   */
  protected CoreBinding resolveTransient(CoreBinding element, String transientPath) {
    try {
      return (CoreBinding) element.resolve(transientPath);
    }
    catch (Throwable e) {
      throw new IllegalStateException("Could not resolve path to transient from object " + element + " with path " + transientPath, e);
    }
  }
  
  public boolean shouldRecord(ValueProperty property) {
    // Property id 14 is recorded unconditionally; other transient properties only when marked
    // always-recorded, and all non-transient ones are recorded.
    if (property.getId() == 14) return true;
    if (property.isTransient() && !property.isAlwaysRecorded()) return false;
    return true;
  }
  
  //==========================================================================================================
  // Transient elements tracking
  
  protected void registerTransient(CoreBinding element, boolean writeState) {
    assert check (element != null);
    // With writeState true the element's state is written through a RegisterTransientAction and
    // the element is not tracked; with false it gets rootListener and joins the transient set.
    if (writeState)
      writeState(element);
    assert check (!transients.contains(element));
    if (!writeState) {
      element.addListener(rootListener);
      transients.add(element);
    }
  }

  private boolean writeState(CoreBinding element) {
    assert check (element != null);
    // Runs the action through Bindings.execute on the document.
    Bindings.execute(document, null, new RegisterTransientAction(this, element));
    return true;
  }
  
  protected void unregisterTransient(CoreBinding transientRoot) {
    assert check (transientRoot != null);
    // Only elements outside the document may be unregistered; untracked ones are ignored, and the
    // listener is removed only when the set actually held the element.
    assert check (!transientRoot.isDescendantOf(document));
    final boolean removed = transients.remove(transientRoot);
    if (removed)
      transientRoot.removeListener(rootListener);
  }
  
  public CoreBinding findTransient(CoreBinding element) {
    assert check (element != null);
    // The main document is checked first, then each transient root in set order; null when none
    // contains the element.
    if (element == document || element.isDescendantOf(document))
      return document;
    for (Iterator i = transients.iterator(); i.hasNext(); ) {
      CoreBinding transientRoot = (CoreBinding) i.next();
      if (element == transientRoot || element.isDescendantOf(transientRoot))
        return transientRoot;
    }
    return null;
  }
  
  // ==========================================================================================================
  // Subsystem interface
  
  int nextId() {
    // Post-increment, so ids start at 0 and rise by one per call.
    return nextId++;
  }
  
  public File getDirectory() {
    return directory;
  }

  void submitWrite(Runnable action) {
    // Read-only managers have no writer thread to submit to.
    assert check (!readOnly);
    writerThread.submit(action);
  }

  byte[] getReadBuffer() {
    // The read buffer exists only in recording mode and needs a readable root state.
    assert check (undoState.isReadable());
    assert check (readBuffer != null);
    return readBuffer;
  }
  
  byte[] getWriteBuffer() {
    assert check (isWriterThread());
    assert check (writeBuffer != null);
    return writeBuffer;
  }

  protected void onDispose() {
    
  }
  
  public boolean isReadOnly() {
    return readOnly;
  }

  //==========================================================================================================
  // Implementation
  
  private final BindingListener rootListener = new RootBindingListener(this);

  /**
   * Identity hashing compares elements by reference, not equals, so distinct but equal elements
   * are tracked separately.
   */
  final TCustomHashSet transients = new TCustomHashSet(IdentityHashingStrategy.INSTANCE);
  private final ChangeListener changeListener = new UndoChangeListener(this);
  
  public final String describe(ValueRef valueRef) {
    // Describes a value by its property type only; the parent is passed but not read by
    // describeChange.
    return describeChange(valueRef.getValueType(), valueRef.getParent());
  }

  public String describeChange(ValueProperty valueType, CoreBinding parent) {
    String description = "Change ";
    String name = valueType.getName();

    StringBuilder sb = new StringBuilder("Change ".length() + name.length() + 2);

    sb.append("Change ");

    // Uppercases the first character and each one after '_', turning '_' into a space; e.g.
    // "line_width" gives "Change Line Width".
    boolean newWord = true;
    for (int n = 0; n < name.length(); n++) {
      char c = name.charAt(n);
      if (newWord) {
        sb.append(Character.toUpperCase(c));
        newWord = false;
      }
      else if (c == '_') {
        sb.append(' ');
        newWord = true;
      }
      else
        sb.append(c);
    }

    return sb.toString();
  }

  // Throws the given exception without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generics are erased, so the cast does nothing at run time and the original Throwable
    // propagates; the RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
  
  // ==========================================================================================================
  // State
  
  private final ChangeFactory changeFactory = new ChangeFactory(this);
  private final ScriptTask serializer = new ScriptTaskSerializer(this);

  private final CoreBinding document;
  
  private final RootState undoState;
  final File directory;
  /**
   * Maps each document root to its UndoSession; filled only by stateFor.
   */
  private final Map statesByRoot = new HashMap();
  private final History history = new History(this);
  /**
   * True while undo or redo runs, and for the whole life of a read-only manager.
   */
  boolean running;

  /**
   * Transaction nesting depth; zero means no transaction is open.
   */
  private int depth;
  private boolean flushing;
  /**
   * Actions queued by scheduleAction, run and cleared by flushDeferred.
   */
  final List deferred = new ArrayList();
  private int nextId = 0;

  boolean readOnly;

  /**
   * Null in read-only mode; submitWrite and dispose assume it is set.
   */
  private final WorkerThread writerThread;

  private final byte[] readBuffer;
  private final byte[] writeBuffer;
  
  private final ErrorHandler errorHandler;
}
