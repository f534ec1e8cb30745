package app.error;

import app.message.LocalizedMessage;

/**
 * Exception to be thrown if an invalid value is encountered.
 *
 */
public class InvalidArgumentException
    extends LocalizedIllegalArgumentException
{
    /**
     * Build an exception.
     *
     * @param message Specific message pattern providing the cause of the error.
     */
    public InvalidArgumentException(LocalizedMessage message)
    {
        // No arguments are passed, so any placeholder in the pattern is printed as it stands.
        super(message);
    }
}
