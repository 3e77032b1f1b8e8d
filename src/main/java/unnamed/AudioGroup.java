package unnamed;

import com.drarovan.flt.document.core.iface.SampleData;

/**
 * The audio a clip in a lane plays.
 */
public interface AudioGroup {
    /**
     * The samples the clip plays.
     */
    SampleData getSampleData();
}
