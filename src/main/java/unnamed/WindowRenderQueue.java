/*
 * Tracks the texture surfaces of one top-level window through a render cycle. Surfaces become
 * pending on the render thread and move to completed when ready. dispatch snapshots the pending
 * ones, deletes the completed ones and asks registered surfaces to render. waitForCompletion
 * invalidates the snapshot and polls until registered empties or the deadline nears. The pending
 * list also serves as the lock for pending and completed.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.WindowTexture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WindowRenderQueue {

    public WindowRenderQueue(TopLevelWindowHandle windowHandle) {
        pending = new ArrayList();
        dispatched = new ArrayList();
        completed = new ArrayList();
        toDelete = new ArrayList();
        registered = new ArrayList();
        toRender = new ArrayList();
        this.windowHandle = windowHandle;
    }

    /* package */
    void addPending(TextureSurface texture) {
        // Runs on the render thread; a texture may be pending only once and leaves through
        // markReady or flush.
        assert (isOnRenderThread());
        synchronized (pending) {
            assert (!pending.contains(texture));
            pending.add(texture);
        }
    }

    /* package */
    void markReady(TextureSurface texture) {
        // Moves the texture from pending to completed under one lock, so flush and dispatch never
        // see it in both lists.
        assert (isOnRenderThread());
        synchronized (pending) {
            assert (pending.contains(texture));
            pending.remove(texture);
            completed.add(texture);
        }
    }

    public void flush() {
        assert (isWindowActive());
        synchronized (pending) {
            for (Iterator iterator = pending.iterator(); iterator.hasNext(); ) {
                TextureSurface texture = (TextureSurface) iterator.next();
                // The contains check keeps each texture in toDelete once, so deleteTexture runs
                // once per texture.
                if (!toDelete.contains(texture))
                    toDelete.add(texture);
            }

            for (Iterator iterator1 = completed.iterator(); iterator1.hasNext(); ) {
                TextureSurface texture = (TextureSurface) iterator1.next();
                if (!toDelete.contains(texture))
                    toDelete.add(texture);
            }

            pending.clear();
            completed.clear();
        }
        // Deletion happens after the lock is released, so addPending and markReady are not held up
        // by it.
        for (Iterator iterator2 = toDelete.iterator(); iterator2.hasNext(); ) {
            TextureSurface texture = (TextureSurface) iterator2.next();
            texture.deleteTexture();
        }

        toDelete.clear();
    }

    public WindowTexture createSession() {
        assert (isOnRenderThread());
        return new TextureSurface(this);
    }

    public void dispatch() {
        assert (isWindowActive());
        assert (dispatched.isEmpty());
        assert (toDelete.isEmpty());
        // dispatch and waitForCompletion must alternate: dispatching and the dispatched list are
        // reset only at the end of waitForCompletion.
        assert (!dispatching);
        dispatching = true;
        synchronized (pending) {
            // Completed entries are deleted and cleared from the list, so each finished texture is
            // deleted once.
            dispatched.addAll(pending);
            toDelete.addAll(completed);
            completed.clear();
        }

        for (Iterator iterator = toDelete.iterator(); iterator.hasNext(); ) {
            TextureSurface texture = (TextureSurface) iterator.next();
            texture.deleteTexture();
        }

        toDelete.clear();
        // Pending entries stay in pending; dispatched is only this cycle's snapshot of them.
        for (Iterator iterator1 = dispatched.iterator(); iterator1.hasNext(); ) {
            TextureSurface texture = (TextureSurface) iterator1.next();
            texture.resetTextureValid();
        }

        drainCompleted();
    }

    public void waitForCompletion(long deadline) {
        assert (isWindowActive());
        assert (dispatching);
        for (Iterator iterator = dispatched.iterator(); iterator.hasNext(); ) {
            TextureSurface texture = (TextureSurface) iterator.next();
            texture.invalidate();
        }

        if (!registered.isEmpty()) {
            // Polls in 1 ms steps and stops 3 ms early: with deadline = now + 16, no poll starts
            // at or after now + 13. registered shrinks only through unregister, so without that
            // the loop runs until then.
            while (!registered.isEmpty() && System.currentTimeMillis() < deadline - 3L) {
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException e) {
                }
                drainCompleted();
            }
        }

        // Ends the cycle so the next dispatch's assertions hold.
        dispatched.clear();
        dispatching = false;
    }

    private void drainCompleted() {
        assert (toRender.isEmpty());
        assert (isWindowActive());
        if (!registered.isEmpty()) {
            // Iterates a copy so onRenderRequested may change registered, for example through
            // unregister, without disturbing the loop.
            toRender.addAll(registered);
            for (Iterator iterator = toRender.iterator(); iterator.hasNext(); ) {
                TextureSurface texture = (TextureSurface) iterator.next();
                texture.onRenderRequested();
            }

            toRender.clear();
        }
    }

    /* package */
    void register(TextureSurface glUp) {
        assert (isWindowActive());
        assert (glUp != null);
        assert (!registered.contains(glUp));
        // Only surfaces whose renderer is ready may be added, and each at most once.
        assert (glUp.isRendererReady());

        registered.add(glUp);
    }

    /* package */
    void unregister(TextureSurface glUp) {
        assert (isWindowActive());
        assert (glUp != null);
        assert (registered.contains(glUp));
        assert (glUp.isRendererReady());

        registered.remove(glUp);
    }

    public TopLevelWindowHandle getWindowHandle() {
        return windowHandle;
    }

    /**
     * Used only in assertions, as is isWindowActive, so with assertions off no thread or window
     * checks run.
     */
    private boolean isOnRenderThread() {
        return windowHandle.getRenderThread().isCurrentThread();
    }

    private boolean isWindowActive() {
        return windowHandle.isActive();
    }

    private final TopLevelWindowHandle windowHandle;
    private final List pending;
    private final List dispatched;
    private final List completed;
    private final List toDelete;
    private final List registered;
    private final List toRender;
    private boolean dispatching;
}
