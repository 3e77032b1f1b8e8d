package unnamed;

import com.drarovan.ramona.core.CoreObject;

/**
 * The properties of the clip that contains a track (a track's containing_clip_properties,
 * ContainingClipProperties), as the model hands them out.
 */
public interface ClipPropertiesObject extends CoreObject
{
}
