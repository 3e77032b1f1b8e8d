/*
 * Fills the ResourceCache with StrokeOps read from streams. loadValue opens the locator through a
 * DocumentSource that carries the error handler, and the GraphicsFactory parses the stream.
 */
package unnamed;

import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.StrokeOp;

import java.io.IOException;
import java.io.InputStream;

class StreamResourceCache extends ResourceCache
{
	public StreamResourceCache (final ScriptErrorHandler errorListener, final GraphicsFactory context)
	{
		this.errorHandler = errorListener;
		this.factory = context;
	}

	protected StrokeOp loadFromStream (final ResourceLocator locator) throws IOException
	{
		final DocumentSource ds = new DocumentSource (this.errorHandler, locator);
		final InputStream stream = ds.openInputStream ();
		try
		{
			return this.factory.loadStrokeOp (stream);
		}
		finally
		{
			// A close failure is ignored, so it cannot replace the loaded result or an exception
			// thrown while parsing.
			try
			{
				stream.close ();
			}
			catch (IOException ex)
			{
			}
		}
	}

	@Override
	protected Object loadValue (final ResourceLocator uri) throws IOException
	{
		return loadFromStream (uri);
	}

	private final ScriptErrorHandler errorHandler;
	private final GraphicsFactory factory;
}
