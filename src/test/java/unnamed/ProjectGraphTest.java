package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.document.core.master.device.Device;

import java.util.UUID;

import org.junit.jupiter.api.Test;

public class ProjectGraphTest {
    /** A chain's devices are in the graph; a sidechain fed from further down the chain is a loop. */
    @Test
    void sidechainFromDownstreamIsAFeedbackLoop() {
        Project project = Project.createNew("test");
        project.setInitialValues(1, 0);
        Track track = (Track) project.getMainTrackGroup().getChildTrack(0);
        Device first = new Device(new DeviceInfo(UUID.randomUUID(), "first"));
        Device second = new Device(new DeviceInfo(UUID.randomUUID(), "second"));
        track.getDeviceChain().insertDevice(1, first);
        track.getDeviceChain().insertDevice(2, second);
        assertSame(second, track.getDeviceChain().getDeviceAt(1));

        ProjectGraph graph = ProjectGraph.of(project);
        assertTrue(graph.containsVertex(first) && graph.containsVertex(second));
        assertFalse(graph.hasFeedbackLoops());

        SidechainReceiver receiver = new SidechainReceiver();
        first.getBody().getChildren().add(receiver);
        receiver.getSidechainInput().setSource(second.getOutput());
        assertTrue(ProjectGraph.of(project).hasFeedbackLoops());
    }
}
