// Stand-in for com.google.gson.reflect.TypeToken under its shrunk name: a subclass a_2<X> carries the
// type X in field b (read from its generic superclass), for Gson's fromJson.
package c.e.e.b0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b;

    protected a_2() {
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
