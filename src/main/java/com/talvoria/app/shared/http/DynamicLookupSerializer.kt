package com.talvoria.app.shared.http

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * Encodes a value whose static type is Any with the serializer of its runtime class, so a request
 * object can be turned into JSON without knowing its type at the call site. Only encoding is
 * supported.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class DynamicLookupSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = ContextualSerializer(Any::class, null, emptyArray()).descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        @Suppress("UNCHECKED_CAST")
        val actualSerializer = (encoder.serializersModule.getContextual(value::class)
            ?: value::class.serializer()) as KSerializer<Any>
        encoder.encodeSerializableValue(actualSerializer, value)
    }

    override fun deserialize(decoder: Decoder): Any {
        throw UnsupportedOperationException("DynamicLookupSerializer only encodes")
    }
}
