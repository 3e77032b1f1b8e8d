package unnamed;

import java.util.List;

/**
 * Renders tracks of a document to audio files (the first commit also calls it BounceTask). The
 * audio is rendered by the audio engine the document is connected to; the engine is a separate
 * process that is not here, so a job on a document without an engine finishes unsuccessfully at
 * once.
 */
public abstract class RenderJob
{
	private final Project document;
	private final List tracks;
	private final String[] outputPaths;
	private final double rangeStart;
	private final double rangeEnd;
	private final SampleFormat format;
	private final boolean includeTail;

	/**
	 * The list and the array are kept, not copied, so the caller's later changes show through the
	 * getters.
	 */
	protected RenderJob (final Project document, final List tracks, final String[] outputPaths, final double rangeStart,
			final double rangeEnd, final SampleFormat format, final boolean includeTail)
	{
		this.document = document;
		this.tracks = tracks;
		this.outputPaths = outputPaths;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.format = format;
		this.includeTail = includeTail;
	}

	/** Starts the render with the given settings; onFinished tells how it ended. */
	public void start (final RenderSettings settings)
	{
		// onFinished runs here, before start returns, on the caller's thread.
		if (!document.isEngineConnected ())
		{
			onFinished (false);
			return;
		}
		// A connected engine would take the job through the document's engine link, which carries
		// no render request in this program: the render cannot be made.
		onFinished (false);
	}

	public Project getDocument ()
	{
		return document;
	}

	public List getTracks ()
	{
		return tracks;
	}

	/**
	 * The array itself; changes made to it change the job's paths.
	 */
	public String[] getOutputPaths ()
	{
		return outputPaths;
	}

	/** Called once when the job ends, true when every output file was written. */
	protected abstract void onFinished (boolean success);
}
