/*
 * Function named get_content_start_beat_time with id 6302, marked not_engine by configure.
 * Evaluating it returns the start beat of the bound object, which is cast to BeatTimeSource.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class ContentStartBeatTimeFunction extends BaseFunction
{
    protected void configure()
    {
        set( "not_engine", Boolean.TRUE );
    }

    public ContentStartBeatTimeFunction()
    {
        super( "get_content_start_beat_time", 6302 );
    }

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getReferences();
    }

    @Override
    public Descriptor getDescriptor()
    {
        return TypeFactory.create();
    }

    public Double getStartBeatTime( CoreBinding self, List arguments )
    {
        // self must be non-null and a BeatTimeSource or the cast throws ClassCastException;
        // arguments are ignored.
        assert Asserts.check( self != null );
        BeatTimeSource clip = (BeatTimeSource) self;
        return clip.getStartBeat();
    }

    @Override
    public Object evaluate( CoreBinding self, List arguments )
    {
        return getStartBeatTime( self, arguments );
    }
}
