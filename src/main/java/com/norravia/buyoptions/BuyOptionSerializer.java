/*
 * Stores a map from string keys to BuyOption values as UTF-8 text for a DataStore Serializer.
 * Writing joins key=NAME entries with commas, using each constant's name(). Reading splits on the
 * same separators and resolves each name with BuyOption.valueOf, keeping text order in a
 * LinkedHashMap.
 */
package com.norravia.buyoptions;

import androidx.datastore.core.Serializer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class BuyOptionSerializer implements Serializer {
   public static final BuyOptionSerializer INSTANCE = new BuyOptionSerializer();
   /**
    * getDefaultValue returns this single shared static map as the same instance every time.
    */
   public static final LinkedHashMap cache = new LinkedHashMap<>();

   @Override
   public LinkedHashMap getDefaultValue() {
      return cache;
   }

   @Override
   public Object writeTo(Object t, OutputStream output, Continuation continuation) {
      return writeMap((Map) t, output, continuation);
   }

   // Writes the map as comma-separated "key=OPTION" entries.
   public Object writeMap(Map map, OutputStream output, Continuation continuation) {
      try {
         Charset charset = Charsets.UTF_8;
         Writer writer = new OutputStreamWriter(output, charset);
         try {
            Collection entries = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               entries.add((String) entry.getKey() + "=" + ((BuyOption) entry.getValue()).name());
            }
            writer.write(String.join(",", entries));
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(writer, e);
            }
         }
         // Closing flushes the writer's buffered text into output and closes output as well.
         // Without it, the entries could stay in the buffer.
         CloseableKt.closeFinally(writer, null);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object readFrom(InputStream input, Continuation continuation) {
      Charset charset = Charsets.UTF_8;
      CharSequence text = TextStreamsKt.readText(new InputStreamReader(input, charset));
      // Empty text must return early. Splitting "" yields one empty entry, and field.get(1) on it
      // would throw IndexOutOfBoundsException.
      if (text.length() == 0) {
         return MapsKt.emptyMap();
      }
      // Example: "a=N1,b=N2" splits into "a=N1" and "b=N2", then into ["a","N1"] and ["b","N2"].
      // Keys therefore must not contain ',' or '='.
      Iterable entries = (Iterable) StringsKt.split(text, new String[]{","}, false, 0);
      ArrayList fields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
      for (String entry : (Iterable<String>) entries) {
         fields.add(StringsKt.split(entry, new String[]{"="}, false, 0));
      }
      // Sizes the map from the entry count, raised to at least 16, so two entries still get
      // capacity 16.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fields, 10)), 16);
      Map map = new LinkedHashMap<>(capacity);
      for (List field : (ArrayList<List>) fields) {
         // An entry without '=' throws IndexOutOfBoundsException, and an unknown name throws
         // IllegalArgumentException. A repeated key keeps its last value.
         Pair pair = TuplesKt.to((String) field.get(0), BuyOption.valueOf((String) field.get(1)));
         map.put(pair.getFirst(), pair.getSecond());
      }
      return map;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
