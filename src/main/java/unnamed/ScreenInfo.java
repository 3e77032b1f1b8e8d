package unnamed;

/** One screen of a display profile: whether its windows take touch input. */
public final class ScreenInfo
{
    /**
     * Fixed at construction; the screen's touch setting cannot change afterwards.
     */
    public ScreenInfo(final boolean touchEnabled)
    {
        this.touchEnabled = touchEnabled;
    }

    public boolean isTouchEnabled()
    {
        return touchEnabled;
    }

    private final boolean touchEnabled;
}
