/*
 * Builds projects and checks the device graph made from them, and the loading of core device files
 * into a chain. ProjectGraph.of builds a new graph each time, so the second feedback check sees
 * the receiver added after the first graph was made.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.document.core.master.device.Device;

import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ProjectGraphTest {
    /** A chain's devices are in the graph; a sidechain fed from further down the chain is a loop. */
    @Test
    void sidechainFromDownstreamIsAFeedbackLoop() {
        Project project = Project.createNew("test");
        project.setInitialValues(1, 0);
        Track track = (Track) project.getMainTrackGroup().getChildTrack(0);
        Device first = new Device(new DeviceInfo(UUID.randomUUID(), "first"));
        Device second = new Device(new DeviceInfo(UUID.randomUUID(), "second"));
        // insertDevice positions and getDeviceAt indexes differ: second, inserted at 2, is read
        // back at 1.
        track.getDeviceChain().insertDevice(1, first);
        track.getDeviceChain().insertDevice(2, second);
        assertSame(second, track.getDeviceChain().getDeviceAt(1));

        ProjectGraph graph = ProjectGraph.of(project);
        assertTrue(graph.containsVertex(first) && graph.containsVertex(second));
        assertFalse(graph.hasFeedbackLoops());

        // The receiver sits in the first device and takes its input from the second's output,
        // which comes later in the chain, closing a loop.
        SidechainReceiver receiver = new SidechainReceiver();
        first.getBody().getChildren().add(receiver);
        receiver.getSidechainInput().setSource(second.getOutput());
        assertTrue(ProjectGraph.of(project).hasFeedbackLoops());
    }

    /** A device file places the core device it is registered for; an unregistered file is refused. */
    @Test
    void deviceFileLoadsItsRegisteredDevice(@TempDir Path root) throws Exception {
        // The file is created empty, with its directories made first, at the path the registry
        // lists for organId. Loading it places a device with that uuid at 0, while a file at an
        // unregistered path is refused.
        File organ = root.resolve(CoreDeviceRegistry.devicePaths.get(CoreDeviceRegistry.organId)).toFile();
        organ.getParentFile().mkdirs();
        Files.writeString(organ.toPath(), "");
        DeviceChain chain = new DeviceChain();
        chain.loadFile(organ.getPath(), 0);
        assertEquals(CoreDeviceRegistry.organId, chain.getDeviceAt(0).getDevice().getUuid());
        File other = root.resolve("other.bwdevice").toFile();
        Files.writeString(other.toPath(), "");
        assertThrows(IllegalArgumentException.class, () -> chain.loadFile(other.getPath(), 0));
    }
}
