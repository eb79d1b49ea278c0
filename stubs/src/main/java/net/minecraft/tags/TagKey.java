// Stand-in for Minecraft's TagKey (SRG names): a block tag whose members are read, on first use,
// from data/<namespace>/tags/blocks/<path>.json on the class path; a tag without a file is empty.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

public class TagKey<T> {
    private final String id;
    private Set<String> members;

    public TagKey(String id) {
        this.id = id;
    }

    public boolean contains(String blockId) {
        if (members == null) {
            members = new HashSet<>();
            String[] name = id.split(":");
            try (InputStream in = ClassLoader.getSystemResourceAsStream("data/" + name[0] + "/tags/blocks/" + name[1] + ".json")) {
                if (in != null) {
                    JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values").forEach(value -> members.add(value.getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return members.contains(blockId);
    }
}
