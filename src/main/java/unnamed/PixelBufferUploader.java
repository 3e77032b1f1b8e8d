/*
 * Uploads texture pixels through a pixel unpack buffer that is mapped into client memory only
 * between uploads. upload unmaps any existing buffer, recreates it when isMapped reports true,
 * binds it, lets PixelTransfer perform the transfer and sets a fence. validate polls the fence;
 * once it has signalled, validate maps the buffer again with glMapBuffer, passes the address to
 * bindMemory and calls flush. Only one upload may be pending at a time.
 */
package unnamed;

import com.drarovan.graphics.Bitmap;

import java.util.List;

import org.lwjgl.opengl.ARBSync;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL21;

class PixelBufferUploader extends PixelTransfer
{
	PixelBufferUploader(final TextureSurface surface)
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
		assert (!uploadPending);
		uploadPending = true;

		if (bufferId != 0)
		{
			GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
			// GL cannot read from a buffer while it is mapped without persistence, so the buffer
			// is unmapped before the transfer uses it.
			GL15.glUnmapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER);
			GlErrorChecker.checkGlError();
		}

		allocateBuffer();
		GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
		GlErrorChecker.checkGlError();

		super.upload(flip, width, height, regions);

		assert fence == 0L;
		fence = ARBSync.glFenceSync(ARBSync.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
		GlErrorChecker.checkGlError();
		assert fence != 0L;
	}

	@Override
	protected long getMappedAddress()
	{
		assert isMapped() == false;
		return 0L;
	}

	private void allocateBuffer()
	{
		assert isAvailable();
		assert isDirty();

		if (isMapped())
		{
			if (bufferId != 0)
			{
				// No unmap is needed here because upload has already unmapped the old buffer.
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

			final Bitmap bmp = getBitmap();
			bufferSize = bmp.getSize();
			// format and type store the bitmap's width and height, which mapBuffer later passes to
			// bindMemory.
			format = bmp.getWidth();
			type = bmp.getHeight();
			// The stream-draw storage is sized to the bitmap and filled with a copy of the current
			// memory block's contents.
			GL15.nglBufferData(GL21.GL_PIXEL_UNPACK_BUFFER, bufferSize, getMemory().getAddress(),
					GL15.GL_STREAM_DRAW);
			GlErrorChecker.checkGlError();

			releaseBuffers();
		}
	}

	@Override
	public void release()
	{
		// Deletes without unmapping; GL unmaps a buffer implicitly when it is deleted while
		// mapped.
		if (bufferId != 0)
		{
			GL15.glDeleteBuffers(bufferId);
			GlErrorChecker.checkGlError();
			bufferId = 0;
		}
	}

	@Override
	protected void validate()
	{
		assert uploadPending;
		assert fence != 0L;
		// A timeout of 0 makes this a non-blocking poll; any result other than signalled leaves
		// the upload pending for a later call.
		int result = ARBSync.glClientWaitSync(fence, ARBSync.GL_SYNC_FLUSH_COMMANDS_BIT, 0);
		GlErrorChecker.checkGlError();

		if (result == ARBSync.GL_CONDITION_SATISFIED
				|| result == ARBSync.GL_ALREADY_SIGNALED
				|| result == ARBSync.GL_SIGNALED)
		{
			ARBSync.glDeleteSync(fence);
			GlErrorChecker.checkGlError();
			fence = 0L;
			uploadPending = false;
			// The buffer is mapped again only after the fence has signalled, ready for the next
			// write.
			mapBuffer();
			flush();
		}
	}

	private void mapBuffer()
	{
		assert bufferId != 0;
		GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
		GlErrorChecker.checkGlError();
		// The buffer is mapped write-only, and a zero address throws instead of binding.
		long address = GL15.nglMapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, GL15.GL_WRITE_ONLY);
		GlErrorChecker.checkGlError();

		if (address != 0L)
		{
			bindMemory(address, bufferSize, format, type);
		} else
		{
			throw new RuntimeException("Error mapping pixel buffer into client address space");
		}
	}

	private int bufferId;
	private int bufferSize;
	private int format;
	private int type;
	private boolean uploadPending;
	private long fence;
}
