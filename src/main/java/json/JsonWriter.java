/*
 * Declares a JSON writer in which each structural, name and value method returns a JsonWriter, so
 * calls can be chained. getPath returns a String, and the writer is Closeable.
 */
package json;

import com.apollographql.apollo3.api.e0_2;

import java.io.Closeable;

public interface JsonWriter extends Closeable {
    JsonWriter beginArray();
    JsonWriter beginObject();
    JsonWriter endArray();
    JsonWriter endObject();

    JsonWriter writeBoolean(boolean bool);
    JsonWriter writeDouble(double doub);
    JsonWriter writeInt(int i);
    JsonWriter writeString(String str);
    JsonWriter writeLong(long l);
    JsonWriter writeName(String name);
    JsonWriter writeCustom(e0_2 value);
    JsonWriter nullValue();
    JsonWriter writeValue(FeedbackRequestMapper mapper);

    String getPath();


}
