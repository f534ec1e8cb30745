/*
 * Lists the messages the app's exceptions can carry, each constant holding one English pattern
 * whose {0} and {1} mark argument positions; localize returns that same pattern for every locale.
 */
package app.message;

import java.util.Locale;

/**
 * English message patterns of the app's exceptions, in {@link java.text.MessageFormat} syntax.
 */
public enum ErrorMessage implements LocalizedMessage {

    EVALUATIONS("evaluations"),
    ILLEGAL_STATE("illegal state"),
    /**
     * {0} is the count passed along; in MessageFormat syntax a literal quote in any pattern here
     * has to be doubled.
     */
    MAX_COUNT_EXCEEDED("maximal count ({0}) exceeded"),
    NULL_NOT_ALLOWED("null is not allowed"),
    NUMBER_TOO_SMALL("{0} is smaller than the minimum ({1})"),
    NUMBER_TOO_SMALL_BOUND_EXCLUDED("{0} is smaller than, or equal to, the minimum ({1})"),
    POLYNOMIAL_DEGREE_TOO_LOW("polynomial degree must be at least 1"),
    UNSUPPORTED_OPERATION("unsupported operation");

    /** English pattern. */
    private final String sourceFormat;

    ErrorMessage(String sourceFormat) {
        this.sourceFormat = sourceFormat;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String localize(Locale locale) {
        // Only English patterns exist, whatever the locale.
        return sourceFormat;
    }
}
