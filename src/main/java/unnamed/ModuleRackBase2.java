/*
 * Attaches a component to its device host and then runs layout, in that order.
 */
package unnamed;

public abstract class ModuleRackBase2 extends ModuleBase
{


    protected ModuleRackBase2()
    {
        super();
    }


    protected final void initialize(final DeviceContext host)
    {
        super.attach(host);
        this.onLayout();
    }

}
