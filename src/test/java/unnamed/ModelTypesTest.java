package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.base.serial.ClassIdentifier;

import org.junit.jupiter.api.Test;

class ModelTypesTest {

    /** A registry filled by the type registries finds the schema's classes by id and by area name, and those declared later through the schema package. */
    @Test
    void registryFindsAreaClasses() throws Exception {
        ContainerType container = new ContainerType();
        ContainerSetup.configure(container); // as ContainerTypeRegistry.install does once at start

        ModelClass track = ProjectClasses.getTrackClass();
        // A class is found by its numeric id, and by its name under both its own area prefix
        // "track." and the shared "model." prefix.
        assertSame(track, container.getClassByIdentifier(new ClassIdentifier(track.getClassId())));
        assertSame(track, container.getClassByIdentifier(new ClassIdentifier("track." + track.getName())));
        assertSame(track, container.getClassByIdentifier(new ClassIdentifier("model." + track.getName())));
        // No package is registered under "browser".
        assertNull(container.getPackage("browser"));

        // A class declared later through the schema package is found in the "model" package by its
        // plain name.
        ModelClass gradient = ServiceRegistry.getGradientThemeClass();
        assertSame(gradient, container.getPackage("model").getClassByName(gradient.getName()));
    }
}
