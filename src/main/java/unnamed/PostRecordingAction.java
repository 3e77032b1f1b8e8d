package unnamed;

/** What the clip launcher does when a recording ends (OFF: nothing). */
public enum PostRecordingAction
{
    OFF
}
