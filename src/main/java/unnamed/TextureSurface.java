/*
 * Keeps a CPU-side ARGB bitmap for a window and mirrors it into an OpenGL rectangle texture.
 * Drawing calls acquire, draws through getBitmapTexture, then calls releaseRegions to queue the
 * changed rectangles. Texture calls go through getTextureId, which uploads the queued regions, or
 * the whole image at a new size, through a PixelTransfer and marks the surface dirty until
 * flushTexture swaps in any new texture. The lock guards state shared by both sides: sizeChanged
 * blocks texture updates while drawing is open, and dirty blocks new drawing until the upload is
 * flushed.
 */
package unnamed;

import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.RectangleLists;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.RenderSurface;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL31;

class TextureSurface implements RenderSurface
{
	protected TextureSurface(final WindowRenderQueue factory)
	{
		// The window must be open; the display and graphics factory are taken from its handle once
		// and never change.
		assert factory != null;
		mFactory = factory;
		assert factory.getWindowHandle().isOpen();
		window = factory.getWindowHandle();
		display = window.getDisplay();
		mGraphicsContext = display.getGraphicsFactory();
	}

	@Override
	public void release()
	{
		// Must not be called between acquire and releaseRegions. Only a registered surface frees
		// its bitmap and memory and is marked ready on the queue.
		assert isDisplayReady();
		assert !sizeChanged;
		if (registered)
		{
			// Freed under the lock because ensureTexture reads bitmap and memory under the same
			// lock.
			synchronized (lock)
			{
				if (bitmap != null)
					releaseBitmap();
				if (memory != null)
					freeMemory();
			}

			registered = false;
			mFactory.markReady(this);
		}
		assert bitmap == null;
		assert memory == null;
	}

	public int getWidth()
	{
		assert isDisplayReady();
		return width;
	}

	public int getHeight()
	{
		assert isDisplayReady();
		return height;
	}

	private boolean isDisplayReady()
	{
		return display.isReady();
	}

	boolean isWindowReady()
	{
		return window.isReady();
	}

	@Override
	public void setSize(int width, int height)
	{
		assert isDisplayReady();
		// Only records the size; the backing is resized on the next acquire.
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean acquire()
	{
		assert isDisplayReady();
		// The first call registers the surface with the queue as pending.
		if (!registered)
		{
			mFactory.addPending(this);
			registered = true;
		}
		synchronized (lock)
		{
			// A second acquire without releaseRegions in between breaks this assertion.
			assert !sizeChanged;
			// Refuses while an upload is in flight or a texture request arrived during drawing;
			// otherwise drawing opens and the bitmap is made to match the current size.
			if (dirty || invalidated)
				return false;
			requestedWidth = width;
			requestedHeight = height;
			sizeChanged = true;
			updateBacking();
			return true;
		}
	}

	private void updateBacking()
	{
		assert sizeChanged;
		assert isDisplayReady();
		assert !dirty;

		int width = getWidth();
		int height = getHeight();
		assert width > 0;
		assert height > 0;

		if (bitmap != null)
		{
			// Example: a 100x50 bitmap with a new size of 100x60 is released and reallocated,
			// while an unchanged size keeps the bitmap.
			if (bitmap.getWidth() != (int) width || bitmap.getHeight() != (int) height)
			{
				releaseBitmap();
			}
		}

		if (bitmap == null)
			allocateBitmap();
		assert bitmap != null;
		assert memory != null;
	}

	private void allocateBitmap()
	{
		assert isDisplayReady();
		assert bitmap == null;
		assert requestedWidth == width;
		assert requestedHeight == height;
		assert !dirty;

		// Titled windows get a backing store rounded up past the next multiple of the alignment
		int alignedWidth, alignedHeight;
		int alignment = 16;
		if (window instanceof TitledWindowHandle)
		{
			// Example: 100 gives (6+1)*16 = 112, and 96 also gives 112, so an exact multiple still
			// gains a full 16.
			alignedWidth = (requestedWidth / alignment + 1) * alignment;
			alignedHeight = (requestedHeight / alignment + 1) * alignment;
		}
		else
		{
			alignedWidth = requestedWidth;
			alignedHeight = requestedHeight;
		}

		// The memory block is the stride times the aligned height, but the bitmap uses the
		// requested size, so the block can be larger than the bitmap needs.
		int memSize = mGraphicsContext.getStride(alignedWidth, alignedHeight, PIXEL_FORMAT) * alignedHeight;
		assert memSize > 0;

		// An existing block is reused whenever it holds at least memSize bytes, so shrinking keeps
		// the larger block.
		if (memory != null)
		{
			if (memory.size() < memSize)
			{
				freeMemory();
				assert memory == null;
			}
		}

		if (memory == null)
			allocateMemory(memSize);

		bitmap = mGraphicsContext.createBitmap(memory, requestedWidth, requestedHeight, PIXEL_FORMAT, false);
	}

	protected void allocateMemory(int requiredMemory)
	{
		assert requiredMemory > 0;
		assert memory == null;
		assert !dirty;

		memory = NativeMemoryBlock.allocate(requiredMemory);
		memoryAllocated = true;
	}

	protected void freeMemory()
	{
		assert memory != null;
		assert !dirty;

		memory.free();
		memory = null;
	}

	private void releaseBitmap()
	{
		assert isDisplayReady();
		assert bitmap != null;
		assert memory != null;

		bitmap.dispose();
		// The disposed bitmap must no longer hold the memory block before the block is freed or
		// reused.
		assert !memory.isInUse();
		bitmap = null;
	}

	@Override
	public Context getBitmapTexture()
	{
		assert isDisplayReady();
		assert sizeChanged;
		assert bitmap != null;
		assert requestedWidth == width;
		assert requestedHeight == height;
		assert !dirty;

		// Valid only between a successful acquire and releaseRegions.
		return bitmap.createContext();
	}

	@Override
	public void releaseRegions(List regions, boolean flip)
	{
		assert isDisplayReady();
		assert sizeChanged;
		synchronized (lock)
		{
			for (Iterator i = regions.iterator(); i.hasNext();)
			{
				Rectangle r = (Rectangle) i.next();
				// Each rectangle is added to pendingRegions by RectangleLists.addMerged; the next
				// ensureTexture uploads them.
				RectangleLists.addMerged(r.toIntRectangle(), pendingRegions);
			}

			// Clearing sizeChanged closes drawing and lets ensureTexture use the bitmap again.
			sizeChanged = false;
		}
	}

	@Override
	public int getTextureId()
	{
		assert isWindowReady();
		// Runs ensureTexture at most once per resetTextureValid and returns the cached id
		// otherwise; the id is -1 if no texture exists yet.
		if (!textureValid)
		{
			ensureTexture();
			textureValid = true;
		}
		return textureId;
	}

	public void resetTextureValid()
	{
		assert isWindowReady();
		ensureRenderer();
		textureValid = false;
	}

	public void invalidate()
	{
		assert isWindowReady();
		// Clears invalidated, which makes acquire refuse, only after resetTextureValid has forced
		// a new texture check.
		if (invalidated && !textureValid)
			invalidated = false;
	}

	private void ensureTexture()
	{
		assert isWindowReady();
		boolean requestedResize = false;
		synchronized (lock)
		{
			// Drawing is still open, so nothing is uploaded; invalidated makes acquire refuse
			// until flushTexture or invalidate clears it.
			if (sizeChanged)
			{
				invalidated = true;
				return;
			}
			if (bitmap == null)
				return;
			if (dirty)
				return;
			// A zero requested size drops any texture and leaves textureId at -1.
			if (requestedWidth == 0 || requestedHeight == 0)
			{
				if (textureId != -1)
				{
					GL11.glDeleteTextures(textureId);
					textureId = -1;
				}
				textureId = -1;
				return;
			}
			assert memory != null;
			// Example: an existing 112x80 texture with a 112x96 request needs a new texture.
			requestedResize = textureId == -1
					|| textureWidth != requestedWidth
					|| textureHeight != requestedHeight;
			if (requestedResize)
			{
				// The new texture stays pending so the old one remains usable until flushTexture
				// swaps it in; when no texture exists, it becomes current at once.
				assert pendingTextureId == -1;
				pendingTextureId = GL11.glGenTextures();
				assert pendingTextureId != -1;
				pendingWidth = requestedWidth;
				pendingHeight = requestedHeight;
				if (textureId == -1)
				{
					textureId = pendingTextureId;
					textureWidth = pendingWidth;
					textureHeight = pendingHeight;
				}
			}
			assert drawnRegions.isEmpty();
			// The queued regions move to drawnRegions for this upload, and the queue is emptied.
			drawnRegions.addAll(pendingRegions);
			pendingRegions.clear();
			if (requestedResize || !drawnRegions.isEmpty())
			{
				// dirty is set under the lock, and acquire checks it under the same lock, so new
				// drawing is refused until the upload is flushed.
				assert !dirty;
				dirty = true;
			}
		}
		// Rendering runs outside the lock. If dirty is still set afterwards, the surface is
		// registered with the queue, which requires a renderer reporting isCompressed.
		if (dirty)
		{
			assert requestedResize || !drawnRegions.isEmpty();
			renderTexture(requestedResize);
			if (dirty)
			{
				assert renderer.isCompressed();
				mFactory.register(this);
			}
		}
		assert drawnRegions.isEmpty();
		assert textureId != -1;
		assert textureWidth > 0;
		assert textureHeight > 0;
	}

	protected void onRenderRequested()
	{
		assert isWindowReady();
		assert dirty;
		// Lets the renderer poll its pending upload through validate; must be called only while
		// dirty.
		renderer.validate();
	}

	private void renderTexture(boolean requestedResize)
	{
		assert isWindowReady();
		assert !requestedResize || pendingTextureId != -1;
		assert requestedResize || pendingTextureId == -1;
		assert dirty;
		ensureRenderer();
		int id;
		int width;
		int height;
		// A resize uploads into the pending texture at the new size, and any other upload goes
		// into the current texture; either way the size must match the bitmap.
		if (requestedResize)
		{
			id = pendingTextureId;
			width = pendingWidth;
			height = pendingHeight;
		}
		else
		{
			id = textureId;
			width = textureWidth;
			height = textureHeight;
		}
		assert id != -1;
		assert width > 0;
		assert height > 0;
		assert width == bitmap.getWidth();
		assert height == bitmap.getHeight();

		GL11.glViewport(0, 0, width, height);
		GlErrorChecker.checkGlError();

		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GlErrorChecker.checkGlError();
		GL11.glLoadIdentity();
		GlErrorChecker.checkGlError();
		// Sets a unit orthographic projection over a viewport the size of the texture.
		GL11.glOrtho(0, 1, 0, 1, -1, 1);
		GlErrorChecker.checkGlError();

		// Rectangle textures are addressed in pixel coordinates rather than normalised ones.
		GL11.glBindTexture(GL31.GL_TEXTURE_RECTANGLE, id);
		GlErrorChecker.checkGlError();
		renderer.upload(requestedResize, width, height, drawnRegions);
		GlErrorChecker.checkGlError();

		drawnRegions.clear();
	}

	void flushTexture()
	{
		assert isWindowReady();
		assert dirty;
		// Clears dirty and invalidated under the lock so acquire can succeed again, then swaps in
		// any pending texture and posts a no-op action to the display's event loop.
		if (invalidated || dirty)
		{
			synchronized (lock)
			{
				dirty = false;
				invalidated = false;
			}
			// Unregisters only when the renderer reports isCompressed, which is the same condition
			// ensureTexture asserts before registering.
			if (isRendererReady())
				mFactory.unregister(this);
			if (pendingTextureId != -1)
			{
				// Example: with an old id of 5 and a pending id of 7, texture 5 is deleted and 7
				// becomes current; when no texture existed, the ids are equal and nothing is
				// deleted.
				if (textureId != -1 && textureId != pendingTextureId)
					GL11.glDeleteTextures(textureId);
				textureId = pendingTextureId;
				textureWidth = pendingWidth;
				textureHeight = pendingHeight;
				pendingTextureId = -1;
			}
			display.getEventLoop().post(noOpRunnable);
		}
	}

	private void ensureRenderer()
	{
		assert isWindowReady();
		// rendererFactory starts from RenderState.getHandler() and falls back to
		// GlCapabilities.create() when that is null; the renderer is created once and then reused.
		if (rendererFactory == null)
			rendererFactory = GlCapabilities.create();
		assert rendererFactory != null;
		if (renderer == null)
			renderer = rendererFactory.createRenderer(this);
	}

	@Override
	public int getTextureWidth()
	{
		assert isWindowReady();
		assert textureId != -1;
		return textureWidth;
	}

	@Override
	public int getTextureHeight()
	{
		assert isWindowReady();
		assert textureId != -1;
		return textureHeight;
	}

	void deleteTexture()
	{
		assert isWindowReady();
		if (textureId != -1)
		{
			GL11.glDeleteTextures(textureId);
			textureId = -1;
		}
		// Calls release on the renderer but keeps the renderer object for later uploads.
		if (renderer != null)
			renderer.release();
	}

	protected boolean isRendererReady()
	{
		// Dereferences renderer, which stays null until ensureRenderer has run.
		return renderer.isCompressed();
	}

	static final PixelFormat PIXEL_FORMAT;
	private final WindowRenderQueue mFactory;
	private boolean registered;
	private final Display display;
	private final TopLevelWindowHandle window;
	/**
	 * Size captured by acquire, from which the bitmap and textures are built.
	 */
	int requestedWidth;
	int requestedHeight;
	private int width;
	private int height;
	NativeMemoryBlock memory;
	boolean memoryAllocated;
	Bitmap bitmap;
	/**
	 * True while drawing is open, from acquire until releaseRegions.
	 */
	private boolean sizeChanged;
	private final Object lock = new Object();
	/**
	 * -1 means no texture exists.
	 */
	private int textureId = -1;
	int textureWidth;
	int textureHeight;
	/**
	 * Texture built at a new size and waiting for flushTexture to make it current; -1 when there
	 * is none.
	 */
	private int pendingTextureId = -1;
	private int pendingWidth;
	private int pendingHeight;
	/**
	 * Set while an upload is in flight; acquire refuses to start drawing while it is set.
	 */
	boolean dirty;
	/**
	 * Set when a texture request arrives while drawing is open; acquire refuses until it is
	 * cleared.
	 */
	private boolean invalidated;
	/**
	 * Rectangles released by drawing that wait for the next upload.
	 */
	private final List pendingRegions = new ArrayList();
	/**
	 * Regions of the current upload; empty outside ensureTexture.
	 */
	private final List drawnRegions = new ArrayList();
	final GraphicsFactory mGraphicsContext;
	/**
	 * Set once getTextureId has run ensureTexture; resetTextureValid clears it.
	 */
	private boolean textureValid;
	private static final RenderAction noOpRunnable;
	private GlCapabilities rendererFactory = RenderState.getHandler();
	private PixelTransfer renderer;

	static
	{
		PIXEL_FORMAT = PixelFormat.ARGB32;
		noOpRunnable = new NoOpRunnable();
	}
}
