package app.error;

import app.message.ErrorMessage;
import app.message.LocalizedMessage;

/**
 * Exception to be thrown when some counter exceeded its maximum allowed value.
 *
 */
public class MaxCountException
    extends LocalizedIllegalStateException
{
    /** Allowed. */
    private final Number value;

    /**
     * @param max Allowed value.
     */
    public MaxCountException(Number max)
    {
        // max becomes argument {0} of the default pattern.
        this(ErrorMessage.MAX_COUNT_EXCEEDED, max);
    }

    /**
     * @return the maximum value.
     */
    public Number getValue()
    {
        return value;
    }

    /**
     * Constructs an instance with a specific message.
     *
     * @param message Message pattern stating the reason for the exception.
     * @param max Maximum allowed value.
     * @param args Arguments referenced by the format specifiers in the format
     * string.
     */
    public MaxCountException(LocalizedMessage message,
                             Number max,
                             Object ... args)
    {
        // super() has already added the generic ILLEGAL_STATE message, so the specific message
        // here becomes the second part, after ": ".
        super();
        getMessages().add(message, max, args);
        // The limit is kept separately so callers can read it without parsing the message text.
        value = max;
    }
}
