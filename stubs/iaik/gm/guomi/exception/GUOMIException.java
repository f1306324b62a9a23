// Stand-in for the SM2/SM3/SM4 USB-key library's error (iaik.gm.guomi.exception.GUOMIException):
// carries the SKF result code of the call that failed.
package iaik.gm.guomi.exception;

public class GUOMIException extends RuntimeException {
    private final int errorCode;

    public GUOMIException(int errorCode) {
        super("SKF error 0x" + Integer.toHexString(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
