/*
 * Class descriptor registered as "multisample_layer" with number 837, whose instances are
 * SampleSource objects. While it declares properties, it builds a Sampler, adds it to the field
 * list, initializes it and sets the "not_engine" property. Subclasses can substitute the sampler
 * or the instance type through the two factory methods.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class MultisampleLayer extends ClassDescriptor
{
    public MultisampleLayer()
    {
        super( "multisample_layer", 837 );
    }

    @Override
    public void beginRead()
    {
        // Before reading, the model package is set from the owner's root's root.
        setModelPackage(getOwner().getRoot().getRoot());
    }

    @Override
    protected void declareProperties(List fields)
    {
        super.declareProperties( fields );
        // The sampler exists only after this runs, so getSampler returns null before properties
        // are declared.
        sampler = createSampler();
        addProperty( sampler, fields );
        // Initialization follows registration with the field list.
        sampler.initialize();
        setProperty( "not_engine", Boolean.TRUE );
    }

    @Override
    public void endRead()
    {
        super.endRead();
    }

    protected SampleSource createSampleSource()
    {
        return new SampleSource();
    }

    @Override
    public boolean isAbstract()
    {
        return false;
    }

    @Override
    public String getPrefix()
    {
        return "sampling";
    }

    public final Sampler getSampler()
    {
        return sampler;
    }

    protected Sampler createSampler()
    {
        return new Sampler();
    }

    @Override
    protected CoreBinding allocateInstance()
    {
        // Routed through createSampleSource so subclasses override only that factory.
        return createSampleSource();
    }

    private Sampler sampler;

}
