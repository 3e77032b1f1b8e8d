/*
 * Caches one loaded object per ResourceLocator: get returns the stored one, or calls loadValue and
 * stores its result. The lock covers only map reads and writes, so loading runs unlocked. A load
 * that throws stores nothing.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

abstract class ResourceCache
{
	public Object get (final ResourceLocator locator) throws IOException
	{
		Object data;
		synchronized (this.cache)
		{
			data = this.cache.get (locator);
		}
		if (data == null)
		{
			data = loadValue (locator);
			assert Asserts.check(data != null);
			synchronized (this.cache)
			{
				this.cache.put (locator, data);
			}
		}
		return data;
	}

	protected abstract Object loadValue (ResourceLocator p0) throws IOException;

	private final Map cache = new HashMap ();
}
