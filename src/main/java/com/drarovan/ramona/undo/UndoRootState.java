package com.drarovan.ramona.undo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.ChangeListener;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.RootState;

/**
 * The root state of a document whose undo history is kept, or that is rebuilt from one. It knows
 * the objects of the tree by their managed id, and keeps knowing an object after it left the tree,
 * so recorded changes can bring it back. load() gives every object without an id one, counting
 * from firstId in steps of idStep.
 */
public class UndoRootState extends RootState
{
  private final CoreBinding root;

  private final boolean attached;

  private int nextId;

  private final int idStep;

  private final Thread modelThread;

  private final Map byId = new HashMap();

  private final List listeners = new ArrayList();

  private final List editing = new ArrayList();

  private final List scheduled = new ArrayList();

  /**
   * A null modelThread means no thread works on the model as its owner: the state is readable
   * from any thread, and no thread counts as the model thread.
   */
  public UndoRootState(final CoreBinding root, final boolean attached, final int firstId, final int idStep,
    final Thread modelThread)
  {
    super(root);
    // With a zero step, load would spin forever on a taken id.
    assert Asserts.check(idStep > 0);
    this.root = root;
    this.attached = attached;
    this.nextId = firstId;
    this.idStep = idStep;
    this.modelThread = modelThread;
  }

  @Override
  public boolean isAttached()
  {
    return this.attached;
  }

  /**
   * Indexes the whole tree, numbering the objects that have no id yet.
   */
  @Override
  public void load()
  {
    // There are two passes: existing ids are indexed first, so new numbers skip every id already
    // in the tree.
    final List all = new ArrayList();
    collect(this.root, all);
    for (final Iterator i = all.iterator(); i.hasNext();) {
      final CoreBinding binding = (CoreBinding) i.next();
      if (binding.getObjectId() != 0)
        this.byId.put(Integer.valueOf(binding.getObjectId()), binding);
    }
    for (final Iterator i = all.iterator(); i.hasNext();) {
      final CoreBinding binding = (CoreBinding) i.next();
      if (binding.getObjectId() == 0) {
        // byId also holds objects that left the tree, so their ids are skipped as well. Example:
        // with firstId 1, step 2 and id 3 taken, two new objects get 1 and then 5.
        while (this.byId.containsKey(Integer.valueOf(this.nextId)))
          this.nextId += this.idStep;
        binding.setObjectId(this.nextId);
        this.nextId += this.idStep;
      }
      // Objects that already had an id are put again under the same key, which changes nothing.
      this.byId.put(Integer.valueOf(binding.getObjectId()), binding);
    }
  }

  @Override
  public boolean isReadable()
  {
    // With no model thread, any thread may read; otherwise only the model thread may.
    return this.modelThread == null || isModelThread();
  }

  @Override
  public boolean isModelThread()
  {
    return Thread.currentThread() == this.modelThread;
  }

  /**
   * The document of the innermost open edit, else the root.
   */
  @Override
  public Document getDocument()
  {
    // Edits nest, and the last one begun is the innermost.
    if (!this.editing.isEmpty())
      return (Document) this.editing.get(this.editing.size() - 1);
    return (Document) this.root;
  }

  /**
   * Objects added to the tree since the last lookup are indexed on a miss.
   */
  @Override
  public CoreBinding findById(final int id)
  {
    // 0 is the id of unnumbered objects, so it never finds one.
    if (id == 0)
      return null;
    CoreBinding binding = (CoreBinding) this.byId.get(Integer.valueOf(id));
    // Each miss walks the whole tree, also for ids that are nowhere. Index entries of objects that
    // left the tree are kept.
    if (binding == null) {
      final List all = new ArrayList();
      collect(this.root, all);
      for (final Iterator i = all.iterator(); i.hasNext();) {
        final CoreBinding b = (CoreBinding) i.next();
        if (b.getObjectId() != 0)
          this.byId.put(Integer.valueOf(b.getObjectId()), b);
      }
      binding = (CoreBinding) this.byId.get(Integer.valueOf(id));
    }
    return binding;
  }

  @Override
  public void beginEdit(final Document document)
  {
    assert Asserts.check(document != null);
    this.editing.add(document);
  }

  @Override
  public void endEdit()
  {
    assert Asserts.check(!this.editing.isEmpty());
    this.editing.remove(this.editing.size() - 1);
    // Scheduled actions wait for the outermost edit to end, then run in scheduling order. While
    // they run no edit is open, so anything they schedule runs at once.
    if (this.editing.isEmpty()) {
      while (!this.scheduled.isEmpty())
        ((Runnable) this.scheduled.remove(0)).run();
    }
  }

  @Override
  public void schedule(final Runnable action)
  {
    assert Asserts.check(action != null);
    // Outside any edit, the action runs at once on the calling thread.
    if (this.editing.isEmpty())
      action.run();
    else
      this.scheduled.add(action);
  }

  /**
   * A listener that records changes (the undo manager's) is the recorder for every object of the
   * tree; it decides itself what it records.
   */
  @Override
  protected ChangeRecorder recorderFor(final CoreBinding owner)
  {
    // The first ChangeRecorder among the listeners is used for every owner; the owner itself is
    // not consulted.
    for (final Iterator i = this.listeners.iterator(); i.hasNext();) {
      final Object listener = i.next();
      if (listener instanceof ChangeRecorder)
        return (ChangeRecorder) listener;
    }
    return null;
  }

  @Override
  public void addListener(final ChangeListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public void removeListener(final ChangeListener listener)
  {
    this.listeners.remove(listener);
  }

  /**
   * The root, or a document held in the tree, with the id.
   */
  @Override
  public Document findDocument(final String id)
  {
    // This walks the whole tree on every call, root first. id must not be null, since equals is
    // called on it.
    final List all = new ArrayList();
    collect(this.root, all);
    for (final Iterator i = all.iterator(); i.hasNext();) {
      final Object binding = i.next();
      if (binding instanceof Document && id.equals(((Document) binding).getId()))
        return (Document) binding;
    }
    return null;
  }

  /**
   * A document that is not in the tree cannot be made here: its class is not known.
   */
  @Override
  public Document createDocument(final String id)
  {
    throw new IllegalStateException("No document with id " + id + " in " + this.root);
  }

  /**
   * The binding and the objects below it, parents first.
   */
  private static void collect(final CoreBinding binding, final List into)
  {
    into.add(binding);
    for (final Iterator i = binding.getChildren(null).iterator(); i.hasNext();)
      collect((CoreBinding) i.next(), into);
  }
}
