package in.evdavio.android;

/**
 * A failed API call as the screens see it: only a message to show. The message may be null.
 */
public class ApiError {

    private String message;

    public ApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
