/*
 * Serializable value type for a frame rectangle given by four required floats: x, y, width and
 * height. $serializer decodes them into locals, tracks which ones were seen in a bitmask, and
 * hands the mask to the constructor, which throws unless all four are present. write$Self encodes
 * them back in the fixed order 0 to 3. equals and hashCode cover all four fields with Float
 * semantics, and the companion exposes the serializer singleton.
 */
package com.solraren.android.survey.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class SurveyFrameRect {
    public static final SurveyFrameRectCompanion Companion = new SurveyFrameRectCompanion(null);
    /**
     * Json instance from Json.Default plus SurveyFrameRectJsonSettings, so unknown keys are
     * skipped.
     */
    private static final Json json = JsonKt.Json(Json.Default, SurveyFrameRectJsonSettings.INSTANCE);
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    @Override
    public String toString() {
        return "SurveyFrameRect(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ')';
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.x);
        // 31-based combination of the four Float.hashCode values, in field order.
        result = result * 31 + Float.hashCode(this.y);
        result = result * 31 + Float.hashCode(this.width);
        return result * 31 + Float.hashCode(this.height);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SurveyFrameRect)) {
            return false;
        } else {
            SurveyFrameRect rect = (SurveyFrameRect)other;
            // Float.compare treats NaN as equal to NaN and 0.0F as different from -0.0F, which
            // matches Float.hashCode, so equal rectangles hash alike.
            if (Float.compare(this.x, rect.x) != 0) {
                return false;
            } else if (Float.compare(this.y, rect.y) != 0) {
                return false;
            } else if (Float.compare(this.width, rect.width) != 0) {
                return false;
            } else {
                return Float.compare(this.height, rect.height) == 0;
            }
        }
    }

    public SurveyFrameRect(int seen0, float x, float y, float width, float height, SerializationConstructorMarker serializationConstructorMarker) {
        // All four properties are required
        if (15 != (seen0 & 15)) {
            // Bits 1, 2, 4 and 8 stand for x, y, width and height. Example: JSON with x, y and
            // width but no height gives seen0 of 7, and 7 & 15 is 7, not 15, so a missing-field
            // exception is thrown.
            PluginExceptionsKt.throwMissingFieldException(seen0, 15, $serializer.INSTANCE.getDescriptor());
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static final void write$Self(SurveyFrameRect self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Indices 0 to 3 must stay in step with the addElement order in the descriptor and with
        // childSerializers.
        output.encodeFloatElement(serialDesc, 0, self.x);
        output.encodeFloatElement(serialDesc, 1, self.y);
        output.encodeFloatElement(serialDesc, 2, self.width);
        output.encodeFloatElement(serialDesc, 3, self.height);
    }

    public static final class $serializer implements GeneratedSerializer<SurveyFrameRect> {
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.solraren.android.survey.bridge.SurveyFrameRect", INSTANCE, 4);
            // false marks each element as required; this addElement order defines the indices used
            // when encoding and decoding.
            serialDescriptor.addElement("x", false);
            serialDescriptor.addElement("y", false);
            serialDescriptor.addElement("width", false);
            serialDescriptor.addElement("height", false);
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
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            // One FloatSerializer per element, placed by element index.
            return new KSerializer[]{floatSerializer, floatSerializer, floatSerializer, floatSerializer};
        }

        @Override
        public SurveyFrameRect deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            float x;
            float y;
            float width;
            float height;
            int seen0;
            if (input.decodeSequentially()) {
                x = input.decodeFloatElement(descriptor2, 0);
                y = input.decodeFloatElement(descriptor2, 1);
                width = input.decodeFloatElement(descriptor2, 2);
                height = input.decodeFloatElement(descriptor2, 3);
                // Sequential mode reads all four elements in index order, so every bit is set at
                // once.
                seen0 = 15;
            } else {
                // Zero starting values only keep the locals assigned; any field left unread makes
                // the constructor throw, so these zeros never reach an instance.
                x = 0.0F;
                y = 0.0F;
                width = 0.0F;
                height = 0.0F;
                boolean reading = true;
                seen0 = 0;

                while(reading) {
                    int index = input.decodeElementIndex(descriptor2);
                    switch(index) {
                    // -1 ends the object. Keys can arrive in any order, and a repeated key
                    // overwrites the earlier value while its bit stays set.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        x = input.decodeFloatElement(descriptor2, 0);
                        seen0 |= 1;
                        break;
                    case 1:
                        y = input.decodeFloatElement(descriptor2, 1);
                        seen0 |= 2;
                        break;
                    case 2:
                        width = input.decodeFloatElement(descriptor2, 2);
                        seen0 |= 4;
                        break;
                    case 3:
                        height = input.decodeFloatElement(descriptor2, 3);
                        seen0 |= 8;
                        break;
                    default:
                        // An index outside 0 to 3 has no element in the descriptor and aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction, so the missing-field check runs only
            // after the whole object has been read.
            input.endStructure(descriptor2);
            return new SurveyFrameRect(seen0, x, y, width, height, null);
        }

        @Override
        public void serialize(Encoder encoder, SurveyFrameRect value) {
            SerialDescriptor descriptor2 = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // write$Self does the element writes between beginStructure and endStructure, which
            // must bracket them.
            SurveyFrameRect.write$Self(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }

    public static final class SurveyFrameRectCompanion {
        private SurveyFrameRectCompanion() {
        }

        /**
         * Returns the shared $serializer singleton as the KSerializer<SurveyFrameRect>.
         */
        public final KSerializer<SurveyFrameRect> serializer() {
            return $serializer.INSTANCE;
        }

        /**
         * The marker argument is ignored; this public constructor lets the static Companion field
         * reach the private one.
         */
        public SurveyFrameRectCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
