/*
 * Adapts four functions over an owner type T to the ValueDescriptor interface. Each method casts
 * the CoreBinding owner to T and passes it, along with the value or listener, to the matching
 * function. Reading, setting and listening are therefore defined entirely by what the constructor
 * is given.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** A field of a generated object class, read, set and followed through the object's accessors. */
public final class FieldDescriptor<T extends CoreBinding> implements ValueDescriptor {
    public FieldDescriptor(Function<T, Object> getter, BiConsumer<T, Object> setter,
                           BiConsumer<T, ValueListener> adder, BiConsumer<T, ValueListener> remover) {
        this.getter = getter;
        this.setter = setter;
        this.adder = adder;
        this.remover = remover;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getRawValue(CoreBinding owner) {
        // The cast to T is erased and unchecked, so this line does not verify the owner's type.
        // The getter receives the owner as it is.
        return getter.apply((T) owner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applyValue(CoreBinding owner, Object value) {
        setter.accept((T) owner, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addListener(CoreBinding owner, ValueListener listener) {
        // Registration is left to the adder. Whether a listener may be added twice depends on that
        // function.
        adder.accept((T) owner, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removeListener(CoreBinding owner, ValueListener listener) {
        remover.accept((T) owner, listener);
    }

    private final Function<T, Object> getter;
    private final BiConsumer<T, Object> setter;
    private final BiConsumer<T, ValueListener> adder;
    private final BiConsumer<T, ValueListener> remover;
}
