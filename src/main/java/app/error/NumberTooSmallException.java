package app.error;

/**
 * Exception class to indicate that a value is smaller than a minimum.
 *
 */
public class NumberTooSmallException
       extends RangeException
{
    /**
     * Construct the exception.
     *
     * @param number Number.
     */
    public NumberTooSmallException(Number number)
    {
        // The bound is always zero and excluded, which selects the bound-excluded message pattern.
        super(number, ZERO, false);
    }
}
