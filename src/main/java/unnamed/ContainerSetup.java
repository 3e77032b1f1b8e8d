package unnamed;

/**
 * Fills a class registry with the model's packages for a program that reads documents without
 * the application (the application registers them in registerTypes). The registry starts with the
 * core package, which is all that reading a document's metadata needs; the model's own packages
 * are added here.
 */
public final class ContainerSetup {

    /**
     * Packages are added in the order listed. With assertions on, the registry must already hold
     * its core package, which the ContainerType constructor adds.
     */
    public static void configure(ContainerType container) {
        assert container.getCorePackage() != null;
        CoreModelTypes.registerTypes(container);
        DocumentModelTypes.registerTypes(container);
        DeviceModelTypes.registerTypes(container);
        TrackModelTypes.registerTypes(container);
        Session.registerTypes(container);
        ClipModelTypes.registerTypes(container);
        NoteModelTypes.registerTypes(container);
        AutomationModelTypes.registerTypes(container);
        MixerModelTypes.registerTypes(container);
        BrowserModelTypes.registerTypes(container);
        ModulatorModelTypes.registerTypes(container);
        ControllerModelTypes.registerTypes(container);
        SamplerModelTypes.registerTypes(container);
        GridModelTypes.registerTypes(container);
        PackageModelTypes.registerTypes(container);
        ServiceRegistry.registerTypes(container);
        WidgetModelTypes.registerTypes(container);
    }

    /**
     * Only static use; there are no instances.
     */
    private ContainerSetup() {
    }
}
