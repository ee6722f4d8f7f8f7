/*
 * A checked exception whose three constructors hand nothing, a message, or a cause to Exception.
 */
package app.text.codec;

public final class DecodeException extends Exception {
    public DecodeException() {
    }
    public DecodeException(String message) {
        super(message);
    }
    public DecodeException(Throwable cause) {
        super(cause);
    }
}
