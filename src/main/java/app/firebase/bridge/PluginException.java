/*
 * A Throwable that carries an error code and a message; getMessage returns the stored message
 * field, not a message passed to Throwable's constructor.
 */
package app.firebase.bridge;

public final class PluginException extends Throwable {
    public final String code;
    public final String message;

    public PluginException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
