/*
 * Implements the platform side of a top-level window: it creates the native window, optionally
 * with a WGL OpenGL context, paints through one of three targets, and turns native input callbacks
 * into events. Before the native window exists, painting goes to an off-screen bitmap. After that
 * it goes to a compositor when this window owns a texture uploader, and otherwise to a software
 * surface guarded by paintLock. Callers must use beginPaint, then createGraphicsOutput, then
 * endPaint, all off the display thread. Exposures that cannot be repainted at once are queued and
 * merged into the next endPaint. While the window is shown with an uploader, a dedicated thread
 * runs runRenderLoop until hiding clears renderRequested and waits on renderExit.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.IntPoint;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.IntSize;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.RectangleLists;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.Compositor;
import com.drarovan.windowing_system.CursorShape;
import com.drarovan.windowing_system.DragSource;
import com.drarovan.windowing_system.InputHandler;
import com.drarovan.windowing_system.TextInputFocus;
import com.drarovan.windowing_system.TextureUploadStrategy;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.WindowArea;
import com.drarovan.windowing_system.WindowEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL31;
import org.lwjgl.opengl.WGL;

import unnamed.Color;
import unnamed.DragPayload;
import unnamed.KeyBinding;
import unnamed.KeyPressedEvent;
import unnamed.KeyReleasedEvent;
import unnamed.KeyCode;
import unnamed.InputAction;
import unnamed.MouseButton;
import unnamed.MousePressedEvent;
import unnamed.MouseReleasedEvent;
import unnamed.Modifiers;
import unnamed.MouseEnterEvent;
import unnamed.SystemEvent;
import unnamed.MouseExitEvent;
import unnamed.MouseMovedEvent;
import unnamed.MouseWheelEvent;
import unnamed.ScrollUnit;
import unnamed.DragHandle;
import unnamed.DragEnterEvent;
import unnamed.DragExitEvent;
import unnamed.WindowRenderQueue;
import unnamed.GlCapabilities;
import unnamed.PenTool;
import unnamed.PointerPressedEvent;
import unnamed.PointerReleasedEvent;
import unnamed.PointerDevice;
import unnamed.PointerUpdatedEvent;
import unnamed.GlErrorChecker;

/**
 * Abstract base for the Win32 top-level windows. Subclasses create the native handle, decide
 * whether a surface can be reused, and react to move, resize, DPI and window-state callbacks.
 */
abstract class Win32TopLevelWindowHandle extends Win32WindowHandle implements TopLevelWindowHandle
{
   /**
    * When the display has OpenGL turned off, the shared strategy is dropped here. Later code then
    * sees null and never takes the shared-rendering path for this window.
    */
   protected Win32TopLevelWindowHandle(final Win32Display display, final int x, final int y, final int width, final int height,
                                       final TextureUploadStrategy sharedUploadStrategy)
   {
      super(display, x, y, width, height);
      this.sharedUploadStrategy = display.isOpenGlEnabled() ? sharedUploadStrategy : null;
   }

   /**
    * A window that uploads its own content and hands its events to the listener.
    */
   protected Win32TopLevelWindowHandle(final Win32Display display, final int x, final int y, final int width, final int height,
                                       final WindowEventListener eventListener)
   {
      // The cast picks the TextureUploadStrategy overload for the null argument. A null shared
      // strategy lets createNativeWindow build this window's own DefaultTextureUploader if OpenGL
      // setup succeeds.
      this(display, x, y, width, height, (TextureUploadStrategy) null);
      this.eventListener = eventListener;
   }

   /**
    * True only between createWindow's registration and dispose's unregistration. Most paint
    * methods assert it.
    */
   final boolean isCreated()
   {
      return display.isRegistered(this);
   }

   @Override
   public boolean isOpen()
   {
      return mWindowId != 0;
   }

   @Override
   public boolean isReady()
   {
      return ready;
   }

   /**
    * Alive for rendering: from creation until dispose.
    */
   @Override
   public boolean isActive()
   {
      return isOpen();
   }

   /**
    * Switches the cursor on the display thread, for input that arrives there.
    */
   final void setCursorShape(final CursorShape shape, final int x, final int y)
   {
      assert isOnDisplayThread();
      setCursor(mWindowId, shape.getCursor().getId());
   }

   @Override
   protected void createWindow()
   {
      // Registration comes after the base class has built the native window, so isCreated turns
      // true only once a handle exists.
      super.createWindow();
      display.registerWindow(this);
   }

   @Override
   protected final long createNativeWindow()
   {
      assert isOnDisplayThread();
      // An OpenGL context is attempted only when the display allows it and either a shared
      // strategy exists or the subclass reports it can render itself.
      final boolean openGlEnabled = display.isOpenGlEnabled() && (sharedUploadStrategy != null || isRenderingCapable());
      if (openGlEnabled) {
         final long wid = createWindowHandle(true);
         if (wid != 0) {
            // The device context is kept for the window's lifetime and released in disposeHandle
            // together with the GL context.
            final long hdc = Win32.GetDC(wid);
            assert hdc != 0;
            // Clears any context current on this thread before a new one is created for this
            // device context.
            WGL.wglMakeCurrent(hdc, 0);
            final long context = WGL.wglCreateContext(hdc);
            if (context != 0) {
               if (WGL.wglMakeCurrent(hdc, context)) {
                  // LWJGL needs capabilities loaded for the current context before
                  // GlCapabilities.detect can query it.
                  GL.createCapabilities();
                  final GlCapabilities capabilities = GlCapabilities.detect();
                  // The context is unbound from the display thread again, because a WGL context
                  // can be current on only one thread and runRenderLoop binds it on the render
                  // thread.
                  WGL.wglMakeCurrent(hdc, 0);
                  if (capabilities != null) {
                     // Without a shared strategy the window uploads its own content, so it gets a
                     // private uploader. The assertions record that this happens before any
                     // compositor exists or the window is shown.
                     if (sharedUploadStrategy == null) {
                        assert compositor == null;
                        assert sharedUploadStrategy == null;
                        assert !isShown();
                        assert isRenderingCapable();
                        textureUploader = new DefaultTextureUploader(this);
                     } else {
                        textureUploader = sharedUploadStrategy;
                     }
                     assert textureUploader != null;
                     // The context and device context are stored only on full success. Every
                     // failure below leaves glContext at 0, which the assertions after the branch
                     // rely on.
                     glContext = context;
                     deviceContext = hdc;
                     return wid;
                  }
                  Win32WindowingSystem.LOGGER.error("No supported texture upload approach found");
               } else {
                  Win32WindowingSystem.LOGGER.error("Could not make GL context current");
               }
            } else {
               Win32WindowingSystem.LOGGER.error("Could not create GL context");
               dispose(wid);
            }
         }
         // Each failure path ends here. Turning OpenGL off on the display makes every later window
         // skip the attempt, and this one is built without GL below.
         Win32WindowingSystem.LOGGER.error("Disabling support for Open GL");
         display.disableOpenGl();
      }
      // Clearing the shared strategy sends beginPaint and handleExposedEvent down the
      // software-surface path for this window.
      sharedUploadStrategy = null;
      assert glContext == 0;
      assert sharedUploadStrategy == null;
      assert textureUploader == null;
      return createWindowHandle(false);
   }

   /**
    * Builds the native window and returns its id. The caller treats 0 as failure.
    */
   protected abstract long createWindowHandle(final boolean openGlEnabled);


   public boolean isCursorOverridden()
   {
      return false;
   }

   @Override
   public boolean isRenderThread()
   {
      // True only on the thread currently inside runRenderLoop. renderThread is null outside that
      // loop.
      return Thread.currentThread() == renderThread;
   }

   public Compositor getCompositor()
   {
      // Each call opens a new session on the render queue. beginPaint keeps the first one in
      // compositor so it is created only once per window.
      return renderSupport.createSession();

   }

   @Override
   public TextureUploadStrategy getSharedUploadStrategy()
   {
      return sharedUploadStrategy;
   }

   @Override
   public void setClearColor(final Color clearColor)
   {
      // Read without locking on the render thread. drawCompositor copies it into a local first so
      // one frame uses a single value.
      this.clearColor = clearColor;
   }

   @Override
   public boolean beginPaint()
   {
      assert !isOnDisplayThread();
      assert isCreated();
      assert !isDisposed();
      // Without a native id, painting goes to a bitmap the size of the window. It is reused when
      // at least as large in both dimensions; for example, an 800x600 buffer is kept for a 640x480
      // window but recreated for a 1024x600 one.
      if (mWindowId == 0) {
         if (backBuffer == null) {
            backBuffer =
               getWindowingSystem().getBitmapFactory().createBitmap(getWidth(), getHeight(), PixelFormat.ARGB32);
         } else if (backBuffer.getWidth() < getWidth() || backBuffer.getHeight() < getHeight()) {
            backBuffer.dispose();
            backBuffer =
               getWindowingSystem().getBitmapFactory().createBitmap(getWidth(), getHeight(), PixelFormat.ARGB32);
         }
         return true;
      } else {
         assert mWindowId != 0;
         // This is the first paint after the native window appeared with a private uploader. The
         // compositor is created and any bitmap content is copied in as one full-window damage
         // rectangle, so earlier drawing is not lost.
         if (textureUploader != null && sharedUploadStrategy == null && compositor == null) {
            assert display.isOpenGlEnabled();
            assert isRenderingCapable();
            assert glContext != 0;
            compositor = getCompositor();
            if (backBuffer != null) {
               compositor.setSize(width, height);
               final boolean begun = compositor.beginPaint();
               // The compositor was just sized, and this paint must succeed for the copied bitmap
               // to reach it.
               assert begun;
               final Context output = compositor.createGraphicsOutput();
               output.drawBitmap(backBuffer, 0, 0);
               output.render();
               compositor.endPaint(Collections.singletonList(new LongRectangle(0L, 0L, width, height)), true);
               backBuffer.dispose();
               backBuffer = null;
            }
         }
         final boolean result;
         // The compositor path returns the compositor's own answer. The software path sets
         // painting under paintLock, so handleExposedEvent queues exposures instead of repainting
         // a surface that is being drawn.
         if (compositor != null) {
            assert display.isOpenGlEnabled();
            assert isRenderingCapable();
            assert glContext != 0;
            compositor.setSize(width, height);
            result = compositor.beginPaint();
         } else {
            assert sharedUploadStrategy == null;
            synchronized (paintLock) {
               assert !painting;
               painting = true;
               ensureSurface();
               result = true;
            }
         }
         // Once a native window exists, the bitmap has always been handed to the compositor or
         // surface by this point.
         assert backBuffer == null;
         return result;
      }
   }

   /**
    * Subclasses return false to skip creating a GL context when no shared strategy is supplied.
    */
   protected boolean isRenderingCapable()
   {
      return true;
   }

   final void drawCompositor()
   {
      assert isRenderThread();
      assert compositor != null;
      // A texture id of -1 means the compositor has no texture yet, and nothing is drawn that
      // frame.
      final int textureId = compositor.getTextureId();
      if (textureId != -1) {
         final Color clearColor = this.clearColor;
         if (clearColor != null) {
            // Alpha is forced to 0 whatever the clear colour holds.
            GL11.glClearColor(clearColor.getRed(), clearColor.getGreen(), clearColor.getBlue(), 0);
         } else {
            GL11.glClearColor(0, 0, 0, 0);
         }
         GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

         final int w = compositor.getTextureWidth();
         final int h = compositor.getTextureHeight();

         // Rectangle textures are addressed in texels rather than 0..1, so the quad's texture
         // coordinates equal its vertex coordinates: a 300x200 texture maps (300,200) to
         // (300,200).
         GL11.glBindTexture(GL31.GL_TEXTURE_RECTANGLE, textureId);
         GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
         GL11.glBegin(GL11.GL_QUADS);
         GL11.glTexCoord2f(0, 0);
         GL11.glVertex2f(0, 0);
         GL11.glTexCoord2f(w, 0);
         GL11.glVertex2f(w, 0);
         GL11.glTexCoord2f(w, h);
         GL11.glVertex2f(w, h);
         GL11.glTexCoord2f(0, h);
         GL11.glVertex2f(0, h);
         GL11.glEnd();
      }
   }

   /**
    * Runs under paintLock with painting set. It creates the surface on first use, recreates it
    * when its capacity is too small, and otherwise resizes it in place. For example, with capacity
    * 1024x768 a 1200x700 window forces recreation and an 800x600 window only resizes.
    */
   private void ensureSurface()
   {
      assert painting;
      assert isCreated();
      final int w = getWidth();
      final int h = getHeight();
      assert w > 0;
      assert h > 0;
      if (surface == null) {
         surface = display.surfaceFactory.createSurface(this);
         // Content drawn before the native window existed is copied onto the new surface, and the
         // whole window is then marked for repaint.
         if (backBuffer != null) {
            final Context output = surface.createGraphicsOutput();
            output.drawBitmap(backBuffer, 0, 0);
            output.render();
            backBuffer.dispose();
            backBuffer = null;
            surface.repaint(0, 0, width, height);
         }
      } else if (surface.getCapacityWidth() < w || surface.getCapacityHeight() < h) {
         assert backBuffer == null;
         if (surface != null) {
            surface.dispose();
         }
         surface = display.surfaceFactory.createSurface(this);
      } else {
         surface.resize(width, height);
      }
      assert surface != null;
      assert surface.getWidth() == getWidth();
      assert surface.getHeight() == getHeight();
      assert surface != null;
   }

   @Override
   public Context createGraphicsOutput()
   {
      assert !isOnDisplayThread();
      assert isCreated();
      // The target order matches beginPaint: the pre-window bitmap first, then the compositor,
      // then the software surface.
      if (backBuffer != null) {
         return backBuffer.createContext();
      }
      if (compositor != null) {
         return compositor.createGraphicsOutput();
      }
      assert painting : "beginPaint/endPaint should be called around any calls to createGraphicsOutput";
      assert surface != null;
      return surface.createGraphicsOutput();
   }

   @Override
   public void endPaint(final List areas, final boolean moveOperation)
   {
      assert !isOnDisplayThread();
      assert isCreated();
      // In bitmap mode nothing is presented. The content waits until the first paint after the
      // native window exists copies it over.
      if (backBuffer != null) {
         return;
      }
      if (compositor != null) {
         compositor.endPaint(areas, moveOperation);
         return;
      }
      assert painting;
      assert surface != null;
      assert areas != null;
      assert !areas.isEmpty();
      assert surface.getWidth() == getWidth();
      assert surface.getHeight() == getHeight();
      List regions;
      // Pending exposures are merged and painting is cleared under paintLock, so an exposure
      // arriving afterwards may repaint directly. Presenting happens outside that lock, holding
      // the surface monitor that handleExposedEvent also takes for repaint.
      synchronized (paintLock) {
         assert painting;
         regions = collectRegions(areas);
         painting = false;
      }
      synchronized (surface) {
         surface.present(regions, moveOperation);
      }
      // After presenting, a flush is requested from the display.
      display.requestFlush();
   }

   /**
    * Returns the caller's list unchanged when nothing is pending. Otherwise it converts the areas
    * and merges each pending region clipped to the window. For a 100x100 window, pending
    * (90,90,20,20) becomes (90,90,10,10) and pending (150,0,10,10) is dropped.
    */
   private List collectRegions(final List areas)
   {
      assert painting;
      assert surface != null;
      assert isCreated();
      if (pendingRegions.isEmpty()) {
         return areas;
      }
      final List result =
         new ArrayList<>(areas.size() + pendingRegions.size());
      for (final Rectangle rect : (List<Rectangle>) areas) {
         result.add(rect.toIntRectangle());
      }
      for (final IntRectangle clip : (List<IntRectangle>) pendingRegions) {
         if (clip.intersects(0, 0, width, height)) {
            // This intersects the stored rectangle in place. That is harmless only because the
            // pending list is cleared right after.
            clip.intersect(0, 0, width, height);
            RectangleLists.addMerged(clip, result);
         }
      }
      pendingRegions.clear();
      return result;
   }

   @Override
   public long getWindowId()
   {
      // Only valid while the window is open.
      assert mWindowId != 0;
      return mWindowId;
   }

   /**
    * Exposure callback on the display thread. Windows using a shared strategy ignore it. A repaint
    * happens directly only when no paint is running, the surface exists, the subclass accepts its
    * size and the rectangle fits. For example, exposure (700,500,200,50) on an 800x600 surface
    * ends at x 900 and is queued.
    */
   protected void handleExposedEvent(final int x, final int y, final int width, final int height)
   {
      assert x >= 0;
      assert y >= 0;
      assert width > 0;
      assert height > 0;
      assert isOnDisplayThread();
      if (sharedUploadStrategy != null) {
         return;
      }
      synchronized (paintLock) {
         boolean handled = false;
         if (!painting && surface != null) {
            final int sw = surface.getWidth();
            final int sh = surface.getHeight();
            if (canReuseSurface(sw, sh) && x + width <= sw && y + height <= sh) {
               handled = true;
               synchronized (surface) {
                  surface.repaint(x, y, width, height);
               }
            }
         }
         if (!handled) {
            RectangleLists.addMerged(new IntRectangle(x, y, width, height), pendingRegions);
         }
      }
   }

   /**
    * Tells whether an existing surface of the given size may be repainted for an exposure.
    */
   protected abstract boolean canReuseSurface(int width, int height);

   protected abstract void handleWindowMovedEvent(final int x, final int y);

   protected abstract void handleWindowResizedEvent(final int width, final int height);

   /**
    * The base returns 1 for any input; subclasses override it to handle DPI changes.
    */
   protected int handleDpiChanged(final int x, final int y, final int w, final int h,
                                  final int systemDpi, final int monitorDpi)
   {
      return 1;
   }

   private void postEvent(final SystemEvent event)
   {
      // Events go to the display's queue. The char, drag-exit and drop handlers use dispatchEvent
      // instead.
      display.postEvent(event);
   }

   /**
    * 5 * 2 binds first, so this is (flags >> 10) & 31: modifier bits sit at 10 to 14. For example,
    * flags 3077 (0xC05) gives 3.
    */
   private static Modifiers modifiersFrom(final int flags)
   {
      return Modifiers.fromBits(flags >> 5 * 2 & (1 << 5) - 1);
   }

   private static InputAction keyFromCode(final int code)
   {
      // Keeps the low 10 bits of the same flags word (mask 1023). For example, 3077 gives 5.
      return InputAction.fromBits(code & (1 << 5 * 2) - 1);
   }

   /**
    * Static, so the last mouse position and flags are shared by every window. A move with the same
    * root position and flags is suppressed even when it arrives in a different window.
    */
   static int lastMouseX = -1;
   static int lastMouseY = -1;
   static int lastMouseFlags = -1;

   protected void handleMouseButtonPressedEvent(final int flags, final boolean macEvent, final int buttonIndex,
                                                final int localX, final int localY,
                                                final int rootX, final int rootY, final int clickCount)
   {
      assert isOnDisplayThread();
      final MouseButton button = MouseButton.fromIndex(buttonIndex);
      if (button != null) {
         // The press's click count is remembered for the matching release.
         this.clickCount = clickCount;
         postEvent(new MousePressedEvent(this, getTimestamp(), keyFromCode(flags), macEvent,
            modifiersFrom(flags), button, toCenteredX(localX), toCenteredY(localY),
            toCenteredX(rootX), toCenteredY(rootY), toRelativeX(rootX), toRelativeY(rootY),
            clickCount));
      }

   }

   private int clickCount;

   protected void handleMouseButtonReleasedEvent(final int flags, final boolean macEvent, final int buttonIndex,
                                                 final int localX, final int localY,
                                                 final int rootX, final int rootY, final int clickCount)
   {
      assert isOnDisplayThread();
      final MouseButton button = MouseButton.fromIndex(buttonIndex);
      if (button != null) {
         final InputAction eventMask = keyFromCode(flags);
         postEvent(new MouseReleasedEvent(this, getTimestamp(), eventMask, macEvent,
            modifiersFrom(flags), button, toCenteredX(localX), toCenteredY(localY),
            toCenteredX(rootX), toCenteredY(rootY), toRelativeX(rootX), toRelativeY(rootY),
            this.clickCount + 1));
      }
   }

   /**
    * Shifts an integer pixel to its centre: 10 becomes 10.5. It is used for both local and root
    * coordinates.
    */
   public double toCenteredX(final double x)
   {
      return x + 1 / 2d;
   }

   public double toCenteredY(final double y)
   {
      return y + 1 / 2d;
   }

   private double toRelativeX(final double rootX)
   {
      // Root position relative to the display's screen origin. For example, root 100 with origin
      // -1920 gives 100.5 + 1920 = 2020.5.
      return toCenteredX(rootX) - display.getScreenOriginX();
   }

   private double toRelativeY(final double rootY)
   {
      return toCenteredY(rootY) - display.getScreenOriginY();
   }

   protected void handleMouseEnterEvent(final int flags, final boolean macEvent,
                                        final int localX, final int localY, final int rootX,
                                        final int rootY)
   {
      assert isOnDisplayThread();
      // Entering a window releases any pointer capture, and the cursor field is reset after the
      // event is posted.
      getWindowingSystem().setPointerCaptured(false);
      postEvent(
         new MouseEnterEvent(this, getTimestamp(), keyFromCode(flags), macEvent,
            modifiersFrom(flags), toCenteredX(localX), toCenteredY(localY), toCenteredX(rootX),
            toCenteredY(rootY), toRelativeX(rootX), toRelativeY(rootY)));
      cursor = null;
   }

   protected void handleMouseExitEvent(final int flags, final boolean macEvent, final int localX,
                                       final int localY, final int rootX, final int rootY)
   {
      assert isOnDisplayThread();
      postEvent(
         new MouseExitEvent(this, getTimestamp(), keyFromCode(flags), macEvent, modifiersFrom(flags),
            toCenteredX(localX), toCenteredY(localY), toCenteredX(rootX), toCenteredY(rootY),
            toRelativeX(rootX), toRelativeY(rootY)));
   }

   protected void handleMouseMovedEvent(final int flags, final boolean macEvent, final int localX,
                                        final int localY, final int rootX, final int rootY)
   {
      assert isOnDisplayThread();
      // Posts only when root position or flags differ from the last recorded values. The values
      // are recorded every time, so a repeated move is dropped.
      if (lastMouseX != rootX || lastMouseY != rootY || lastMouseFlags != flags) {
         final InputAction eventMask = keyFromCode(flags);
         postEvent(
            new MouseMovedEvent(this, getTimestamp(), eventMask, macEvent,
               modifiersFrom(flags), toCenteredX(localX), toCenteredY(localY), toCenteredX(rootX),
               toCenteredY(rootY), toRelativeX(rootX), toRelativeY(rootY)));
      }
      lastMouseX = rootX;
      lastMouseY = rootY;
      lastMouseFlags = flags;
   }

   protected void handleMouseWheelEvent(final int flags, final boolean macEvent, final int localX,
                                        final int localY, final int rootX, final int rootY, final int delta,
                                        final boolean horizontal)
   {
      assert isOnDisplayThread();
      final Modifiers modifiers = modifiersFrom(flags);
      // Wheel events are dropped while the middle button is held. The delta is halved with integer
      // division: 120 gives 60 and -3 gives -1.
      if (!modifiers.isButtonDown(MouseButton.MIDDLE)) {
         postEvent(new MouseWheelEvent(this, getTimestamp(), keyFromCode(flags), macEvent,
            modifiers, toCenteredX(localX), toCenteredY(localY), toCenteredX(rootX),
            toCenteredY(rootY), toRelativeX(rootX), toRelativeY(rootY), delta / 2,
            ScrollUnit.PIXELS, (horizontal ? Orientation.HORIZONTAL : Orientation.VERTICAL)));
      }

   }

   /**
    * Arguments come as x1, x2, y1, y2. Both ends get the same half-pixel shift, so (10,30,5,25)
    * gives origin (10.5,5.5) and size 20x20.
    */
   public DoubleRectangle boundsRect(final int x1, final int x2, final int y1, final int y2)
   {
      final double left = toCenteredX(x1);
      final double right = toCenteredX(x2);
      final double top = toCenteredY(y1);
      final double bottom = toCenteredY(y2);

      return new DoubleRectangle(left, top, right - left, bottom - top);
   }

   /**
    * The origin is the point minus the radius, shifted to pixel centre, and the size is fixed at
    * 1x1. For example, x 50 with radius 1 gives left 49.5.
    */
   public DoubleRectangle touchArea(final int x, final int y, final int radius)
   {
      final double left = toCenteredX(x - radius);
      final double right = toCenteredX(x + radius);
      final double top = toCenteredY(y - radius);
      final double bottom = toCenteredY(y + radius);

      return new DoubleRectangle(left, top, 1.0, 1.0);
   }

   protected void handleTouchPressedEvent(final int flags, final boolean macEvent, final int identifier, final int localX,
                                          final int localY, final int rootX, final int rootY,
                                          final int bboxX1, final int bboxX2, final int bboxY1, final int bboxY2,
                                          final boolean primary, final int pressure)
   {
      assert isOnDisplayThread();

      // The press is posted only when an input handler exists, with zero delta and pressure scaled
      // by 1/1024, so 512 becomes 0.5. The root point is recorded in either case for later deltas.
      if (inputHandler != null) {
         final PointerPressedEvent pressedEvent = new PointerPressedEvent(this, getTimestamp(), PointerDevice.TOUCH, keyFromCode(flags), macEvent, Modifiers.NONE,
            toCenteredX(localX), toCenteredY(localY),
            toCenteredX(rootX), toCenteredY(rootY),
            0, 0, identifier, boundsRect(bboxX1, bboxX2, bboxY1, bboxY2));

         pressedEvent.setPrimary(primary);
         pressedEvent.setPressure(pressure / 1024.0);
         pressedEvent.setDirectInput(true);

         postEvent (pressedEvent);
      }


      touchPoints.put(identifier, new IntPoint(rootX, rootY));
   }

   protected void handleTouchUpdateEvent(final int flags, final boolean macEvent, final int identifier, final int localX,
                                         final int localY, final int rootX, final int rootY,
                                         final int bboxX1, final int bboxX2, final int bboxY1, final int bboxY2,
                                         final boolean primary, final int pressure)
   {
      assert isOnDisplayThread();


      // The delta is measured from the last root point stored for this identifier and stays zero
      // for an unknown id. The half-pixel shifts cancel: previous (100,200) and current (103,198)
      // give dx 3 and dy -2.
      double dx = 0.0;
      double dy = 0.0;

      final IntPoint prevPoint =
         (IntPoint) touchPoints.get(identifier);
      if (prevPoint != null) {
         dx = toCenteredX(rootX) - toCenteredX(prevPoint.getX());
         dy = toCenteredY(rootY) - toCenteredY(prevPoint.getY());
      }

      final PointerUpdatedEvent updateEvent = new PointerUpdatedEvent(this, getTimestamp(), PointerDevice.TOUCH, keyFromCode(flags), macEvent, Modifiers.NONE,
         toCenteredX(localX), toCenteredY(localY),
         toCenteredX(rootX), toCenteredY(rootY),
         dx, dy, identifier, boundsRect(bboxX1, bboxX2, bboxY1, bboxY2));

      updateEvent.setPrimary(primary);
      updateEvent.setPressure(pressure / 1024.0);
      updateEvent.setDirectInput(true);

      // The new point is stored before the handler sees the event, so the next update measures
      // from here even when this one is consumed.
      touchPoints.put(identifier, new IntPoint(rootX, rootY));

      // When the input handler consumes the update, it is not posted to the display.
      if (inputHandler.handlePointerUpdate(updateEvent)) {
         return;
      }

      postEvent (updateEvent);
   }

   protected void handleTouchReleasedEvent(final int flags, final boolean macEvent, final int identifier, final int localX,
                                           final int localY, final int rootX, final int rootY,
                                           final int bboxX1, final int bboxX2, final int bboxY1, final int bboxY2,
                                           final boolean primary, final int pressure)
   {
      assert isOnDisplayThread();

      double dx = 0.0;
      double dy = 0.0;

      final IntPoint prevPoint =
         (IntPoint) touchPoints.get(identifier);
      if (prevPoint != null) {
         dx = toCenteredX(rootX) - toCenteredX(prevPoint.getX());
         dy = toCenteredY(rootY) - toCenteredY(prevPoint.getY());
      }

      final PointerReleasedEvent releasedEvent = new PointerReleasedEvent(this, getTimestamp(), PointerDevice.TOUCH, keyFromCode(flags), macEvent, Modifiers.NONE,
         toCenteredX(localX), toCenteredY(localY),
         toCenteredX(rootX), toCenteredY(rootY),
         dx, dy, identifier, boundsRect(bboxX1, bboxX2, bboxY1, bboxY2));

      releasedEvent.setPrimary(primary);
      releasedEvent.setPressure(pressure / 1024.0);
      releasedEvent.setDirectInput(true);

      // Removing the identifier makes a reused id start again with zero delta.
      touchPoints.remove(identifier);
      if (inputHandler.handlePointerRelease(releasedEvent)) {
         return;
      }
      postEvent (releasedEvent);
   }

   @Override
   public int getDefaultFrameRate()
   {
      return 30;
   }

   /**
    * Last root point per pointer identifier, written by both touch and pen handlers. A touch and a
    * pen reporting the same identifier share one entry.
    */
   final Map touchPoints = new HashMap<>();

   /**
    * Bit values read by decodePenFlags from the extended pen flags.
    */
   static int penFlagNone = 0x0;
   static int penBarrelFlag = 0x1;
   static int penInvertedFlag = 0x2;
   static int penEraserFlag = 0x4;

   /**
    * Each set bit adds one tool. For example, extFlags 0x5 gives BARREL and ERASER; 0 gives an
    * empty set.
    */
   private EnumSet decodePenFlags(final int flags)
   {
      final EnumSet<PenTool> result = EnumSet.noneOf(PenTool.class);
      if ((flags & penBarrelFlag) != 0) {
         result.add(PenTool.BARREL);
      }
      if ((flags & penInvertedFlag) != 0) {
         result.add(PenTool.INVERTED);
      }
      if ((flags & penEraserFlag) != 0) {
         result.add(PenTool.ERASER);
      }
      return result;
   }

   protected void handlePenPressedEvent(final int flags, final boolean macEvent, final int extFlags, final int identifier,
                                        final int localX,
                                        final int localY, final int rootX, final int rootY,
                                        final boolean primary, final int pressure)
   {
      assert isOnDisplayThread();

      double dx = 0.0;
      double dy = 0.0;

      // The point is recorded before the handler check, and the pen cursor is shown only when the
      // press is forwarded.
      touchPoints.put(identifier, new IntPoint(rootX, rootY));

      if (inputHandler != null) {
         setCursorShape(CursorShape.PEN, localX, localY);

         final PointerPressedEvent pressedEvent = new PointerPressedEvent(this, getTimestamp(), PointerDevice.PEN, keyFromCode(flags), macEvent, Modifiers.NONE,
            toCenteredX(localX), toCenteredY(localY),
            toCenteredX(rootX), toCenteredY(rootY),
            0, 0, identifier, touchArea(rootX, rootY, 1));

         pressedEvent.setPrimary(primary);
         // Multiplying by 1/1024 gives the same scale as the touch handlers: 1024 becomes 1.0.
         pressedEvent.setPressure(pressure * (1.0 / 1024.0));
         pressedEvent.setPenFlags(decodePenFlags(extFlags));
         pressedEvent.setDirectInput(true);

         postEvent (pressedEvent);
      }
   }

   protected void handlePenUpdateEvent(final int flags, final boolean macEvent, final int extFlags, final int identifier,
                                       final int localX,
                                       final int localY, final int rootX, final int rootY,
                                       final boolean primary, final int pressure)
   {
      assert isOnDisplayThread();

      double dx = 0.0;
      double dy = 0.0;

      // The previous point is read before being overwritten, so the delta uses the last update of
      // this identifier.
      final IntPoint prevPoint =
         (IntPoint) touchPoints.get(identifier);

      touchPoints.put(identifier, new IntPoint(rootX, rootY));

      if (prevPoint != null) {
         dx = toCenteredX(rootX) - toCenteredX(prevPoint.getX());
         dy = toCenteredY(rootY) - toCenteredY(prevPoint.getY());
      }

      final PointerUpdatedEvent updateEvent = new PointerUpdatedEvent(this, getTimestamp(), PointerDevice.PEN, keyFromCode(flags), macEvent, Modifiers.NONE,
         toCenteredX(localX), toCenteredY(localY),
         toCenteredX(rootX), toCenteredY(rootY),
         dx, dy, identifier, touchArea(rootX, rootY, 1));

      updateEvent.setPrimary(primary);
      updateEvent.setPressure(pressure * (1.0 / 1024.0));
      updateEvent.setPenFlags(decodePenFlags(extFlags));
      updateEvent.setDirectInput(true);

      if (inputHandler.handlePointerUpdate(updateEvent)) {
         return;
      }

      postEvent (updateEvent);
   }

   protected void handlePenReleasedEvent(final int flags, final boolean macEvent, final int extFlags, final int identifier,
                                         final int localX,
                                         final int localY, final int rootX, final int rootY,
                                         final boolean primary, final int pressure)
   {
      assert isOnDisplayThread();

      double dx = 0.0;
      double dy = 0.0;

      final IntPoint prevPoint =
         (IntPoint) touchPoints.get(identifier);

      // The identifier is forgotten before the handler runs, even if the handler consumes the
      // release.
      touchPoints.remove(identifier);
      if (prevPoint != null) {
         dx = toCenteredX(rootX) - toCenteredX(prevPoint.getX());
         dy = toCenteredY(rootY) - toCenteredY(prevPoint.getY());
      }

      final PointerReleasedEvent releasedEvent = new PointerReleasedEvent(this, getTimestamp(), PointerDevice.PEN, keyFromCode(flags), macEvent, Modifiers.NONE,
         toCenteredX(localX), toCenteredY(localY),
         toCenteredX(rootX), toCenteredY(rootY),
         dx, dy, identifier, touchArea(rootX, rootY, 1));

      releasedEvent.setPrimary(primary);
      releasedEvent.setPressure(pressure * (1.0 / 1024.0));
      releasedEvent.setPenFlags(decodePenFlags(extFlags));
      releasedEvent.setDirectInput(true);

      if (inputHandler.handlePointerRelease(releasedEvent)) {
         return;
      }

      postEvent (releasedEvent);
   }

   public KeyBinding lookupKey(final int virtualCode, final Character ch)
   {
      // The character decides only when no virtual code is given. A character not listed falls
      // through to fromVirtualKey(0).
      if (virtualCode == 0) {
         switch (ch) {
            case ';':
               return KeyCode.SEMICOLON;
            case '\'':
               return KeyCode.APOSTROPHE;
            case '[':
               return KeyCode.OPEN_BRACKET;
            case '\\':
               return KeyCode.BACKSLASH;
            case ']':
               return KeyCode.CLOSE_BRACKET;
            case '/':
               return KeyCode.SLASH;
            case '`':
               return KeyCode.BACK_QUOTE;

            case '“':
               return KeyCode.LEFT_DOUBLE_QUOTE;
            case '”':
               return KeyCode.RIGHT_DOUBLE_QUOTE;

            case 'ü':
               return KeyCode.U_DIAERESIS;
            case 'ä':
               return KeyCode.A_DIAERESIS;
            case 'å':
               return KeyCode.A_RING;
            case 'ß':
               return KeyCode.SHARP_S;
            case 'ö':
               return KeyCode.O_DIAERESIS;
            case 'ø':
               return KeyCode.O_STROKE;
            case 'æ':
               return KeyCode.AE;
         }

      }

      return KeyCode.fromVirtualKey(virtualCode);
   }

   protected void handleKeyPressedEvent(final int flags, final boolean macEvent, final int scanCode,
                                        final int virtualCode,
                                        final int vkCode, final int ch,
                                        final boolean autoRepeat, final boolean transient_)
   {
      assert isOnDisplayThread();

      // Two bindings travel with the event: one that prefers the character when the virtual code
      // is 0, and one taken straight from vkCode.
      final KeyBinding forcedBinding = lookupKey(virtualCode, new Character((char) ch));

      final KeyBinding binding = KeyCode.fromVirtualKey(vkCode);
      final InputAction eventMask = keyFromCode(flags);

      // Auto-repeats of modifier keys are dropped, so holding a modifier yields a single press.
      if (autoRepeat && forcedBinding != null && forcedBinding.isModifierKey()) {
         return;
      }

      final TextInputFocus focus = getWindowingSystem().getTextInputFocus();

      // Transient presses are swallowed while some component holds text input focus.
      if (focus != null && transient_) {
         return;
      }

      postEvent (new KeyPressedEvent(this, getTimestamp(), eventMask, macEvent, modifiersFrom(flags),
         scanCode, forcedBinding, binding, autoRepeat));
   }

   private long getTimestamp()
   {
      // Wall-clock milliseconds stamp every event built here.
      return System.currentTimeMillis();
   }

   protected void handleKeyReleasedEvent(final int flags, final boolean macEvent, final int keyCode,
                                         final int virtualCode, final int vkCode, final int ch)
   {
      assert isOnDisplayThread();

      final KeyBinding forcedBinding = lookupKey(virtualCode, new Character((char) ch));

      final KeyBinding binding = KeyCode.fromVirtualKey(vkCode);
      postEvent (new KeyReleasedEvent(this, getTimestamp(), keyFromCode(flags), macEvent,
         modifiersFrom(flags), keyCode, forcedBinding, binding));
   }

   protected void handleCharEvent(final int state, final int ch, final int mods)
   {
      // Characters are only delivered when a text input focus exists. They are dispatched directly
      // with that focus rather than queued.
      final TextInputFocus focus = getWindowingSystem().getTextInputFocus();

      if (focus != null) {
         final String str = Character.valueOf((char) ch).toString();
         if (str != null) {
            dispatchEvent(new CharTypedEvent(this, focus, str));
         }
      }
   }

   @Override
   public void startDrag(final DragSource source, final DragHandle dh, final boolean usePlatform,
                         final int transferModes)
   {
      // A platform drag is used only when requested and transferModes is not -1. Otherwise the
      // display runs its own drag. The platform path marks the handle and begins it before passing
      // it to the input handler.
      if (!usePlatform || transferModes == -1) {
         display.startDrag(source, dh, this, false);
      } else {
         dh.setPlatformDrag(true);
         dh.begin();
         inputHandler.startDrag(source, dh, transferModes);
      }
   }

   /**
    * Drag state shared by the drag-over, exit and drop callbacks. dragActive records whether a
    * DragEnterEvent has been posted for the current drag.
    */
   private long dragStartTime;
   private double dragOffsetX;
   private double dragOffsetY;
   private boolean dragActive = false;
   private double lastDragX;
   private double lastDragY;
   private int dragOperation;

   protected void handleDragEnterEvent()
   {
      assert isOnDisplayThread();

      // Native drag-enter only resets the state. The DragEnterEvent itself is posted by the first
      // drag-over that finds a payload.
      dragActive = false;
   }

   protected void startExternalDragText(final String bytes)
   {
      final ExternalDragSession session = new ExternalDragSession(display, true);
      // The text is offered under the text/plain type.
      session.addData(bytes, "text/plain");
      display.startExternalDrag(session);
   }

   protected void startExternalDragFile(final String fileNamesBytes)
   {
      final ExternalDragSession session = new ExternalDragSession(display, true);
      // Names are separated by NUL characters. String.split drops trailing empty strings, so
      // "a\0b\0" yields two names.
      final String[] fileNames = fileNamesBytes.split("[\0]");
      for(final String name : fileNames)
      {
         session.addFile(name);
      }
      display.startExternalDrag(session);
   }

   protected int handleDragOverEvent(final int x, final int y, final int allowedModes,
                                     final int flags, final boolean macEvent)
   {
      assert isOnDisplayThread();

      // Computed before lastDragX and lastDragY are overwritten below, so it compares against the
      // previous call.
      final boolean locationChanged = (!dragActive || x != lastDragX || y != lastDragY);

      // The offsets are relative to the window position fields.
      dragOffsetX = toCenteredX(x) - posX;
      dragOffsetY = toCenteredY(y) - posY;

      dragStartTime = getTimestamp();
      lastDragX = toCenteredX(x);
      lastDragY = toCenteredY(y);

      final DragPayload payload = display.getDragPayload();
      // Without a payload the drag is refused: no enter event is posted and dragActive stays
      // false.
      if (payload == null) {
         return DragAction.NOT_ALLOWED.ordinal();
      }

      // allowedModes is used as an index into DragAction values, so it must be in range.
      final DragAction modes = DragAction.values()[allowedModes];

      // The enter event is posted once per drag, before the first over event.
      if (!dragActive) {
         postEvent(new DragEnterEvent(this, dragStartTime, InputAction.NONE, false,
            Modifiers.NONE, dragOffsetX, dragOffsetY, toCenteredX(x), toCenteredY(y), 0, 0,
            display.getDragPayload()));
         dragActive = true;
      }

      if (locationChanged) {
         final InputAction eventMask = keyFromCode(flags);
         final DragOverEvent overEvent =
            new DragOverEvent(this, dragStartTime, eventMask, macEvent, Modifiers.NONE,
               dragOffsetX, dragOffsetY, toCenteredX(x), toCenteredY(y), 0, 0, display.getDragPayload(),
               modes);

         postEvent(overEvent);
         // The over event is resolved after posting, and its accepted mode is cached. A call whose
         // location did not change returns the cached ordinal.
         overEvent.resolve();
         dragOperation = overEvent.getAcceptedMode().ordinal();
      }

      return dragOperation;

   }

   protected void handleDragExitEvent()
   {
      assert isOnDisplayThread();

      // An exit event goes out only if an enter was posted. The payload is cleared unless the
      // display is running its own drag.
      if (dragActive) {

         dispatchEvent(new DragExitEvent(this, dragStartTime, InputAction.NONE, false,
            Modifiers.NONE, dragOffsetX, dragOffsetY, lastDragX, lastDragY, 0, 0, display.getDragPayload()));
         dragActive = false;
         if (!display.isInternalDragActive()) {
            display.setDragPayload((DragPayload) null);
         }
      }
   }

   protected int handleDropEvent(final int allowedModes, final int flags, final boolean macEvent)
   {
      assert isOnDisplayThread();

      // With no active drag the result is NOT_ALLOWED. Otherwise the drop is dispatched
      // synchronously, resolved, and reported to the display as handled.
      int result = DragAction.NOT_ALLOWED.ordinal();
      if (dragActive) {
         final DragAction modes = DragAction.values()[allowedModes];
         final InputAction eventMask = keyFromCode(flags);
         final DropEvent dropEvent =
            new DropEvent(this, dragStartTime, eventMask, macEvent, Modifiers.NONE, dragOffsetX,
               dragOffsetY, lastDragX, lastDragY, 0, 0, display.getDragPayload(), modes);
         dispatchEvent(dropEvent);
         dropEvent.resolve();
         dragActive = false;
         display.dropHandled = true;
         result = dropEvent.getAcceptedMode().ordinal();
      }

      // The payload is cleared after any drop, accepted or not, unless an internal drag still
      // needs it.
      if (!display.isInternalDragActive()) {
         display.setDragPayload((DragPayload) null);
      }
      return result;
   }

   /**
    * This has no effect on this platform.
    */
   @Override
   public void setDragArea(final int id, final WindowArea area, final int x, final int y)
   {
   }

   /**
    * This has no effect on this platform.
    */
   @Override
   public void setPointerGrab(final int id, final boolean grab, final int x, final int y)
   {
   }

   /**
    * Subclasses turn these native window-state callbacks into their own events.
    */
   protected abstract void handleActivatedEvent();


   protected abstract void handleDeactivatedEvent();

   protected abstract void handleWindowCloseRequestEvent();

   protected abstract void handleWindowMaximizedEvent();

   protected abstract void handleWindowFullscreenEvent();

   protected abstract void handleWindowRestoredEvent();

   protected abstract void handleWindowIconifiedEvent();

   @Override
   public void dispose()
   {
      assert isCreated();
      // The bitmap is released first. The surface is freed under paintLock so it cannot be
      // disposed while handleExposedEvent is repainting it. Unregistration happens only for an
      // open window, before the base class disposes the handle.
      if (backBuffer != null) {
         backBuffer.dispose();
         backBuffer = null;
      }
      synchronized (paintLock) {
         if (surface != null) {
            surface.dispose();
            surface = null;
         }
      }
      if (mWindowId != 0) {
         display.unregisterWindow(this);
      }
      super.dispose();
   }

   @Override
   protected void disposeHandle(final long ref)
   {
      // The GL context is deleted before its device context is released. Both are zeroed so a
      // second call skips them.
      if (glContext != 0) {
         WGL.wglDeleteContext(glContext);
         glContext = 0;
      }
      if (deviceContext != 0) {
         Win32.ReleaseDC(ref, deviceContext);
         deviceContext = 0;
      }
      super.disposeHandle(ref);
   }

   @Override
   protected void showNativeWindow()
   {
      assert isOnDisplayThread();
      super.showNativeWindow();
      // Rendering starts after the native window is shown and stops before it is hidden, so the
      // render thread only draws into a visible window.
      if (textureUploader != null) {
         startRendering();
      }
   }

   @Override
   protected void hideNativeWindow()
   {
      assert isOnDisplayThread();
      if (textureUploader != null) {
         stopRendering();
      }
      super.hideNativeWindow();
   }

   private void startRendering()
   {
      assert isOnDisplayThread();
      assert textureUploader != null;
      assert display.isOpenGlEnabled();
      assert glContext != 0;
      assert !renderRequested;
      // Setting the flag before asking the display for a render thread lets runRenderLoop's while
      // condition hold from its first check.
      renderRequested = true;
      display.startRenderThread(this);
   }

   private void stopRendering()
   {
      assert isOnDisplayThread();
      if (renderRequested) {
         assert textureUploader != null;
         assert renderThread != null;
         assert display.isOpenGlEnabled();
         // Clearing the volatile flag makes the loop leave at its next check. acquire then blocks
         // until runRenderLoop has unbound the context and released the semaphore. If interrupted,
         // the trace is printed and the display is still told to stop the thread.
         renderRequested = false;
         try {
            renderExit.acquire();
            renderRequested = false;
         } catch (final InterruptedException e) {
            e.printStackTrace();
         }
         display.stopRenderThread(this);
      }
      assert renderThread == null;
   }

   void runRenderLoop()
   {
      // This runs on the render thread started for this window. The context is bound here because
      // createNativeWindow left it unbound on the display thread.
      assert renderThread == null;
      assert glContext != 0;
      assert deviceContext != 0;
      renderThread = Thread.currentThread();
      assert isRenderThread();
      WGL.wglMakeCurrent(deviceContext, glContext);
      GL.createCapabilities();
      Win32WindowingSystem.LOGGER.info("Open GL version: " + GL11.glGetString(GL11.GL_VERSION));
      long nextFrameTime = 0;
      final long startTime = System.currentTimeMillis();
      // Integer division makes each frame 16 ms, about 62.5 frames per second.
      final long frameDurationMs = (1000 / 60);
      while (renderRequested) {
         final long frameStartTime = System.currentTimeMillis();
         if (!renderRequested) {
            break;
         }
         // On the first pass nextFrameTime is 0, so the loop does not sleep. Later passes sleep
         // only when they start before the deadline.
         if (frameStartTime < nextFrameTime) {
            try {
               Thread.sleep(nextFrameTime - frameStartTime);
            } catch (final InterruptedException e) {
               e.printStackTrace();
            }
            // The flag is re-checked after sleeping so a stop request made during the sleep skips
            // the frame.
            if (!renderRequested) {
               break;
            }
         }
         // seconds since the render loop started
         final float elapsedS = (System.currentTimeMillis() - startTime) / 1000f;
         GlErrorChecker.checkGlError();
         // The deadline is measured from the frame's start. A frame that runs past 16 ms is
         // followed at once by the next one.
         nextFrameTime = frameStartTime + frameDurationMs;
         renderSupport.dispatch();
         // When more frames are wanted, pending display updates are processed on this thread
         // before drawing.
         if (needsMoreFrames) {
            if (display.hasPendingUpdates()) {
               display.processPendingUpdates();
            }
         }
         drawFrame(elapsedS);
         GL11.glFlush();
         renderSupport.waitForCompletion(nextFrameTime);
         GlErrorChecker.checkGlError();
         Win32.SwapBuffers(deviceContext);
      }
      // renderThread is cleared before the semaphore is released, so stopRendering's closing
      // assertion holds once acquire returns.
      renderSupport.flush();
      WGL.wglMakeCurrent(0, 0);
      renderThread = null;
      renderExit.release();
   }

   private void drawFrame(final float elapsedS)
   {
      assert isRenderThread();
      assert textureUploader != null;
      GlErrorChecker.checkGlError();
      final IntSize rect = getSurfaceSize();
      final float w = rect.getWidth();
      final float h = rect.getHeight();
      // A zero-sized surface skips the frame entirely, with no viewport or state changes.
      if (w == 0 || h == 0) {
         return;
      }
      GL11.glViewport(0, 0, rect.getWidth(), rect.getHeight());
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      GL11.glEnable(GL31.GL_TEXTURE_RECTANGLE);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glMatrixMode(GL11.GL_MODELVIEW);
      GL11.glLoadIdentity();

      // The uploader's own render state is applied after the fixed defaults above, so it can
      // override them.
      textureUploader.getRenderState().apply();

      textureUploader.render(elapsedS);
   }

   /**
    * Subclasses may report a different drawable size. The default is the window size.
    */
   protected IntSize getSurfaceSize()
   {
      assert isRenderThread();
      return new IntSize(getWidth(), getHeight());
   }

   /**
    * Read by the render loop each frame; when true, the display's pending updates are processed
    * there.
    */
   boolean needsMoreFrames;
   /**
    * The surface for direct drawing.
    */
   private SoftwareSurface surface;
   /**
    * True while beginPaint was called but endPaint has not yet returned. Controls access to surface.
    */
   private boolean painting;
   /**
    * Guards access to {@code surface} and {@code painting} fields.
    */
   private final Object paintLock = new Object();
   /**
    * Damaged areas received while the surface could not be repainted directly.
    */
   private final List pendingRegions = new ArrayList();
   /**
    * Volatile because the display thread writes it and the render thread polls it.
    */
   private volatile boolean renderRequested;
   /**
    * Nonzero only after createNativeWindow fully succeeded, until disposeHandle clears it.
    */
   private long glContext;
   private long deviceContext;
   private MouseButton pressedButton = null;
   private Color clearColor;
   /**
    * Per-window render queue: it hands out compositor sessions, is dispatched each frame and is
    * flushed when the loop ends.
    */
   private WindowRenderQueue renderSupport = new WindowRenderQueue(this);
   /**
    * Set by the first beginPaint on a window with its own uploader and a native id, and used by
    * every paint after that.
    */
   Compositor compositor;
   private Thread renderThread;
   /**
    * Starts with no permits, so stopRendering waits until the loop releases one on exit.
    */
   private Semaphore renderExit = new Semaphore(0);
   /**
    * Exists only before the native window does. beginPaint or ensureSurface copies it to the real
    * target and then frees it.
    */
   private Bitmap backBuffer;
   private InputHandler inputHandler = new TopLevelEventRelay(this);
   private TextureUploadStrategy sharedUploadStrategy;
   /**
    * Either the shared strategy or this window's own uploader. It is non-null only when a GL
    * context was created, and it decides whether showing starts a render thread.
    */
   private TextureUploadStrategy textureUploader;
   /**
    * Set only by the listener constructor.
    */
   WindowEventListener eventListener;
}
