/*
 * Abstract ExceptionFilter implementation that adds no members, leaving the behaviour to
 * subclasses.
 */
package unnamed;

public abstract class BaseExceptionFilter implements ExceptionFilter {}
