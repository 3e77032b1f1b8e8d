/*
 * Lists what a document asks of the application. Recording, metronome, count-in, latency and
 * monitoring settings are read as plain values. Other calls show a device, clip, range or lane,
 * open paths and files, and mark a document as ready or remembered.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import java.io.File;

/**
 * What documents ask of the application: recording and transport settings, the audio device, showing objects, opening paths.
 */
public interface DocumentServices
{
    SampleFormat getRecordingSampleFormat();

    boolean isDitherEnabled();

    int getSampleRate();

    int getInputChannelCount();

    int getOutputLatency();

    int getPreRollBars();

    boolean isMetronomeEnabled();

    boolean isCountInEnabled();

    boolean isRecordArmFollowsSelection();

    boolean isMonitoringFollowsSelection();

    boolean isAutoArmEnabled();

    boolean openFileExternally(File file);

    boolean isLoopRecordingEnabled();

    double getMetronomeVolume();

    boolean isTakeRecordingEnabled();

    int getCountInBars();

    double getMeterReferenceLevel();

    void showDevice(DeviceModel device);

    void showClip(ClipModel clip);

    /**
     * start and end bound the part of the object to show.
     */
    void showRange(TimelineObject object, double start, double end);

    void onDocumentReady(Document document);

    void rememberDocument(Document document);

    void openPath(String path);

    void showLane(Lane lane);
}
