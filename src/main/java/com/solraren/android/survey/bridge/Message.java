/*
 * Serializable wrapper around one required string property, "message". $serializer reads the
 * property and records which elements were seen in a bitmask. It passes that mask to the
 * constructor, which rejects a missing message. Serialization writes the property back through
 * write$Self, the companion exposes the serializer singleton, and equals, hashCode and toString
 * depend only on the message text.
 */
package com.solraren.android.survey.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class Message {
    public static final MessageCompanion Companion = new MessageCompanion(null);
    /**
     * Json instance derived from Json.Default with MessageJsonSettings applied, so unknown keys
     * are skipped.
     */
    private static final Json json = JsonKt.Json(Json.Default, MessageJsonSettings.INSTANCE);
    private final String message;

    @Override
    public String toString() {
        return "Message(message=" + this.message + ')';
    }

    @Override
    public int hashCode() {
        // Hashes only the message text, consistent with equals comparing only that field.
        int result = this.message.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Message)) {
            return false;
        } else {
            Message otherMessage = (Message)other;
            // areEqual compares the two strings null-safely through equals.
            return Intrinsics.areEqual(this.message, otherMessage.message);
        }
    }

    public Message(int seen0, String message, SerializationConstructorMarker serializationConstructorMarker) {
        // The message property is required
        if (1 != (seen0 & 1)) {
            // Example: seen0 of 0 means no "message" key was read, so 0 & 1 is 0 and a
            // missing-field exception built from the descriptor is thrown.
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.message = message;
    }

    public static final void write$Self(Message self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Element index 0 matches the single "message" element declared in the descriptor.
        output.encodeStringElement(serialDesc, 0, self.message);
    }

    public static final class $serializer implements GeneratedSerializer<Message> {
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.solraren.android.survey.bridge.Message", INSTANCE, 1);
            // false marks the element as not optional, which is why its absence fails in the
            // constructor.
            serialDescriptor.addElement("message", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The array follows element indices, so index 0 maps to StringSerializer.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public Message deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            int seen0 = 1;
            String message;
            // In sequential mode the format supplies every element in order, so the single string
            // is read directly and seen0 starts as 1.
            if (input.decodeSequentially()) {
                message = input.decodeStringElement(descriptor2, 0);
            } else {
                boolean reading = true;
                seen0 = 0;
                message = null;
                while (reading) {
                    // -1 signals the end of the object; a repeated "message" key overwrites the
                    // earlier value, so the last one wins.
                    int index = input.decodeElementIndex(descriptor2);
                    switch(index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        message = input.decodeStringElement(descriptor2, 0);
                        seen0 = 1;
                        break;
                    default:
                        // Any other index has no element in the descriptor and aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction, so the missing-field check runs only
            // after the whole object has been read.
            input.endStructure(descriptor2);
            return new Message(seen0, message, null);
        }

        @Override
        public void serialize(Encoder encoder, Message value) {
            SerialDescriptor descriptor2 = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Message.write$Self(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }

    public static final class MessageCompanion {
        private MessageCompanion() {
        }

        /**
         * Returns the shared $serializer singleton for callers that need a KSerializer<Message>.
         */
        public final KSerializer<Message> serializer() {
            return $serializer.INSTANCE;
        }

        /**
         * The marker argument is ignored; this public constructor lets the static Companion field
         * reach the private one.
         */
        public MessageCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
