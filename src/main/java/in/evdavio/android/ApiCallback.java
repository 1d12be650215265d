package in.evdavio.android;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that reduces every reply to one of two calls. A 2xx reply goes to
 * onSuccess with the parsed body, which is null for an empty body (for example HTTP 204). Any
 * other status, and any transport failure, goes to onFailure with an ApiError.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T body);

    public abstract void onFailure(ApiError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailure(new ApiError(getErrorMessage(response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(new ApiError(t.getMessage()));
    }

    /**
     * The "message" of a JSON error body such as {"error": true, "message": "..."}. Without one,
     * the HTTP status line is used.
     */
    private String getErrorMessage(Response<T> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(errorBody.string());
                if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                    return jsonObject.getString("message");
                }
            } catch (Exception e) {
                // Not JSON, or no readable body: fall back to the status line.
            }
        }
        String message = response.message();
        if (message == null || message.isEmpty()) {
            return "HTTP " + response.code();
        }
        return message;
    }
}
