/*
 * Class descriptor created with the key "drum_choke" and the number 1672; it reports the name
 * "drum" and is not abstract. When reading begins, it takes the property list from its type info
 * and declares the base properties first. It then declares a choke device and a choke value into
 * the same list, each built by an overridable factory method. Its binding is a new
 * ChokeController.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class DrumChokeModule
    extends ClassDescriptor
{
    private ChokeDevice chokeDevice;
    private ChokeValue chokeValue;
    
    public DrumChokeModule()
    {
        super( "drum_choke", 1672 );
    }

    @Override
    public void beginRead()
    {
        final TypeInfo type = this.getTypeInfo();
        final PropertyDeclarator properties = type.getProperties();
        this.declareProperties( properties.getList() );
    }
    
    @Override
    protected void declareProperties( List properties )
    {
        super.declareProperties( properties );
        
        // The device and value are only created here, so getChokeDevice and getChokeValue return
        // null until beginRead has run.
        this.chokeDevice = this.createChokeDevice();
        this.declareProperties( this.chokeDevice, properties );
        this.chokeDevice.getName();
        this.chokeValue = this.createChokeValue();
        this.declareProperties( this.chokeValue, properties );
        this.chokeValue.getName();
    }
    
    @Override
    public void endRead()
    {
        super.endRead();
    }
    
    
    @Override
    protected CoreBinding createBinding()
    {
        return this.createController();
    }

    /**
     * Overridable, so a subclass can supply a different controller as the binding.
     */
    protected ChokeController createController()
    {
        return new ChokeController();
    }

    
    public @Override boolean isAbstract()
    {
        return false;
    }
    
    public @Override String getName()
    {
        return "drum";
    }

    public final ChokeDevice getChokeDevice()
    {
        return this.chokeDevice;
    }

    public final ChokeValue getChokeValue()
    {
        return this.chokeValue;
    }


    protected ChokeDevice createChokeDevice()
    {
        return new ChokeDevice();
    }

    protected ChokeValue createChokeValue()
    {
        return new ChokeValue();
    }
}
