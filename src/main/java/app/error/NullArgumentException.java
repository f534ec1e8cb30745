package app.error;

import app.message.ErrorMessage;
import app.message.LocalizedMessage;

/**
 * Exception to be thrown when a {@code null} argument is passed to a method.
 *
 */
public class NullArgumentException
    extends LocalizedIllegalArgumentException
{

    /**
     * Construct the exception.
     */
    public NullArgumentException()
    {
        // Uses the generic pattern with no arguments. The other constructor lets callers supply a
        // more specific pattern and its arguments.
        this(ErrorMessage.NULL_NOT_ALLOWED);
    }

    /**
     * Constructs an instance with a specific message.
     *
     * @param message Message pattern stating the reason for the exception.
     * @param args Arguments.
     */
    public NullArgumentException(LocalizedMessage message,
                                 Object ... args)
    {
        super(message, args);
    }
}
