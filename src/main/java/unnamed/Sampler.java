package unnamed;

/**
 * The sampler member of a multisample layer (MultisampleLayer): the engine's sampler plays the
 * layer's zones. The layer initializes it once it has added it to its members.
 */
public class Sampler extends SchemaMember
{
	public Sampler ()
	{
		// The lowercase name "sampler" differs from the class names other members pass.
		super ("sampler");
	}
}
