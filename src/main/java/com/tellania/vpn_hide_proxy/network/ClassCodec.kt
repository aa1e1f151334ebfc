/*
 * Gson adapter that writes a Class as its fully qualified name and reads it back with
 * Class.forName, so java.lang.String round-trips as "java.lang.String". A name that cannot be
 * loaded throws ClassNotFoundException from forName.
 */
package com.tellania.vpn_hide_proxy.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ClassCodec : JsonSerializer<Class<*>?>, JsonDeserializer<Class<*>> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Class<*> {
        return Class.forName(jsonElement.asString)
    }

    override fun serialize(
        src: Class<*>?,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src?.name)
    }
}
