/*
 * Builds a multi-sample content source. The static factory initializes it from a name, a file and
 * settings, then completes it. Declaring zones adds one sample zone, with the default zone type
 * and KeyRange.DEFAULT, to the instance's own sample list. Applying settings validates them and
 * returns the object they build, leaving this source unchanged.
 */
package unnamed;

import java.io.File;

public class MultiSampleSource extends SourceBase {

    private final SampleList samples = new SampleList();

    /**
     * Initializes before completing, and getState must then be true. That check runs only with
     * assertions enabled.
     */
    public static MultiSampleSource create(final String name, final File file, final MultiSampleSettings settings) {
        final MultiSampleSource i = new MultiSampleSource();
        i.initialize(name, file, settings);
        i.complete();
        assert i.getState();
        return i;
    }

    protected MultiSampleSource() {
    }

    protected final void initialize(final String name, final File file, final MultiSampleSettings settings) {
        super.initializeBase(name, file, settings);
        onInitialized();
    }

    @Override
    protected void declareZones() {
        // Adds exactly one zone on each call, so every call grows the sample list by one.
        final SampleZone zone = createSampleZone(ZoneType.defaultZone(), KeyRange.DEFAULT);
        samples.add(zone);
    }

    @Override
    public com.drarovan.flt.packaging.core.ContentType getContentType() {
        return com.drarovan.flt.packaging.core.ContentType.MULTI_SAMPLES;
    }

    public SampleGroup createGroup(final KeyRange defaultKeyRange) {
        return SampleGroup.create(this);
    }

    /**
     * The validity check runs only with assertions on. The returned source comes from the
     * settings, not from this instance.
     */
    public MultiSampleSource withSettings(final MultiSampleSettings clipSettings) {
        assert clipSettings.isValid();
        return clipSettings.build();
    }

    @Override
    public ModelBase applySettings(final MultiSampleSettings clipSettings) {
        return withSettings(clipSettings);
    }

    @Override
    public SampleGroup createGroupFor(final KeyRange defaultKeyRange) {
        return createGroup(defaultKeyRange);
    }

    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getContext();
    }

}
