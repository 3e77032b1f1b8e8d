/*
 * Base for devices that hand both copying and type lookup to the engine held by ServiceRegistry.
 * All of its copy-returning methods, clone included, go through getEngineDevice. Each of those
 * calls therefore asks the engine for a fresh copy. Every descriptor and context getter returns
 * the engine object itself.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class AbstractDevice extends ModelObject implements CopyableModel
{
    protected AbstractDevice() {
    }
    
    protected final void initHook() {
    }
    
    // copies this device through its engine type
    public EngineDevice getEngineDevice() {
        // The double cast needs this object to be an EngineDevice at runtime; any other subclass
        // fails here with ClassCastException before the engine is reached.
        return (EngineDevice) ServiceRegistry.getEngine().copy((CoreObject) (EngineDevice) this);
    }
    
    public Engine getEngine() {
        return ServiceRegistry.getEngine();
    }
    
    @Override
    public ObjectType getTypeDescriptor() {
        return this.getEngine();
    }
    
    @Override
    public ModelObject copyModelObject() {
        return this.getEngineDevice();
    }
    
    @Override
    public ModelNode copyNode() {
        return this.getEngineDevice();
    }
    
    @Override
    public ObjectType getClassDescriptor() {
        return this.getEngine();
    }
    
    @Override
    public CoreBinding copyBinding() {
        return this.getEngineDevice();
    }
    
    @Override
    public ClipContext getClipContext() {
        return this.getEngine();
    }
    
    @Override
    public ObjectType getObjectType() {
        return this.getEngine();
    }
    
    @Override
    public CoreObject copyCoreObject() {
        return this.getEngineDevice();
    }
    
    @Override
    public Object clone() {
        return this.getEngineDevice();
    }
}
