package app.error;

import app.message.ErrorMessage;
import app.message.LocalizedMessage;

/**
 * Exception class for a value below a lower bound.
 *
 */
public abstract class RangeException
    extends NumberArgumentException
{
    /**
     * The minimum value.
     */
    private final Number bound;
    /**
     * Whether the lower bound itself is part of the allowed interval.
     */
    private final boolean boundIncluded;

    /**
     * Creates an exception with default message.
     *
     * @param value Value.
     * @param bound Minimum value.
     * @param boundIncluded Whether the lower interval boundary itself is included
     * in the interval.
     */
    public RangeException(Number value,
                                 Number bound,
                                 boolean boundIncluded)
    {
        // The inclusion flag only chooses between the two default patterns. Both patterns receive
        // the value as {0} and the bound as {1}.
        this(boundIncluded ? ErrorMessage.NUMBER_TOO_SMALL:
             ErrorMessage.NUMBER_TOO_SMALL_BOUND_EXCLUDED,
            value, bound, boundIncluded);
    }

        /**
         * Creates an exception with specific message.
         *
         * @param message Message pattern.
         * @param value Actual value.
         * @param bound Minimum value.
         * @param boundIncluded Whether the lower interval boundary itself is included
         * in the interval.
         */
    public RangeException(LocalizedMessage message,
                             Number value,
                             Number bound,
                             boolean boundIncluded)
    {
        // The value becomes {0} and the bound {1} in the pattern. boundIncluded is stored but is
        // not among the message arguments.
        super(message, value, bound);
        this.bound = bound;
        this.boundIncluded = boundIncluded;
    }

}
