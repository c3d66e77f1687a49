/*
 * Abstract BaseHandler subtype exposing a constant mode that is always 0.
 */
package app.ride;

import app.handlers.BaseHandler;

public abstract class  BaseModeHolder extends BaseHandler {
    public static final int mode;

    static {
        mode = 0;
    }
}
