package unnamed;

import java.util.Arrays;

/**
 * Base of the checked exceptions whose text is looked up by their class and filled in with the
 * arguments that each subclass supplies.
 */
public abstract class LocalizedException extends Exception {

    public LocalizedException() {
    }

    public LocalizedException(Throwable cause) {
        super(cause);
    }

    /** The values that the localized text of this exception is filled in with. */
    protected abstract Object[] getMessageArguments();

    @Override
    public String getMessage() {
        // For example, a subclass NotFound with arguments {"a.txt", 3} gives "NotFound[a.txt, 3]";
        // a null array shows as "null".
        return getClass().getSimpleName() + Arrays.toString(getMessageArguments());
    }
}
