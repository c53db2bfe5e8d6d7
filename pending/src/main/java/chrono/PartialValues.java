/*
 * Contract for indexed field values, read by position below size() or by field type, under one
 * chronology; ChronoInstant implements it.
 */
package chrono;

public interface PartialValues extends Comparable<PartialValues> {

     DateTimeFieldType getFieldType(int index);
     
     boolean isSupported(DateTimeFieldType type);
     
     int getValue(int index);
     
     int getValueByType(DateTimeFieldType type);
     
     public Chronology getChronology();
     
     public int size();

}
