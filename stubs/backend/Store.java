package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's in-memory state: the seed data of stubs/data, changed by the methods that write.
 */
public class Store {
    public final JsonObject data;

    Store(JsonObject data) {
        this.data = data;
    }

    /** A top-level list of the data, created empty when no seed file has it. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The objects of a list whose field equals the value (all of them when field is null). */
    public List<JsonObject> where(String list, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (field == null || (object.has(field) && object.get(field).getAsString().equals(String.valueOf(value)))) {
                found.add(object);
            }
        }
        return found;
    }

    /** The first object of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, Object value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The next free id of a list's "id" field. */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement element : list(list)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** A bare answer: statusCode and message. */
    public static JsonObject status(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", code);
        answer.addProperty("message", message);
        return answer;
    }

    public static JsonObject ok() {
        return status(200, "成功");
    }

    /** A successful answer carrying its data. */
    public static JsonObject ok(JsonElement data) {
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }
}
