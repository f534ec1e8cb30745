package app.error;

import app.message.ErrorMessage;

/**
 *  If the evaluation limit has been reached ...
 *
 */
public class EvaluationLimitException
    extends MaxCountException
{
    public EvaluationLimitException(Number max)
    {
        super(max);
        // This adds a third message part, after the generic illegal-state text and the max-count
        // text.
        getMessages().add(ErrorMessage.EVALUATIONS);
    }
}
