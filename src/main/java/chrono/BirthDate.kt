/*
 * Keeps a birth date as the text it arrived in and moves it through Gson as a plain JSON string;
 * the text is stored unchecked and only parsed when formatter is read.
 */
package chrono

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import dateformat.ZonedDateFormatter

/** A birth date as the DX profile sends it ("yyyy-MM-dd"); formatter writes it in other patterns. */
@JsonAdapter(BirthDate.Adapter::class)
class BirthDate(val value: String) {
    val formatter: ZonedDateFormatter? get() = ZonedDateFormatter.parse(value, "yyyy-MM-dd")

    class Adapter : TypeAdapter<BirthDate>() {
        override fun write(out: JsonWriter, date: BirthDate?) {
            if (date == null) out.nullValue() else out.value(date.value)
        }

        override fun read(reader: JsonReader): BirthDate? {
            // A null token has to be consumed with nextNull, because nextString throws on it; the
            // field then stays null.
            if (reader.peek() == JsonToken.NULL) { reader.nextNull(); return null }
            return BirthDate(reader.nextString())
        }
    }
}
