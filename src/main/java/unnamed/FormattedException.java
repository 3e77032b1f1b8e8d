package unnamed;

/** A LocalizedException whose subclasses supply their message arguments as getMessageArgs. */
public abstract class FormattedException extends LocalizedException {

    public FormattedException() {
    }

    public FormattedException(Throwable cause) {
        super(cause);
    }

    protected abstract Object[] getMessageArgs();

    @Override
    protected final Object[] getMessageArguments() {
        return getMessageArgs();
    }
}
