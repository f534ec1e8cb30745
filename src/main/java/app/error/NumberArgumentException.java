package app.error;

import app.message.LocalizedMessage;

/**
 * Exception class for arguments of numeric type.
 *
 */
public abstract class NumberArgumentException
    extends LocalizedIllegalArgumentException
{
    /**
     * The argument.
     */
    private final Number number;

    /**
     * Convenience constant.
     */
    protected static final Integer ZERO = 0;

    /**
     * Create an exception.
     *
     * @param message Localized message pattern specific to this exception.
     * @param number Number.
     * @param args Arguments.
     */
    protected NumberArgumentException(LocalizedMessage message,
                            Number number,
                            Object ... args)
    {
        // The number is passed before args, and the collector flattens nested arrays. The number
        // is therefore {0} in the pattern, and each element of args follows from {1} on.
        super(message, number, args);
        this.number = number;
    }

}
