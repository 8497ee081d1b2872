// Stand-in for com.google.gson.Gson under its shrunk name: hands on to the real Gson.
package c.e.e;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class i {
    private final Gson gson = new Gson();

    // toJson
    public String f(Object value) {
        return gson.toJson(value);
    }

    // fromJson
    public <T> T b(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
