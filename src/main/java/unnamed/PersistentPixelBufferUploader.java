/*
 * Uploads texture pixels through a persistently mapped pixel unpack buffer. upload binds the
 * buffer, recreating it when isMapped reports true, lets PixelTransfer perform the transfer and
 * then inserts a fence. validate polls that fence without blocking; once it has signalled,
 * validate deletes it, clears the pending flag and calls flush. uploadPending and fence allow only
 * one upload in flight at a time, and release unmaps and deletes the buffer.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.ARBSync;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL21;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL44;

class PersistentPixelBufferUploader extends PixelTransfer
{
	PersistentPixelBufferUploader(final TextureSurface surface)
	{
		super(surface);
	}

	@Override
	public boolean isCompressed()
	{
		return true;
	}

	@Override
	public void upload(boolean flip, int width, int height, final List regions)
	{
		// A new upload must not start until validate has seen the previous fence signal.
		assert (!uploadPending);
		uploadPending = true;
		allocateBuffer(width, height);
		assert bufferId != 0;

		GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
		GlErrorChecker.checkGlError();

		super.upload(flip, width, height, regions);

		assert fence == 0L;
		fence = ARBSync.glFenceSync(ARBSync.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
		GlErrorChecker.checkGlError();
		assert fence != 0L;
	}

	@Override
	protected void validate()
	{
		assert uploadPending;
		assert fence != 0L;
		// A timeout of 0 makes this a non-blocking poll, and the flush bit pushes queued commands
		// so the fence can signal. Any other result, such as a timeout, leaves the state
		// unchanged, so the caller must poll again.
		int result = ARBSync.glClientWaitSync(fence, ARBSync.GL_SYNC_FLUSH_COMMANDS_BIT, 0);

		if (result == ARBSync.GL_CONDITION_SATISFIED
				|| result == ARBSync.GL_ALREADY_SIGNALED
				|| result == ARBSync.GL_SIGNALED)
		{
			ARBSync.glDeleteSync(fence);
			fence = 0L;
			uploadPending = false;
			flush();
		}
	}

	@Override
	protected long getMappedAddress()
	{
		// Returns 0 and only asserts that the transfer is not in its mapped state.
		assert isMapped() == false;
		return 0L;
	}

	private void allocateBuffer(int width, int height)
	{
		assert isAvailable();
		assert isDirty();

		if (isMapped())
		{
			if (bufferId != 0)
			{
				GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
				GlErrorChecker.checkGlError();
				// The old buffer is unmapped and deleted because storage made by glBufferStorage
				// is immutable and cannot be given a new size.
				GL15.glUnmapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER);
				GL15.glDeleteBuffers(bufferId);
				GlErrorChecker.checkGlError();
				bufferId = 0;
			}

			assert bufferId == 0;
			bufferId = GL15.glGenBuffers();
			GlErrorChecker.checkGlError();
			assert bufferId != 0;

			GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
			GlErrorChecker.checkGlError();

			bufferSize = getBitmap().getSize();
			int flags = GL30.GL_MAP_WRITE_BIT | GL44.GL_MAP_PERSISTENT_BIT;
			// The immutable storage is sized to the bitmap and filled with a copy of the current
			// memory block's contents.
			GL44.nglBufferStorage(GL21.GL_PIXEL_UNPACK_BUFFER, bufferSize, getMemory().getAddress(), flags);
			GlErrorChecker.checkGlError();

			releaseBuffers();

			// Persistent mapping keeps the pointer valid while GL uses the buffer. The
			// unsynchronized flag skips implicit waits, which is why upload sets a fence and
			// validate polls it.
			long address = GL30.nglMapBufferRange(GL21.GL_PIXEL_UNPACK_BUFFER, 0, bufferSize,
					GL30.GL_MAP_WRITE_BIT | GL30.GL_MAP_UNSYNCHRONIZED_BIT | GL44.GL_MAP_PERSISTENT_BIT);
			GlErrorChecker.checkGlError();

			if (address == 0L)
				throw new RuntimeException("glMapBufferRange returned null pointer");

			bindMemory(address, bufferSize, width, height);
		}
	}

	@Override
	public void release()
	{
		// Does nothing once bufferId is 0, so repeated calls delete the buffer only once.
		if (bufferId != 0)
		{
			GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
			GlErrorChecker.checkGlError();
			GL15.glUnmapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER);
			GL15.glDeleteBuffers(bufferId);
			GlErrorChecker.checkGlError();
			bufferId = 0;
		}
	}

	/**
	 * 0 means no buffer exists.
	 */
	private int bufferId;
	private int bufferSize;
	private boolean uploadPending;
	/**
	 * Sync object of the outstanding upload; 0 when none is pending.
	 */
	private long fence;
}
