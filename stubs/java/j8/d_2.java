package j8;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for a Realtime Database snapshot (see p_2): the JSON value at one location.
 */
public class d_2 {
    private final JsonElement value;

    d_2(JsonElement value) {
        this.value = value;
    }

    /** Whether a value stands here (exists). */
    public boolean c() {
        return value != null && !value.isJsonNull();
    }

    /** The snapshot of a child location (child). */
    public d_2 b(String key) {
        return new d_2(value instanceof JsonObject ? ((JsonObject) value).get(key) : null);
    }

    /** The value as the given type, null where none (getValue). */
    public <T> T k(Class<T> type) {
        return c() ? new Gson().fromJson(value, type) : null;
    }
}
