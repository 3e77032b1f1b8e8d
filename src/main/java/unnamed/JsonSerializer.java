/*
 * Turns the context's object into a JSON string: its model class writes it, with the context's
 * options, into a JsonWriter over an in-memory buffer, and the buffer is read only after the
 * writer is closed.
 */
package unnamed;

import com.drarovan.base.serial.json.JsonOptions;
import com.drarovan.base.serial.json.JsonWriter;
import com.drarovan.ramona.serial.SerialContext;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

/**
 * Writes a model object as JSON text, through its class as documents are written.
 */
public class JsonSerializer
{
	public String serialize (final JsonOptions options, final SerialContext context)
	{
		final StringWriter out = new StringWriter ();
		try
		{
			final JsonWriter writer = new JsonWriter (out, options);
			context.getObject ().getModelClass ().writeObject (context.getObject (), context.getOptions (), writer, new WriteState ());
			writer.close ();
		}
		catch (final IOException error)
		{
			// The IOException is rethrown unchecked, so callers need no throws clause.
			throw new UncheckedIOException (error);
		}
		return out.toString ();
	}
}
