// Stand-in for the class loading part of a mod loader: the JVM's system class loader
// (-Djava.system.class.loader=launch.MixinLoader), child-first for the game, the mod and their
// hosts, passing each of their classes through Mixin's transformer once the host has started it.
package launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinLoader extends ClassLoader {
    private static final String[] OWN = {"com.quarafen.", "net.", "fuzs.", "host."};
    public static IMixinTransformer transformer;

    public MixinLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            InputStream in = java.util.Arrays.stream(OWN).anyMatch(name::startsWith) ? getResourceAsStream(name.replace('.', '/') + ".class") : null;
            if (in == null) {
                return super.loadClass(name, resolve);
            }
            try (in) {
                byte[] bytes = in.readAllBytes();
                if (transformer != null) {
                    bytes = transformer.transformClassBytes(name, name, bytes);
                }
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
