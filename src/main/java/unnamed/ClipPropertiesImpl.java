package unnamed;

/**
 * The object a track's containing clip properties are kept in; shared, so it is owned elsewhere.
 */
public class ClipPropertiesImpl extends ModelBase implements ClipPropertiesObject
{
}
