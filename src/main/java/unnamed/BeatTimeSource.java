package unnamed;

/** A binding with a start position in beats (a clip's content start). */
public interface BeatTimeSource {
    double getStartBeat();
}
