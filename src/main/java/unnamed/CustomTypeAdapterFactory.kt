package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Registered on the converter's Gson: a JSON null where the app's classes hold a String reads as
 * "", since Gson fills Kotlin's non-null String fields without their constructors.
 */
class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != String::class.java) return null
        val delegate = gson.getDelegateAdapter(this, type)
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<String>() {
            override fun write(out: JsonWriter, value: String?) = (delegate as TypeAdapter<String>).write(out, value)

            override fun read(reader: JsonReader): String {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return ""
                }
                return (delegate as TypeAdapter<String>).read(reader)
            }
        } as TypeAdapter<T>
    }
}
