package unnamed;

import com.drarovan.flt.app.Application;

/**
 * What a device shown in a lane asks its host for: the base model and its owner, meta-model views
 * and editors, the library and tracks by id. The application is the host.
 */
public interface DeviceHost
{
    /** The host serving the devices of chain in lane: the application's own. */
    static DeviceHost create(final DeviceChain chain, final Lane lane, final LaneHandle handle)
    {
        // Ignores chain, lane and handle, so every caller gets the one application instance. The
        // cast fails with ClassCastException if the application is not a DeviceHost.
        return (DeviceHost)Application.getInstance();
    }

    Model getBaseModel();

    Owner getOwner();

    MetaModelView getMetaModelView(MetaModel model);

    MetaModelEditor getMetaModelEditor(MetaModel model);

    Library getLibrary();

    TrackHandle getTrack(int id);
}
