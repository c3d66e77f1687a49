/*
 * Empty abstract base type; it declares no fields, methods or behavior of its own.
 */
package app.handlers;

public abstract class BaseHandler {
}
