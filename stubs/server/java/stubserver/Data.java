// Part of the back end's stand-in (see StubServer): the data, held in memory as one JSON object of
// named arrays, read from the seed file. A seed string "today", "today-3" or "today+1 10:00:00" is a
// date relative to the day the stand-in starts (yyyy-MM-dd, with the time when one is given). A time of
// that day itself is scaled into the part of the day gone by, so no record lies ahead of the start and
// the day's records keep their order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Data {
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( .+)?");

    private final JsonObject root;
    /** The seed file's folder, which holds the stand-in's files too (the banner's picture). */
    final Path folder;

    private Data(JsonObject root, Path folder) {
        this.root = root;
        this.folder = folder;
    }

    static Data load(String seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(in);
            resolveDates(root, LocalDateTime.now());
            return new Data(root.getAsJsonObject(), Paths.get(seedFile).toAbsolutePath().getParent());
        }
    }

    private static void resolveDates(JsonElement element, LocalDateTime now) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                JsonElement value = e.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    Matcher m = RELATIVE.matcher(value.getAsString());
                    if (m.matches()) {
                        String time = m.group(2) == null ? "" : m.group(2);
                        if (m.group(1) == null && !time.isEmpty()) {
                            long second = LocalTime.parse(time.trim()).toSecondOfDay() * (long) now.toLocalTime().toSecondOfDay() / 86400;
                            time = " " + LocalTime.ofSecondOfDay(second).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                        }
                        e.setValue(new JsonPrimitive(now.toLocalDate().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))) + time));
                    }
                } else {
                    resolveDates(value, now);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) resolveDates(item, now);
        }
    }

    /** The named array, made empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : list(name)) {
            if (test.test(item.getAsJsonObject())) found.add(item.getAsJsonObject());
        }
        return found;
    }

    public synchronized JsonObject first(String name, String key, String value) {
        for (JsonObject item : where(name, o -> o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value))) {
            return item;
        }
        return null;
    }

    public JsonObject byId(String name, String id) {
        return first(name, "id", id);
    }

    /** A string field, or null when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
